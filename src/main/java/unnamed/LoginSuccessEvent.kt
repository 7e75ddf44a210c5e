package unnamed

/** A sign-in has changed the stored user; SportRecordFragment reloads on it. */
class LoginSuccessEvent
