package unnamed

@JvmInline
value class ChannelResult<out T>(
    @PublishedApi internal val value: Any?
) {
    companion object {
        /**
         * One shared Failed instance serves every failure() call.
         */
        private val failed = Failed()

        fun <E> of(value: E): ChannelResult<E> = ChannelResult(value)

        fun <E> failure(): ChannelResult<E> = ChannelResult(failed)

        fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult(Closed(cause))
    }

    val isClosed: Boolean get() = value is Closed

    /**
     * A Closed value is also a Failed. A closed result with a cause rethrows that cause. A plain
     * failure or a cause-less close throws IllegalStateException.
     */
    fun getOrThrow(): T {
        @Suppress("UNCHECKED_CAST")
        if (value !is Failed) return value as T
        if (value is Closed && value.cause != null) throw value.cause
        throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $value")
    }

    fun exceptionOrNull(): Throwable? = (value as? Closed)?.cause

    override fun toString(): String = when (value) {
        is Closed -> value.toString()
        else -> "Value($value)"
    }

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }
}
