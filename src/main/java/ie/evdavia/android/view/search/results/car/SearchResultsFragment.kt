/*
 * Shows car search results in a paged RecyclerView, with a sort spinner, pull-to-refresh, a heart
 * menu item that saves the current search and a save toggle on each advert. The current filter map
 * and sort key are shared SearchFragment members: this fragment reads them to build the
 * saved-search key and pick the spinner position, and writes the chosen sort back. Scroll, swipe
 * and spinner handlers ask SearchResultsViewModel for pages, and the stockResponse observer passes
 * each page to MainRecyclerAdapter together with the refresh and isLoadingAbove flags set just
 * before the request. Before opening an advert, the page, list state and position are kept in the
 * view model, and onResume and the stockResponse observer use them to reload and scroll back.
 * Saved adverts and searches arrive from their view models' readAllData LiveData and are cached in
 * lists for the heart lookups.
 */
package ie.evdavia.android.view.search.results.car

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentSearchResultBinding
import com.nordavex.evdavia.util.Utils
import com.nordavex.evdavia.viewmodel.SearchResultsViewModel
import ie.evdavia.android.data.jsondata.stock.car.Item
import ie.evdavia.android.data.roomdata.MapTypeConverter
import ie.evdavia.android.data.roomdata.SavedAdvert
import ie.evdavia.android.data.roomdata.SavedSearch
import ie.evdavia.android.util.analytics.FirebaseEventTracker
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.android.view.search.sort.Sort
import ie.evdavia.android.viewmodel.SaveAdvertViewModel
import ie.evdavia.android.viewmodel.SaveSearchViewModel
import kotlin.math.roundToInt

/**
 * Implements the adapter's listener, so row taps and save-heart taps from MainRecyclerAdapter come
 * back to onStockClicked and onSaveClicked.
 */
class SearchResultsFragment : BaseFragment(), MainRecyclerAdapter.ItemClickListener {

    private lateinit var viewModel: SearchResultsViewModel
    private lateinit var binding: FragmentSearchResultBinding
    private lateinit var resultsAdapter: MainRecyclerAdapter
    private lateinit var saveSearchItem: MenuItem
    private var recyclerViewState: Parcelable? = null
    private val args: SearchResultsFragmentArgs by navArgs()
    private val saveViewModel: SaveAdvertViewModel by viewModels()
    private val saveSearchViewModel: SaveSearchViewModel by viewModels()
    /**
     * Replaced whole by the readAllData observer and also edited in place by the menu toggle, so
     * the heart changes before the database reports back.
     */
    private var savedSearchs = mutableListOf<SavedSearch>()
    /**
     * Assigned only by the readAllData observer; empty until its first delivery, which may come
     * after the first results.
     */
    private var savedAds: List<SavedAdvert> = emptyList()
    /**
     * True while the next delivered page comes from a swipe or a new sort; the stockResponse
     * observer passes it to addResults and clears it, and the error observer clears it too.
     */
    private var refresh = false
    /**
     * Set only after a previous-page request, so the adapter is told that page belongs above the
     * current items; cleared after any delivered page.
     */
    private var isLoadingAbove = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        // Scoped to the fragment rather than its view, so page, scroll position and list state
        // outlive the view while an advert screen is open.
        viewModel = ViewModelProvider(this)[SearchResultsViewModel::class.java]
        // A filter argument sends the user straight on to the search screen; the dealer flag
        // decides the argument passed to that action.
        if (args.filter) {
            findNavController().clearBackStack(R.id.searchResultsFragment)
            if (args.isDealer) {
                try {
                    findNavController().navigate(
                            SearchResultsFragmentDirections.actionSearchResultsFragmentToSearchFragment(
                                    true
                            )
                    )
                } catch (e: IllegalArgumentException) {
                    // navigate throws IllegalArgumentException when the action can't run from the
                    // current destination; it is caught and printed so the view is still created.
                    e.printStackTrace()
                }
            } else {
                // Skips navigating when the controller is already on the search screen, so it is
                // not pushed twice.
                if (findNavController().currentDestination?.id != R.id.searchFragment) {
                    try {
                        findNavController().navigate(
                                SearchResultsFragmentDirections.actionSearchResultsFragmentToSearchFragment(
                                        false
                                )
                        )
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Registered with viewLifecycleOwner, so the provider is removed when the view is
        // destroyed and a returning view adds only one heart.
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.save_search_menu, menu)
                // saveSearchItem is first assigned here; the icon and toggle helpers use it and
                // run only from menu creation, selection or later.
                saveSearchItem = menu.findItem(R.id.save_search_menu_item)
                updateMenuItemIcon()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.save_search_menu_item -> {
                        toggleSaveSearchState()
                        true
                    }

                    else -> false
                }
            }

            private fun updateMenuItemIcon() {
                context?.let {
                    // The icon is filled when the saved list holds a search with the current
                    // filter map's text, whatever its Room id.
                    val iconRes = if (isSearchSaved(mapSavedSearch().mapData))
                        R.drawable.ic_heart_filled else R.drawable.ic_heart_empty
                    saveSearchItem.icon = ContextCompat.getDrawable(
                        it, iconRes
                    )
                }
            }

            // Not saved with a non-empty filter map: insert and add locally; not saved with an
            // empty map: nothing is stored and the icon stays empty; saved: delete by the map text
            // and remove locally.
            private fun toggleSaveSearchState() {
                if (!isSearchSaved(mapSavedSearch().mapData)) {
                    if (SearchFragment.mFilterMap.isNotEmpty()) {
                        saveSearchViewModel.insertSavedSearch(mapSavedSearch())
                        savedSearchs.add(mapSavedSearch())
                    }
                } else {
                    saveSearchViewModel.deleteSavedSearch(mapSavedSearch().mapData)
                    savedSearchs.remove(mapSavedSearch())
                }
                updateMenuItemIcon()
            }
        }, viewLifecycleOwner)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupSwipeRefresh()
        setupFilterButton()
        // With saved list state the spinner is built only after the list is restored (in the
        // stockResponse observer or onResume), so its selection callback doesn't start a fresh
        // search.
        if (viewModel.recyclerViewState == null) {
            populateSpinner()
        }
        observeViewModel()
    }

    private fun setupRecyclerView() {
        context?.let {
            MobileAds.initialize(it) { }
            resultsAdapter = MainRecyclerAdapter(ArrayList(), this, it)
            binding.resultsItemList.apply {
                layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                adapter = resultsAdapter
                // Loads the next or previous page when scrolling close to either end of the list
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition =
                                layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition =
                                layoutManager.findLastVisibleItemPosition()
                        val totalItemCount = layoutManager.itemCount
                        val scrollOffset = 3
                        val topScrollOffset = 4
                        // With 20 items and an offset of 3, scrolling down asks for the next page
                        // once the last visible position reaches 18 or 19; a null loading value
                        // blocks it as well as true.
                        if (dy > 0 && viewModel.loading.value == false) {
                            if (lastVisibleItemPosition > totalItemCount - scrollOffset) {
                                viewModel.getNextPage(false)
                            }
                        }
                        if (dy < 0 && viewModel.loading.value == false) {
                            // Scrolling up loads a previous page only while one of positions 0 to
                            // 3 is the first visible and the view model reports an earlier page.
                            if (firstVisibleItemPosition < topScrollOffset && viewModel.hasPreviousPage()) {
                                viewModel.getPreviousPage()
                                isLoadingAbove = true
                            }
                        }
                    }
                })
            }
        }
    }

    private fun setupSwipeRefresh() {
        // Sets refresh before asking for the page, so the observer hands the adapter a refresh
        // page and then clears the flag.
        binding.swipeLayout.setOnRefreshListener {
            refresh = true
            viewModel.getNextPage(true)
            binding.resultsItemList.smoothScrollToPosition(0)
            binding.swipeLayout.isRefreshing = true
        }
    }

    private fun setupFilterButton() {
        // Uses the count from the shared filters; the stockResponse observer overwrites the text
        // with totalResults when a page arrives.
        val carsFound = SearchFragment.mFiltersInstance.searchResultCount?.let {
            Utils.formatNumber(it)
        } ?: ""
        binding.carSubBar.carsFound.text = "$carsFound cars found"
        binding.fapCircle.setOnClickListener {
            FirebaseEventTracker.logEvent(
                "refine_filters_click",
                mapOf("context" to "natural_search_journey")
            )
            findNavController().navigate(
                    SearchResultsFragmentDirections.actionSearchResultsFragmentToSearchFragment(
                            false
                    )
            )
        }
    }

    private fun populateSpinner() {
        context?.let { context ->
            val sorts = Sort.SortBy.entries.map { it.sort }
            val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, sorts)
            // indexOfFirst gives -1 when the stored sort name matches no entry, and the selection
            // then falls back to the first entry.
            val pos = Sort.SortBy.entries.indexOfFirst {
                it.name == SearchFragment.sort
            }
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.carSubBar.spinner.adapter = adapter
            binding.carSubBar.spinner.setSelection(if (pos >= 0) pos else 0)
            binding.carSubBar.spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedSort = Sort.SortBy.entries[position]
                    SearchFragment.sort = selectedSort.name
                    FirebaseEventTracker.logEvent(
                        "sort_order_click",
                        mapOf("context" to "natural_search_journey", "sort" to selectedSort.name)
                    )
                    // Restoring (state kept, spinner not yet restored): mark restored and reload
                    // the stored results; no kept state: new results that replace the list;
                    // restored but state still kept: nothing is requested.
                    if (!viewModel.hasRestoredSpinnerState &&
                        viewModel.recyclerViewState != null) {
                        viewModel.hasRestoredSpinnerState = true
                        viewModel.getResults()
                    } else if (viewModel.recyclerViewState == null) {
                        refresh = true
                        viewModel.getNewResults()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * The saved-search key is the filter map turned to text by MapTypeConverter; isSearchSaved and
     * deletion compare this text.
     */
    private fun mapSavedSearch(): SavedSearch {
        return SavedSearch(
                mapData = MapTypeConverter().fromMap(SearchFragment.mFilterMap.toMap()))
    }

    private fun observeViewModel() {
        saveSearchViewModel.readAllData.observe(viewLifecycleOwner) { data ->
            savedSearchs = data.toMutableList()
            // The menu may have been built before Room's answer: build it again with its icon.
            requireActivity().invalidateMenu()
        }
        saveViewModel.readAllData.observe(viewLifecycleOwner) { ads ->
            savedAds = ads
        }

        viewModel.stockResponse.observe(viewLifecycleOwner) { stock ->
            binding.listError.visibility = View.GONE
            stock?.let {
                binding.resultsItemList.visibility = View.VISIBLE
                binding.swipeLayout.isRefreshing = false
                stock.totalResults?.let { count ->
                    binding.carSubBar.carsFound.text = "${Utils.formatNumber(count)} cars found"
                }
                // Takes items from the second result group when one exists, otherwise from the
                // first; with neither, items is null and the list is left as it is.
                val items = stock.results?.getOrNull(1)?.items ?: stock.results?.getOrNull(0)?.items
                val resultCount = stock.results?.size
                // For example, one result group on page 3 gives true, and a refresh then passes
                // false as addResults' fourth argument; page must be non-null here.
                val singleResultLaterPage = resultCount == 1 && stock.page!! > 1

                items.let { item ->
                    if (item != null) {
                        // The refresh path passes the single-group check to the adapter, while the
                        // paging path always passes false and also ends the loading state the
                        // scroll listener waits on.
                        if (refresh) {
                            resultsAdapter.addResults(
                                stock,
                                item,
                                savedAds,
                                !singleResultLaterPage,
                                refresh,
                                isLoadingAbove
                            )
                            isLoadingAbove = false
                            refresh = false
                        } else {
                            resultsAdapter.addResults(
                                stock,
                                item,
                                savedAds,
                                false,
                                refresh,
                                isLoadingAbove
                            )
                            viewModel.loading.value = false
                            isLoadingAbove = false

                        }
                        // Restores the position after returning: scrollPosition 12 gives 12 +
                        // round(2.0) = 14, and 9 gives 9 + round(1.5) = 11.
                        if (viewModel.recyclerViewState != null) {
                            val index = viewModel.scrollPosition + (viewModel.scrollPosition / 6.0)
                                .roundToInt()
                            binding.resultsItemList.layoutManager?.scrollToPosition(index)
                            populateSpinner()
                            // Clearing the state ends restore mode, so later pages go through the
                            // normal path and the spinner is not built again.
                            viewModel.recyclerViewState = null
                        }
                    }
                }
            }
        }
        // Only the overlay follows loading here; the scroll listener reads the same value to hold
        // back further page requests.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // Any error value, including null, stops every loading indicator and clears refresh; the
        // message is shown only for a non-null error.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            binding.listError.visibility = if (error == null) View.GONE else View.VISIBLE
            viewModel.loading.value = false
            binding.swipeLayout.isRefreshing = false
            refresh = false
            binding.loadingView.visibility = View.GONE
            error?.let {
                binding.listError.text = "Error: $error"
            }
        }
    }

    /**
     * Keeps page, list state and position in the view model for the return trip, and tells the
     * advert screen whether the tapped row is the first.
     */
    override fun onStockClicked(publicReference: String, position: Int, page: Int) {
        view?.let {
            viewModel.page = page
            viewModel.recyclerViewState =
                    binding.resultsItemList.layoutManager?.onSaveInstanceState()
            viewModel.scrollPosition = position
            val action =
                    SearchResultsFragmentDirections.searchResultsFragmentNavigationToFPAFragment(
                            publicReference,
                            position == 0
                    )
            Navigation.findNavController(it).navigate(action)
        }
    }

    /**
     * Toggles by publicReference text: a saved advert is deleted by that id, otherwise the summary
     * fields are copied into a new SavedAdvert and inserted.
     */
    override fun onSaveClicked(advert: Item, imageUrl: String?) {
        val isSaved = isAdSaved(advert.summary?.publicReference.toString())
        if (isSaved) {
            saveViewModel.deleteSavedAdvertById(advert.summary?.publicReference.toString())
        } else {
            FirebaseEventTracker.logEvent(
                "save_advert_click",
                mapOf("context" to "natural_search_journey")
            )
            val newAdvert = SavedAdvert(
                    advertId = advert.summary?.publicReference.toString(),
                    euroPrice = advert.summary?.priceDetail?.euroPrice,
                    monthlyPrice = advert.summary?.sale?.finance?.monthlyPayment,
                    advertTitle = advert.summary?.searchDetailSummary?.mmv?.cleanMake + " " +
                            advert.summary?.searchDetailSummary?.mmv?.cleanModel,
                    derivative = advert.summary?.searchDetailSummary?.mmv?.derivative,
                    mileageKm = advert.summary?.vehicle?.mileage?.mileageKm,
                    ieYearHalfYear = advert.summary?.vehicle?.registrationYear.toString(),
                    imageUrl = imageUrl,
                    county = advert.summary?.stockLocation?.county
            )
            saveViewModel.insertSavedAdvert(newAdvert)
        }
    }

    /**
     * Looks only at the cached list, so an advert counts as saved once readAllData has delivered
     * it.
     */
    private fun isAdSaved(ref: String): Boolean {
        return savedAds.any { it.advertId == ref }
    }


    private fun isSearchSaved(ref: String): Boolean {
        return savedSearchs.any { it.mapData == ref }
    }

    /**
     * The kept state also acts as the flag that onResume and the spinner use to tell a return from
     * a fresh start.
     */
    override fun onPause() {
        super.onPause()
        viewModel.recyclerViewState = binding.resultsItemList.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        if (trackScreenView)
            setCurrentScreen("natural_search_journey")
        // On return from a later page the stored page is reloaded and the observer scrolls; on
        // page 1 the list is scrolled directly and restore mode ends here.
        if (viewModel.recyclerViewState != null) {
            if (viewModel.page != 1) {
                viewModel.getResults()
            } else {
                val index = viewModel.scrollPosition + (viewModel.scrollPosition / 6.0).roundToInt()
                binding.resultsItemList.layoutManager?.scrollToPosition(viewModel.scrollPosition)
                populateSpinner()
                viewModel.recyclerViewState = null
            }
        }
    }
}
