package unnamed

/** Named channels (StatusSource.channel). */
enum class ChannelType(val code: String) {
    /**
     * code is the value compared with StatusSource.channel; the constant name matches it.
     */
    test("test")
}
