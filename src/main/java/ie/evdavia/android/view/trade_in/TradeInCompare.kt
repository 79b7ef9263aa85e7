package ie.evdavia.android.view.trade_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentTradeInCompareBinding
import com.nordavex.evdavia.util.Utils
import com.nordavex.evdavia.view.fpa.FPAFragment
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.viewmodel.TradeInViewModel

/**
 * The car TradeInFragment valued (ci/tradein) beside the advert it was asked from; the send button
 * opens TradeInEnquiry.
 */
class TradeInCompare : BaseFragment() {

    /** TradeInFragment's view model, held by its back-stack entry, so its result is seen here. */
    private val viewModel: TradeInViewModel by viewModels({
        findNavController().getBackStackEntry(R.id.tradeInFragment)
    })
    private lateinit var binding: FragmentTradeInCompareBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTradeInCompareBinding.inflate(inflater, container, false)
        // The advert FPAViewModel loaded last, the one whose trade-in card was tapped.
        val fpa = FPAFragment.fpa
        binding.tradeInAdvertMakeModel.text = "${fpa.specification.make} ${fpa.specification.model}"
        binding.tradeInAdvertDerivative.text = fpa.specification.derivative
        binding.tradeInAdvertPrice.text = Utils.formatEuroWithPOA(fpa.sale.advertPricing.euroPrice)
        binding.tradeInSendButton.setOnClickListener {
            findNavController().navigate(TradeInCompareDirections.actionTradeInCompareToTradeInEnquiry())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apiResponse.observe(viewLifecycleOwner) { tradeIn ->
            binding.tradeInMakeModel.text = "${tradeIn.vehicle.make} ${tradeIn.vehicle.model}"
            binding.tradeInDerivative.text = tradeIn.vehicle.derivative
        }
    }
}
