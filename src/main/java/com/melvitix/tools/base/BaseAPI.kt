/*
 * Turns baseUrl into a Retrofit instance and creates service interface T from it, optionally with
 * a caller-supplied OkHttpClient.
 */
package com.melvitix.tools.base

import com.melvitix.tools.utils.createRetrofit
import okhttp3.OkHttpClient

abstract class BaseAPI {
    abstract val baseUrl: String

    inline fun <reified T: Any> create() : T {
        return baseUrl.createRetrofit().create(T::class.java)
    }

    inline fun <reified T: Any> create(okHttpClient: OkHttpClient) : T {
        return baseUrl.createRetrofit(okHttpClient).create(T::class.java)
    }
}
