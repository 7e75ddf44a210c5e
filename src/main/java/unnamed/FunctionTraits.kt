package unnamed

import kotlin.reflect.KCallable

/** Callable function that also reports its declaration modifiers. */
public interface FunctionTraits<out R> : KCallable<R>, Function<R> {
    /**
     * Invokes the function with the given arguments in order.
     */
    override fun call(vararg args: Any?): R

    public val isExternal: Boolean

    public val isInfix: Boolean

    public val isInline: Boolean

    public val isOperator: Boolean

    /**
     * Also required by KCallable.
     */
    override val isSuspend: Boolean
}
