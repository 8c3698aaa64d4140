/*
 * Gets or creates the view model of type T kept by the given owner, through ViewModelProvider.
 */
@file:JvmName("BaseViewModelKt")

package com.melvitix.tools.base

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

inline fun <reified T : BaseViewModel<*, *>> createViewModel(owner: ViewModelStoreOwner): T {
    return ViewModelProvider(owner)[T::class.java]
}
