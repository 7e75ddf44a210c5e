package unnamed

import org.greenrobot.eventbus.EventBus

/** Asks the screens that show the user's state to load it again. */
object AppStateRefresher {

    fun refresh() {
        // Each call posts a new, non-sticky event, so subscribers registered later miss it.
        EventBus.getDefault().post(RefreshEvent())
    }
}
