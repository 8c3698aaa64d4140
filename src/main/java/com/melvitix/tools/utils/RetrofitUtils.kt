package com.melvitix.tools.utils

import Ya.J_2
import Ya.Q_2

import com.google.gson.Gson

import java.util.Collections
import java.util.Objects

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

object RetrofitUtils {
    /**
     * This factory can be replaced. createRetrofit calls it for a new client whenever no client is
     * passed.
     */
    var client: () -> OkHttpClient = {
        OkHttpClient.Builder()
            .build()
    }

    /**
     * This factory can be replaced. toHttpUrl throws IllegalArgumentException for a malformed base
     * URL before requireNonNull is reached.
     */
    var retrofit: (String, OkHttpClient) -> Q_2 = { baseUrl, client ->

        val converterFactories = ArrayList<Any?>()
        val callAdapterFactories = ArrayList<Any?>()
        val url = baseUrl.toHttpUrl()
        Objects.requireNonNull(url, "baseUrl == null")
        val pathSegments = url.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            // A path ending in /, such as /api/, leaves an empty last segment. A path like /api
            // does not, and is rejected.
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }

        converterFactories.add(Ya.c_2(2))
        val gson = Gson()
        converterFactories.add(Za.a_2(gson))

        // Make a defensive copy of the adapters and add the default Call adapter.
        val callbackExecutor = J_2.a
        val platform = J_2.c
        val adapterFactories = ArrayList<Any?>(callAdapterFactories)
        val defaultCallAdapterFactories = platform.a(callbackExecutor)
        adapterFactories.addAll(defaultCallAdapterFactories)

        // Make a defensive copy of the converters.
        val providedConverterFactories = platform.b()
        val allConverterFactories =
            ArrayList<Any?>(converterFactories.size + 1 + providedConverterFactories.size)
        // Add the built-in converter factory first. This prevents overriding its behavior but also
        // ensures correct behavior when using converters that consume all types.
        allConverterFactories.add(Ya.c_2(0))
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(providedConverterFactories)
        val unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories)
        val unmodifiableAdapterFactories = Collections.unmodifiableList(adapterFactories)
        defaultCallAdapterFactories.size

        Q_2(
            client,
            url,
            unmodifiableConverterFactories,
            unmodifiableAdapterFactories
        )
    }
}
