package unnamed

/** Posted when the app goes to the background (true) or comes back to the foreground (false). */
class AppStateEvent(val isBackground: Boolean)
