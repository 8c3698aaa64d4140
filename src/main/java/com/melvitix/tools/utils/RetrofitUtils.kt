/*
 * Holds factories for the OkHttp client and for Retrofit that can be replaced; assigning either
 * lambda changes what later createRetrofit calls build.
 */
package com.melvitix.tools.utils

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import com.google.gson.Gson

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

object RetrofitUtils {
    /**
     * Each call builds a new client.
     */
    var client: () -> OkHttpClient = {
        OkHttpClient.Builder()
            .build()
    }

    /**
     * toHttpUrl throws on a malformed base URL. The scalars converter is registered first, so it
     * handles String and primitive bodies and Gson handles the rest.
     */
    var retrofit: (String, OkHttpClient) -> Retrofit = { baseUrl, client ->

        val url = baseUrl.toHttpUrl()
        val gson = Gson()
        Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson)).build()
    }
}
