/*
 * A MutableLiveData with short aliases: post queues through postValue from any thread, and set
 * assigns value directly on the main thread.
 */
package com.melvitix.tools.base

import androidx.lifecycle.MutableLiveData

open class BaseLiveData<T> : MutableLiveData<T>() {

    /**
     * 子线程用
     */
    fun post(t: T) {
        postValue(t)
    }

    /**
     * 主线程用
     */
    fun set(t: T) {
        value = t
    }
}
