/*
 * Keeps no state of its own: every call reads or writes the enabled flag in AppState.INSTANCE.
 */
package adconfig

import appstate.AppState

/**
 * The ad switch, held in AppState's enabled slot. The splash sets it from the backend's answer (or
 * from the value AppSettings saved last); every page reads it before showing ads.
 */
object AdSwitch {

    val instance: AdSwitch get() = this

    fun setAdEnabled(enabled: Boolean) = AppState.INSTANCE.setEnabled(enabled)

    fun isAdEnabled(): Boolean = AppState.INSTANCE.isEnabled

    fun isEnabled(): Boolean = isAdEnabled()

    /**
     * Refreshing is allowed exactly when ads are enabled.
     */
    fun shouldRefresh(): Boolean = isAdEnabled()
}
