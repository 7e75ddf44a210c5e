package com.jallenia.base.data.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AppHolder
import unnamed.FlagSource
import unnamed.UserStore
import java.util.concurrent.TimeUnit

/** Gson that reads and writes bean fields under their @SerializedName. */
val gson: Gson = GsonBuilder()
    .create()

/** The API service at the configured base URL (FlagSource config's baseUrl); built again if that changes. */
val api: ApiService
    get() = ApiClient.service(FlagSource.config().baseUrl())

/** The API service; the same one as [api]. */
val apiService: ApiService
    get() = api

private object ApiClient {
    private var baseUrl: String? = null
    private var service: ApiService? = null

    /**
     * One lock guards both fields, so the URL and its service change together.
     */
    @Synchronized
    fun service(url: String): ApiService {
        // A changed base URL builds a new client and service; an unchanged one reuses the cache.
        if (url != baseUrl || service == null) {
            // Each request carries the signed-in user's token.
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val token = UserStore.getToken(AppHolder.application)
                    // The token is read per request, so signing in again needs no rebuild.
                    chain.proceed(chain.request().newBuilder().header("token", token).build())
                }
                .build()
            service = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService::class.java)
            // Set only after create succeeds; if building throws, the previous URL and service
            // stay.
            baseUrl = url
        }
        return service!!
    }
}
