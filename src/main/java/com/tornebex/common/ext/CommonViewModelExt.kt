/*
 * Returns a Lazy that, on first access, obtains a ViewModel through getViewModel with a factory
 * holding the given constructor arguments. If it is a CommonViewModel and the owner a CommonView,
 * its state LiveData is observed by LazyViewModelObserver, which casts the owner to
 * LifecycleOwner.
 */
package com.tornebex.common.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.tornebex.common.base.CommonView
import com.tornebex.common.base.CommonViewModel
import com.welsalix.fly.integration.ViewModelProviderFactory
import ext.getViewModel

/**
 * 用于懒加载的 ViewModel
 *
 * @receiver 拥有 `ViewModelStore` 的对象
 * @param arguments 传入ViewModel的构造参数（当存在构造参数时，可进行赋值）
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.lazyViewModel(
    vararg arguments: Any?
): Lazy<VM> = lazy {
    getViewModel(
        this,
        VM::class.java,
        ViewModelProviderFactory(*arguments)
    ).also {
        if (
            it is CommonViewModel &&
            this is CommonView
        ) {
            it.stateLiveData().observe(this as LifecycleOwner, LazyViewModelObserver(this))
        }
    }
}
