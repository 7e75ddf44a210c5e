package unnamed

fun String.toFloatOrNull(): Float? {
    return try {
        // Strings the pattern rejects return null without attempting conversion.
        if (NumberValidator.pattern.matches(this)) {
            this.toFloat()
        } else {
            null
        }
    } catch (e: NumberFormatException) {
        null
    }
}
