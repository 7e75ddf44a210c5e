package com.jallenia.startover_lib.net

import com.jallenia.base.data.net.Result

/** Runs [block] with the data when the request succeeded. */
inline fun <T> success(result: Result<T>, block: (T) -> Unit) {
    if (result is Result.Success) block(result.data)
}

/** Runs [block] when the server refused the request or its answer could not be read. */
inline fun failedAndError(result: Result<*>, block: () -> Unit) {
    // Failure and Error alike; the block cannot tell which, nor see the message.
    if (result !is Result.Success) block()
}
