package unnamed

/** A callback with one argument; a lambda converts to it, and it passes where a (P) -> R is expected. */
fun interface OneArgFunction<P, R> : (P) -> R
