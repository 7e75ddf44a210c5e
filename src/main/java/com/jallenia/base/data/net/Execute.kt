package com.jallenia.base.data.net

import com.google.gson.JsonParseException
import retrofit2.HttpException

/** Runs one request: code 200 gives Success, another code Failure with the server's message. */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): Result<T> {
    // Any other exception, such as an IOException, reaches the caller.
    val response = try {
        block()
    } catch (e: HttpException) {
        return Result.Error(e)
    } catch (e: JsonParseException) {
        return Result.Error(e)
    }
    // Gson can leave msg null despite its type; that becomes an empty message.
    return if (response.code == SUCCESS) Result.Success(response.data) else Result.Failure(response.msg ?: "")
}

private const val SUCCESS = 200
