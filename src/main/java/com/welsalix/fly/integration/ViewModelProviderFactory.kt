/*
 * A ViewModelProvider.Factory that chooses a view model constructor by the arguments it was
 * created with and calls that constructor reflectively.
 */
package com.welsalix.fly.integration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a view model through its public constructor that takes these arguments (none: the
 * no-argument one).
 */
class ViewModelProviderFactory(private vararg val arguments: Any?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Takes the first public constructor with the same number of parameters where each
        // parameter accepts its argument. Primitive parameters are checked through their boxed
        // types, so an Int argument fits an int parameter. A null fits only a non-primitive
        // parameter.
        val constructor = modelClass.constructors.firstOrNull { c ->
            c.parameterTypes.size == arguments.size && c.parameterTypes.withIndex().all { (i, type) ->
                arguments[i]?.let { type.kotlin.javaObjectType.isInstance(it) }
                    ?: !type.isPrimitive
            }
        } ?: throw IllegalArgumentException("${modelClass.name} has no constructor for ${arguments.size} arguments")
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(*arguments) as T
    }
}
