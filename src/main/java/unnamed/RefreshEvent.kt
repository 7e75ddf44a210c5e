package unnamed

/** Posted on EventBus when the user's gold or a game's state changed and screens showing it should reload. */
class RefreshEvent
