package com.jallenia.base.data.net

/** The API service; the same one as [api]. */
fun getApi(): ApiService = api
