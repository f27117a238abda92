/*
 * Declares a function type that takes its arguments through one vararg invoke and reports its
 * arity separately.
 */
package vararg.function

import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
public interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    public operator fun invoke(vararg args: Any): R

    override val arity: Int
}
