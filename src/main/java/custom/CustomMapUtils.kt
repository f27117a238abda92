/*
 * Merges a CustomKeyResponse and a string map into one map, keeping insertion order, for the maps
 * and params callers.
 */
package custom

import com.tornebex.topon.data.CustomKeyResponse

/**
 * Builds the ad SDK's custom key-values: the standard keys of [CustomKeyResponse] under their
 * field names (empty values left out), then the free-form map, whose entries win on a clash.
 */
object CustomMapUtils {

    @JvmStatic
    fun buildCustomMap(keys: CustomKeyResponse?, customMap: Map<String, String>?): Map<String, Any> {
        // LinkedHashMap order: the standard keys in the order listed, then the free-form entries.
        val result = linkedMapOf<String, Any>()
        keys?.run {
            // Only an empty string drops a key, so a channel of "" is left out while "0" is kept.
            listOf(
                "user_id" to user_id, "channel" to channel, "sub_channel" to sub_channel,
                "age" to age, "gender" to gender, "iap_amount" to iap_amount,
                "iap_currency" to iap_currency, "iap_time" to iap_time, "segment_id" to segment_id,
            ).forEach { (key, value) -> if (value.isNotEmpty()) result[key] = value }
        }
        // putAll overwrites, so a channel of "a" from keys and "b" from customMap gives "b".
        customMap?.let { result.putAll(it) }
        return result
    }
}
