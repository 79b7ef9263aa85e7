/*
 * Boolean callback that accepts any value, including null, and discards it.
 */
package com.nordavex.evdavia.view.fpa

internal object IgnoreBoolean : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // Do nothing
    }
}
