/*
 * A closed set of UI commands: states that carry data are classes and the rest are singletons, so
 * a when over ViewState needs no else branch.
 */
package state

/**
 * What a CommonViewModel asks its page to show.
 */
sealed class ViewState {
    class ShowLoadingDialog(val loadingText: String? = null) : ViewState()
    class ShowToast(val message: String?) : ViewState()
    object DismissLoadingDialog : ViewState()
    object ShowLoadingPage : ViewState()
    object ShowSuccessPage : ViewState()
    object ShowEmptyPage : ViewState()
    object ShowErrorPage : ViewState()
}
