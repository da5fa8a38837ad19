/*
 * Wraps an AndroidX result launcher so that each launch can carry its own callback. The launcher
 * is registered once at construction, and each result is passed through callOnActivityResult to
 * whichever callback was stored last.
 */
package com.obnorix.presentation.base

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class BaseActivityResult<Input, Result> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>,
    private val callback: (Result) -> Unit = {}
) {

    // Starts as the registration callback; each launch overwrites it, so a result goes to the
    // callback of the most recent launch.
    private var onActivityResultCallback: ((Result) -> Unit)? = callback
    // Registration must happen before the caller reaches STARTED, so instances have to be created
    // during setup.
    private val launcher = caller.registerForActivityResult(contract) { callOnActivityResult(it) }

    @JvmOverloads
    fun launch(input: Input, callback: (result: Result) -> Unit = {}) {
        // Launching without a callback stores the empty default, which drops any earlier callback.
        onActivityResultCallback = callback
        launcher.launch(input)
    }

    private fun callOnActivityResult(result: Result) {
        onActivityResultCallback?.invoke(result)
    }

    companion object {
        @JvmOverloads
        fun <Input, Result> registerForActivityResult(
            caller: ActivityResultCaller,
            contract: ActivityResultContract<Input, Result>,
            callback: (result: Result) -> Unit = {}
        ): BaseActivityResult<Input, Result> {
            return BaseActivityResult(caller, contract, callback)
        }

        fun registerActivityForResult(
            caller: ActivityResultCaller
        ): BaseActivityResult<Intent, ActivityResult> {
            // Uses the plain Intent contract with a no-op callback, so results are seen only
            // through launch's callback.
            return registerForActivityResult(caller, ActivityResultContracts.StartActivityForResult())
        }
    }
}
