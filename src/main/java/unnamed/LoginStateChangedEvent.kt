package unnamed

/** The signed-in account changed (logout, account cancel); posted on greenrobot's EventBus. */
class LoginStateChangedEvent
