package unnamed

import com.jallenia.base.data.net.Result

/** A request's result that is not a success: a failure's message is shown. */
fun Result<*>.commonFailedCallback() {
    // Successes and any other non-Failure results show nothing.
    if (this is Result.Failure) ToastUtils.show(errorMsg)
}
