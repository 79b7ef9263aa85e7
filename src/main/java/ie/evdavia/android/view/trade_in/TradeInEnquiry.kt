/*
 * Fragment for the trade-in enquiry screen. It inflates its layout and holds a view model tied to
 * this fragment.
 */
package ie.evdavia.android.view.trade_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.nordavex.evdavia.R
import ie.evdavia.android.viewmodel.TradeInEnquiryViewModel

class TradeInEnquiry : Fragment() {

    /**
     * viewModels() creates the instance lazily on first access. It is scoped to this fragment, so
     * it survives configuration changes and is not shared with the activity.
     */
    private val viewModel: TradeInEnquiryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_trade_in_enquiry, container, false)


        // The view is inflated with attachToRoot false, because the fragment manager adds it to
        // the container itself.
        return view
    }

    companion object {
        /**
         * Creates the fragment without an arguments bundle.
         */
        fun newInstance() = TradeInEnquiry()
    }
}
