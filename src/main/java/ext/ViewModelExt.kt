package ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The owner's view model of [clazz], created by [factory] when it has none yet. */
fun <VM : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: Class<VM>, factory: ViewModelProvider.Factory): VM =
    ViewModelProvider(owner, factory)[clazz]
