/*
 * Fills the Configurator singleton in CommonApp's initApp hook, copying the channel and each tp_,
 * rangers and um_ string resource into it through one chained builder that ends in markReady.
 */
package com.tornebex.battery.live

import com.tornebex.common.app.CommonApp
import com.tornebex.weather.common.config.Configurator
import valnotix.HumeChannelReader

/**
 * The app's Application: fills the Configurator from the app's settings (res/values/app_settings.xml),
 * with the channel the APK carries, if any.
 */
class BatteryApp : CommonApp() {

    override fun initApp() {
        // A channel read from the APK wins; a null or empty one falls back to
        // R.string.app_channel, so a build without a channel still has one.
        val channel = HumeChannelReader.getChannelId(this)
        // markReady is the last call in the chain, so it runs only after every value above has
        // been set.
        Configurator.instance
            .setChannel(if (channel.isNullOrEmpty()) getString(R.string.app_channel) else channel)
            .setTopOnId(getString(R.string.tp_id))
            .setTopOnKey(getString(R.string.tp_key))
            .setSplashId(getString(R.string.tp_splash_id))
            .setInsertId(getString(R.string.tp_insert_id))
            .setSmallInsertId(getString(R.string.tp_small_insert_id))
            .setOutInsertId(getString(R.string.tp_out_insert_id))
            .setNativeId(getString(R.string.tp_native_id))
            .setOutNativeId(getString(R.string.tp_out_native_id))
            .setBannerId(getString(R.string.tp_banner_id))
            .setRewardId(getString(R.string.tp_reward_id))
            .setRangersId(getString(R.string.rangers_id))
            .setUmAppKey(getString(R.string.um_app_key))
            .setUmPushSecret(getString(R.string.um_push_secret))
            .markReady()
    }
}
