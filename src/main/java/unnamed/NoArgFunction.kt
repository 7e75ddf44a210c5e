package unnamed

/** A callback with no argument; a lambda converts to it, and it passes where a () -> R is expected. */
fun interface NoArgFunction<R> : () -> R
