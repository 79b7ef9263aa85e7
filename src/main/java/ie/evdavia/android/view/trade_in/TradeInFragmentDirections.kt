/*
 * Builds argument-free NavDirections for the action_tradeInFragment_to_tradeInCompare action; the
 * private constructor leaves the companion factory as the only entry point.
 */
package ie.evdavia.android.view.trade_in

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.nordavex.evdavia.R

class TradeInFragmentDirections private constructor() {
    companion object {
        fun actionTradeInFragmentToTradeInCompare(): NavDirections =
            ActionOnlyNavDirections(R.id.action_tradeInFragment_to_tradeInCompare)
    }
}
