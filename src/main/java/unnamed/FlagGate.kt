package unnamed

// Codes "003" and "005" are never allowed; "004" defers to FlagSource.
fun isAllowed(): Boolean {
    return when {
        // Each branch calls statusCode() again, so a value that changes between calls can be seen
        // differently by each test.
        StatusSource.statusCode() == "003" || StatusSource.statusCode() == "005" -> false
        StatusSource.statusCode() == "004" -> FlagSource.isEnabled()
        else -> true
    }
}

/**
 * Always the exact negation of isAllowed().
 */
fun isBlocked(): Boolean {
    return !isAllowed()
}
