package unnamed

import kotlin.reflect.KDeclarationContainer

/**
 * Lets a declaration container expose its backing Java class for function references.
 */
public interface ClassSource : KDeclarationContainer {
    public fun getJavaClass(): Class<*>
}
