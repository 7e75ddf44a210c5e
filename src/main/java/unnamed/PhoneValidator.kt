package unnamed

/** Checks a mainland mobile number as the server takes it: 11 digits starting with 1. */
object PhoneValidator {

    /**
     * matches needs the whole string, so spaces or a +86 prefix fail.
     */
    private val MOBILE = Regex("1\\d{10}")

    fun isValidPhone(phone: String): Boolean = MOBILE.matches(phone)
}
