/*
 * Wraps an AndroidX activity-result contract so each launch carries its own callback. createIntent
 * keeps the input's callback and passes only the plain input to the wrapped contract. parseResult
 * returns the parsed result together with that callback. The subclasses fix which contract is
 * wrapped.
 */
package com.melvitix.tools.base

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Wraps an AndroidX contract and carries the callback of the launch from its input to its output.
 */
open class CallbackContract<I, O>(private val contract: ActivityResultContract<I, O>) :
    ActivityResultContract<ActivityResultInput<I, O>, ActivityResultOutput<O>?>() {
    /**
     * There is one slot, so a second launch made before the first result arrives replaces the
     * callback.
     */
    private var callback: ((O) -> Unit)? = null

    override fun createIntent(context: Context, input: ActivityResultInput<I, O>): Intent {
        callback = input.callback
        return contract.createIntent(context, input.input)
    }

    /**
     * also hands the callback over and then clears it, so a repeated parse gets a null callback.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResultOutput<O>? =
        ActivityResultOutput(contract.parseResult(resultCode, intent), callback.also { callback = null })
}

class StartActivityForResult : CallbackContract<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult())

class RequestMultiplePermissions : CallbackContract<Array<String>, Map<String, Boolean>>(ActivityResultContracts.RequestMultiplePermissions())

class RequestPermission : CallbackContract<String, Boolean>(ActivityResultContracts.RequestPermission())
