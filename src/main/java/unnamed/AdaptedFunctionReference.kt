package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class AdaptedFunctionReference : FunctionReference {
    

    /**
     * The owner must also implement ClassSource. Any other container fails the cast with
     * ClassCastException.
     */
    constructor(arity: Int, owner: KDeclarationContainer, name: String, signature: String) : super(
        arity, CallableReference.NO_RECEIVER,
        (owner as ClassSource).getJavaClass(),
        name,
        signature,
        if (owner !is KClass<*>) 1 else 0  // flag set when the owner is not a KClass
    )

    /**
     * Takes the Java class and flags directly, with no bound receiver.
     */
    constructor(arity: Int, jClass: Class<*>, name: String, signature: String, flags: Int) : super(
        arity, CallableReference.NO_RECEIVER, jClass, name, signature, flags
    )

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String,
        signature: String,
        flags: Int
    ) : super(arity, receiver, owner, name, signature, flags)
}
