package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Continuation of a suspending lambda that is also a function of fixed [arity].
 */
public abstract class AbstractSuspendLambda(
    public override val arity: Int,
    completion: Continuation<Any?>?
) : BaseContinuation(completion), FunctionBase<Any?> {
    /**
     * No completion marks this instance as a plain lambda rather than a continuation.
     */
    public constructor(arity: Int) : this(arity, null)

    /**
     * The output depends on whether completion is set.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
