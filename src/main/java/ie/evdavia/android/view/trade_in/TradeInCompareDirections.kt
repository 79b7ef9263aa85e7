/*
 * Supplies the navigation action from the trade-in compare screen to the enquiry screen.
 */
package ie.evdavia.android.view.trade_in

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R

class TradeInCompareDirections private constructor() {
  companion object {
    /**
     * This action passes no arguments, only the action id.
     */
    fun actionTradeInCompareToTradeInEnquiry(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tradeInCompare_to_tradeInEnquiry)
  }
}
