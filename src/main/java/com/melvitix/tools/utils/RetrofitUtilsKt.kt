@file:JvmName("RetrofitUtilsKt")

package com.melvitix.tools.utils

import Ya.Q_2

import okhttp3.OkHttpClient

/**
 * The default client comes from RetrofitUtils.client on every call, so replacing that factory
 * affects later calls.
 */
fun createRetrofit(baseUrl: String, client: OkHttpClient = RetrofitUtils.client()): Q_2 {

    return RetrofitUtils.retrofit(baseUrl, client)
}
