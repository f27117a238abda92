/*
 * ViewModel holding one lazily created Boolean EventLiveData for native ad refreshes.
 */
package com.tornebex.battery.live.domain.message

import androidx.lifecycle.ViewModel
import com.welsalix.fly.callback.EventLiveData

class SharedViewModel : ViewModel() {

    val refreshNativeAd by lazy { EventLiveData<Boolean>() }
}
