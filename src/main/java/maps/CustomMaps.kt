package maps

import com.tornebex.topon.data.CustomKeyResponse

/** [custom.CustomMapUtils.buildCustomMap] as an extension, as the interstitial loader calls it. */
fun CustomKeyResponse?.easyMerge(customMap: Map<String, String>?): Map<String, Any> =
    custom.CustomMapUtils.buildCustomMap(this, customMap)
