/*
 * Enum with two constants, PHONE and IP, for classifying an address.
 */
package unnamed

enum class AddressType {
    PHONE,
    IP
}
