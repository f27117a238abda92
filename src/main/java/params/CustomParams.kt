package params

import com.tornebex.topon.data.CustomKeyResponse

/** [custom.CustomMapUtils.buildCustomMap] under the name the banner loader calls. */
fun buildCustomMap(keys: CustomKeyResponse?, customMap: Map<String, String>?): Map<String, Any> =
    custom.CustomMapUtils.buildCustomMap(keys, customMap)
