package unnamed

/** A WeChat authorisation's result: the auth [code] and the response [type] (1: an auth answer). */
class WxAuthEvent(val code: String, val type: Int)
