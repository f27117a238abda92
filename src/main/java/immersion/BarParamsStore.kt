/*
 * Keeps the last saved BarParams in a process-wide object. save and setParams are the same write,
 * and getParams returns null until the first save.
 */
package immersion

import com.gyf.immersionbar.BarParams

/**
 * The status/navigation bar params of the page styled last, for dialogs to follow.
 */
object BarParamsStore {
    private var params: BarParams? = null

    fun save(barParams: BarParams?) {
        params = barParams
    }

    fun setParams(barParams: BarParams?) = save(barParams)

    fun getParams(): BarParams? = params
}
