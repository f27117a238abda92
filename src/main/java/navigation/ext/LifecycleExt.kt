package navigation.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Description: LifecycleOwner 拓展
 */

/**
 * 当前 receiver 是 Fragment 时转为 viewLifecycleOwner（获取失败时返回自身），
 * 其他情况原样返回
 */
fun LifecycleOwner.resolveLifecycleOwner(): LifecycleOwner =
    when (this) {
        is Fragment -> try {
            // viewLifecycleOwner throws before onCreateView and after onDestroyView. In those
            // cases the fragment's own lifecycle is used.
            viewLifecycleOwner
        } catch (_: IllegalStateException) {
            this // 极端情况 fallback
        }
        else -> this
    }
