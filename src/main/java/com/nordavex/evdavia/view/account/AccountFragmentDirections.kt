/*
 * Builds the argument-free navigation action from the account screen to the test2 destination.
 */
package com.nordavex.evdavia.view.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R

class AccountFragmentDirections private constructor() {
  companion object {
    fun actionAccountFragmentToTest2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_test2)
  }
}
