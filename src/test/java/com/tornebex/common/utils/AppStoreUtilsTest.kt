package com.tornebex.common.utils

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStoreUtilsTest {

    private fun installStore(pkg: String, system: Boolean, forPackage: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
        })
        // The resolve entry is tied to this exact link, which is why each test installs its store
        // for the package it will look up.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$forPackage"))
        pm.addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Details" }
        })
    }

    @Test
    fun marketIntentOpensThePackageInTheSystemStore() {
        installStore("com.xiaomi.market", system = false, forPackage = "com.example.game")
        installStore("com.huawei.appmarket", system = true, forPackage = "com.example.game")

        val intent = getMarketIntent("com.example.game")!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.example.game", intent.dataString)
        assertEquals("com.huawei.appmarket", intent.`package`)
    }

    @Test
    fun aBlankPackageMeansThisApp() {
        val own = RuntimeEnvironment.getApplication().packageName
        installStore("com.huawei.appmarket", system = true, forPackage = own)

        assertEquals("market://details?id=$own", getMarketIntent("")!!.dataString)
    }
}
