package unnamed

/** A WeChat sign-in's result: the auth [code] and the response [type]. PhoneLoginActivity listens for it. */
class LoginEvent(val code: String, val type: Int)
