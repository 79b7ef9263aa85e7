/*
 * Shows a paged list of dealers and reacts to taps on a dealer's stock or phone number. In
 * onCreateView the view model is created, its stock, error and loading streams are observed
 * against the view's lifecycle, and the first page is requested. Further pages are requested by a
 * scroll listener as the list nears its end. Each stock response updates the found count and goes
 * to the adapter. Item taps come back through the adapter's listener interface to log analytics
 * and then either navigate to the dealer's stock screen or open the phone dialer.
 */
package ie.evdavia.android.view.search.results.dealer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordavex.evdavia.databinding.FragmentDealerResultsBinding

import ie.evdavia.android.util.analytics.FirebaseEventTracker
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.viewmodel.DealerResultsViewModel
import ie.evdavia.android.viewmodel.EventViewModel

import unnamed.DealerResultsRecyclerAdapter

class DealerResultsFragment : BaseFragment(), DealerResultsRecyclerAdapter.ItemClickListener {

    private lateinit var  viewModel: DealerResultsViewModel
    private lateinit var binding: FragmentDealerResultsBinding
    /**
     * Built when the fragment is constructed, with an empty list and this fragment as the click
     * listener, so it exists before any view and is kept for the fragment's lifetime.
     */
    private val resultsAdapter: DealerResultsRecyclerAdapter = DealerResultsRecyclerAdapter(ArrayList(), this)
    private var isLoading: Boolean = false
    private lateinit var eventViewModel: EventViewModel

    override fun onResume() {
        super.onResume()
        // The screen view is reported only when the inherited trackScreenView flag is set.
        if (trackScreenView) {
            setCurrentScreen("dealer_listing_journey")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentDealerResultsBinding = FragmentDealerResultsBinding.inflate(inflater, container, false)
        this.binding = binding

        //initialize recycler
        binding.resultsItemList.apply {
            layoutManager = LinearLayoutManager(binding.resultsItemList.context)
            adapter = resultsAdapter
            // load the next page when the list is scrolled near its end
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                    // Fires when the last visible position is within the final four items. With 20
                    // items, position 16 or later triggers it (16 >= 20 - 4). Every scroll event
                    // in that range calls getNextPage again.
                    if (lastVisibleItem >= totalItemCount - 4) {
                        viewModel.getNextPage()
                    }
                }
            })
        }

        // The sub bar's spinner and sort button are both hidden on this screen.
        binding.dealerSubBar.spinner.visibility = View.GONE

        binding.dealerSubBar.sortButton.visibility = View.GONE

        binding.fapCircle.setOnClickListener {
            FirebaseEventTracker.logEvent("refine_filters_click", mapOf("context" to "dealer_listing_journey"))
            // navigateUp returns to the previous destination instead of opening a filter screen
            // directly.
            this.findNavController().navigateUp()
        }

        this.viewModel = ViewModelProvider(this).get(DealerResultsViewModel::class.java)
        this.eventViewModel = ViewModelProvider(this).get(EventViewModel::class.java)
        // Observers are attached before the first page is requested, so the first loading state
        // and result reach the view.
        observeViewModel()
        viewModel.getNextPage()
        return binding.root
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed and do not
        // pile up if the view is recreated. A null response is ignored. Otherwise totalResults
        // fills the found count and the response goes to the adapter.
        viewModel.stockResponse.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                binding.dealerSubBar.carsFound.text = "${it.totalResults} dealers found"
                resultsAdapter.addDealers(it, binding.resultsItemList, requireContext())
            }
        })

        viewModel.error.observe(viewLifecycleOwner, Observer {
            // A null or empty message hides the error label. Any other text is shown in the label
            // and also toasted.
            if (!it.isNullOrEmpty()) {
                binding.listError.visibility = View.VISIBLE
                binding.listError.text = "SRF Error\n$it"
                Toast.makeText(context, "SRF http error $it", Toast.LENGTH_LONG).show()
            } else {
                binding.listError.visibility = View.GONE
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // Comparing with true makes a null value count as not loading.
            binding.loadingView.visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    override fun onStockClicked(dealerId: String) {
        // The view is recorded with a null first argument and the dealer id. Navigation then
        // passes the id as the destination's dealer_id argument.
        eventViewModel.viewDealerStock(null, dealerId, "DealerStockList")
        FirebaseEventTracker.logEvent("refine_filters_click", mapOf("context" to "dealer_listing_journey"))
        val action = DealerResultsFragmentDirections.actionDealerResultsFragmentToDealerFPAFragment(dealerId)
        this.findNavController().navigate(action)
    }

    override fun onCallClicked(phone: String) {
        FirebaseEventTracker.logEvent("advert_view", mapOf("context" to "dealer_listing_journey"))
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}
