package com.jallenia.base.data.net

/**
 * A request's outcome: the server's data, the server's refusal with its message, or an answer the app could
 * not read (an HTTP error or a malformed body). A network failure is thrown, not returned.
 */
sealed class Result<out T> {
    class Success<T>(val data: T) : Result<T>()
    class Failure(val errorMsg: String) : Result<Nothing>()
    /**
     * Holds the exception; execute wraps only HttpException and JsonParseException.
     */
    class Error(val exception: Throwable) : Result<Nothing>()
}
