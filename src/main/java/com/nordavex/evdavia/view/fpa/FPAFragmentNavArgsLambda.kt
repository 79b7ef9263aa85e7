/*
 * Returns the fragment's arguments bundle on each call, and throws IllegalStateException when the
 * fragment has no arguments.
 */
package com.nordavex.evdavia.view.fpa

import android.os.Bundle
import androidx.fragment.app.Fragment

class FPAFragmentNavArgsLambda(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        if (result != null) {
            return result
        }

        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
