/*
 * Builds a Retrofit for the receiver base URL through RetrofitUtils.retrofit, creating a new
 * default client when none is passed.
 */
@file:JvmName("RetrofitUtilsKt")

package com.melvitix.tools.utils

import retrofit2.Retrofit

import okhttp3.OkHttpClient

fun String.createRetrofit(client: OkHttpClient = RetrofitUtils.client()): Retrofit {

    return RetrofitUtils.retrofit(this, client)
}
