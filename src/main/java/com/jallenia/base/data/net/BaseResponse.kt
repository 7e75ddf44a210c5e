package com.jallenia.base.data.net

/** The server's answer to every request: code 200 with data, or another code with a message. */
class BaseResponse<T>(val code: Int, val msg: String, val data: T)
