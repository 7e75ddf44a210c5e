package unnamed

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Used as a dispatcher in a coroutine context and closed by its owner; the key lets lookup by
 * CoroutineDispatcher return only this type.
 */
abstract class CloseableElement : CoroutineDispatcher(), Closeable {

    // 在协程上下文中按 CoroutineDispatcher 键查找时，仅匹配 CloseableElement
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableElement>(
        CoroutineDispatcher,
        { it as? CloseableElement }
    )
}
