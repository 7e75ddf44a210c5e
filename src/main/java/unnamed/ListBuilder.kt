package unnamed

import java.util.ArrayList

/** Inline list holder: nothing, a single element, or an [ArrayList] of elements. */
@JvmInline
public value class ListBuilder<E>(private val holder: Any? = null) {
    @Suppress("UNCHECKED_CAST")
    public operator fun plus(element: E): ListBuilder<E> = when (holder) {
        // An empty holder stores the single element directly, without allocating a list.
        null -> ListBuilder(element)
        is ArrayList<*> -> {
            (holder as ArrayList<E>).add(element)
            ListBuilder(holder)
        }
        else -> {
            // The second element moves the single element and the new one into a list, in that
            // order.
            val list = ArrayList<E>(4)
            list.add(holder as E)
            list.add(element)
            ListBuilder(list)
        }
    }
}
