/*
 * Shows a home search panel whose filter cards mirror filter state kept in static fields on
 * SearchFragment (mFilterMap and mFiltersInstance), along with a horizontal list of recommended
 * searches. onCreateView inflates the binding. onViewCreated then asks HomeViewModel for filters,
 * wires the static buttons and starts observing its LiveData. Each non-null filter response
 * captures the result count and repaints every card through populateFilters. Card and button
 * clicks log analytics, then either go through navigateOnce to the results or filter-picker
 * screens or open a web page. A recommended item of type "search" replaces the shared map with one
 * parsed key/value pair before jumping to results.
 */
package com.nordavex.evdavia.view.home

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentHomeBinding
import com.nordavex.evdavia.util.Utils
import com.nordavex.evdavia.viewmodel.HomeViewModel
import ie.evdavia.android.data.jsondata.filter.car.MFilters
import ie.evdavia.android.data.jsondata.home.PopularSearch
import ie.evdavia.android.data.jsondata.home.PopularSearchItem
import ie.evdavia.android.util.analytics.FirebaseEventTracker
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.view.home.HomeRecommendedRecyclerAdapter
import ie.evdavia.android.view.search.SearchFragment
import java.util.Locale

class HomeFragment : BaseFragment(), HomeRecommendedRecyclerAdapter.ItemClickListener {

        private lateinit var binding: FragmentHomeBinding
        /**
         * Copied from mFiltersInstance.searchResultCount on every filter response. resetFilters
         * uses it for the button label, and it is also pushed into SearchFragment.resetCount.
         */
        private var resetCount: Int? = 0
        private val viewModel: HomeViewModel by viewModels()
        /**
         * The string "null" marks "no make recorded yet". mFilterMap["Make"].toString() also
         * yields "null" when the key is absent, so the sentinel survives until a make exists.
         * populateFilters compares against this value to notice a changed make.
         */
        private var lastMake = "null"

        /**
         * A screen view is logged only when trackScreenView (from BaseFragment) is true, while the
         * event below is sent on every resume.
         */
        override fun onResume() {
                super.onResume()
                if (trackScreenView) {
                        setCurrentScreen("home_screen_journey")
                }
                setEventTrack("setEventTracksetEventTrack")
        }

        /**
         * initSearch and observeViewModel need the binding created in onCreateView. Requesting
         * filters before observing is fine because LiveData hands its latest value to an observer
         * when it attaches.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                viewModel.getFilter()
                initSearch()
                observeViewModel()
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                // attachToRoot is false because the fragment machinery adds the returned root to
                // the container itself.
                binding =  FragmentHomeBinding.inflate(inflater, container, false)
                return binding.root
        }

        /**
         * Wires the search, reset, more-filters and banner buttons. Each listener logs analytics
         * before acting.
         */
        private fun initSearch() {
                binding.homeSearch.homeSearchButton.setOnClickListener {
                        FirebaseEventTracker.logEvent("search_click", mapOf("context" to "home_screen_journey"))
                        val bundle = Bundle()
                        bundle.putString("home_screen_journey", "search_click")
                        firebaseAnalytics.logEvent("standard_link", bundle)
                        // navigateOnce absorbs the IllegalArgumentException that Navigation throws
                        // when the action is not valid from the current destination, for example
                        // on a second tap after navigation has already happened.
                        navigateOnce(it, HomeFragmentDirections.navigationToSearchResultsFragment())
                }
                binding.homeSearch.resetFilters.setOnClickListener{
                        setEventTrack("reset_home_fpa_android_text_test2")
                        val bundle = Bundle()
                        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "WFHEVERYDAY")
                        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "WFHEVERYDAYthis@BaseFragment.javaClass.simpleName")
                        Firebase.analytics.logEvent("reset_home_fpa_android_text_test", bundle)

                        resetFilters()
                }

                binding.homeSearch.moreFilters.setOnClickListener{
                        FirebaseEventTracker.logEvent("more_filters", mapOf("context" to "home_screen_journey"))
                        val bundle = Bundle()
                        bundle.putString("home_screen_journey", "search_filters")
                        firebaseAnalytics.logEvent("standard_link", bundle)
                        // Same results destination as the search button, but with the filter
                        // argument set to true.
                        navigateOnce(it, HomeFragmentDirections.navigationToSearchResultsFragment(filter = true))
                }

                binding.partnerBanner.setOnClickListener{
                        FirebaseEventTracker.logEvent("static_banner", mapOf("context" to "home_screen_journey"))
                        // context is null once the fragment is detached, so in that case the link
                        // is simply not opened.
                        context?.let { ctx ->Utils.intentWebURL(ctx, "https://partner.example/affiliate/ci-android-fpa-link-top?advertID=") }
                }

        }

        /**
         * Replaces the shared map and filter object with fresh ones and re-requests filters. The
         * six texts below therefore read from an empty map and come out blank. The button label
         * uses resetCount from the previous response; the observer overwrites it through
         * populateFilters when the new response arrives.
         */
        private fun resetFilters() {
                SearchFragment.mFilterMap = linkedMapOf()
                SearchFragment.mFiltersInstance = MFilters()
                viewModel.getFilter()
                binding.homeSearch.make.itemText.text = SearchFragment.mFilterMap["Make"]
                binding.homeSearch.model.itemText.text = SearchFragment.mFilterMap["Model"]
                binding.homeSearch.minPrice.itemText.text = SearchFragment.mFilterMap["MinPrice"]
                binding.homeSearch.maxPrice.itemText.text = SearchFragment.mFilterMap["MaxPrice"]
                binding.homeSearch.minYear.itemText.text =  SearchFragment.mFilterMap["MinYear"]
                binding.homeSearch.maxYear.itemText.text =  SearchFragment.mFilterMap["MaxYear"]
                binding.homeSearch.homeSearchButton.text = "Search "+resetCount?.let { Utils.formatNumber(it) }+" Cars"
        }




        /**
         * A new adapter is built on each popularResponse emission. The fragment itself is passed
         * as the listener, so item taps arrive in onRecommendedClick.
         */
        private fun initRecommended(popularSearch: PopularSearch) {
                val adapter = HomeRecommendedRecyclerAdapter(popularSearch, this)
                binding.recommendedRecycler.adapter = adapter
                binding.recommendedRecycler.layoutManager =  LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        private fun observeViewModel() {
                // Null responses are ignored. lastMake is captured only while it still holds the
                // sentinel, so on the first paint with a make already chosen, populateFilters
                // takes its "unchanged make" branch. resetCount is read before repainting and then
                // shared with SearchFragment.
                viewModel.filterResponse.observe(viewLifecycleOwner) {
                        if (it != null) {
                                if (lastMake == "null"){
                                        lastMake = (SearchFragment.mFilterMap["Make"].toString())
                                }
                                resetCount = SearchFragment.mFiltersInstance.searchResultCount
                                populateFilters()
                                SearchFragment.resetCount = resetCount
                        }
                }
                viewModel.popularResponse.observe(viewLifecycleOwner) {
                        initRecommended(it!!)
                }
                viewModel.error.observe(viewLifecycleOwner) {

                }
        }

        /**
         * Repaints each card from the shared map and filter object and rebinds their click
         * listeners. It runs on every filter response, so each listener is replaced rather than
         * stacked.
         */
        private fun populateFilters() {
                // Filters
                SearchFragment.mFiltersInstance.getFiltersList()
                //Make
                binding.homeSearch.make.itemTitle.text = SearchFragment.mFiltersInstance.make?.name
                binding.homeSearch.make.itemDescription.text = SearchFragment.mFilterMap["Make"]

                binding.homeSearch.make.filtersListCard.setOnClickListener {view->
                        val text = binding.homeSearch.make.itemDescription.text
                        // Both branches open the make picker. When a make is currently shown, its
                        // description is cleared before leaving.
                        if (!text.isNullOrBlank()) {
                                binding.homeSearch.make.itemDescription.text = null
                                val action = HomeFragmentDirections.navigationHomeToSearchFilterFragment(SearchFragment.mFiltersInstance.make?.name.toString(), "Make")
                                navigateOnce(view, action)

                        }else{
                                val action = HomeFragmentDirections.navigationHomeToSearchFilterFragment(SearchFragment.mFiltersInstance.make?.name.toString(), "Make")
                                navigateOnce(view, action)
                        }

                }
                //Model
                binding.homeSearch.model.itemTitle.text = SearchFragment.mFiltersInstance.model?.name
                // The model card has three states. If the make matches lastMake, the card is
                // enabled and shows the stored model. If the make differs, lastMake is updated and
                // Model is dropped. If there is no make, the card is disabled and Model is
                // dropped. Example: lastMake "A" and the user picks "B", so Model is removed and
                // lastMake becomes "B"; the next repaint with "B" takes the first branch.
                if (SearchFragment.mFilterMap["Make"] != null && SearchFragment.mFilterMap["Make"] == lastMake) {
                        binding.homeSearch.model.filtersListCard.isEnabled = true
                        binding.homeSearch.model.itemTitle.setTextColor(resources.getColor(R.color.text_color, null))
                        binding.homeSearch.model.filtersListCardItem.setBackgroundColor(Color.TRANSPARENT)
                        binding.homeSearch.model.itemDescription.text = SearchFragment.mFilterMap["Model"]
                        binding.homeSearch.model.filtersListCard.setOnClickListener {view ->
                                val action = HomeFragmentDirections.navigationHomeToSearchFilterFragment(SearchFragment.mFiltersInstance.model?.name.toString(), "Model")
                                navigateOnce(view, action)
                        }

                }else if (SearchFragment.mFilterMap["Make"] != null && SearchFragment.mFilterMap["Make"] != lastMake){
                        lastMake = (SearchFragment.mFilterMap["Make"].toString())
                        // A model chosen for the previous make is discarded, so the description
                        // set below comes out blank.
                        SearchFragment.mFilterMap.remove("Model")
                        binding.homeSearch.model.filtersListCard.isEnabled = true
                        binding.homeSearch.model.itemTitle.setTextColor(resources.getColor(R.color.text_color, null))
                        binding.homeSearch.model.filtersListCardItem.setBackgroundColor(Color.TRANSPARENT)
                        binding.homeSearch.model.itemDescription.text = SearchFragment.mFilterMap["Model"]
                        binding.homeSearch.model.filtersListCard.setOnClickListener {view ->
                                val action = HomeFragmentDirections.navigationHomeToSearchFilterFragment(SearchFragment.mFiltersInstance.model?.name.toString(), "Model")
                                navigateOnce(view, action)
                        }
                }else {
                        // Without a make the model card is disabled, greyed, tinted with a
                        // translucent background, and any stored Model is removed from the shared
                        // map.
                        binding.homeSearch.model.filtersListCard.isEnabled = false
                        binding.homeSearch.model.itemTitle.setTextColor(resources.getColor(R.color.disabled_text, null))
                        // Index 0 of compoundDrawablesRelative is the start drawable. It is tinted
                        // and set back as the only compound drawable.
                        val prefixIcon: Drawable? = binding.homeSearch.model.itemText.compoundDrawablesRelative[0]
                        SearchFragment.mFilterMap.remove("Model")
                        prefixIcon?.setTint(resources.getColor(R.color.disabled_text, null))
                        binding.homeSearch.model.itemDescription.text = ""
                        binding.homeSearch.model.itemText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                prefixIcon,
                                null,
                                null,
                                null
                        )
                        binding.homeSearch.model.filtersListCardItem.setBackgroundColor(
                                resources.getColor(R.color.primary_medium_transparent, null)
                        )
                }

                // MIN Price
                binding.homeSearch.minPrice.itemTitle.text = "Min\nPrice"
                binding.homeSearch.minPrice.itemDescription.text =  SearchFragment.mFilterMap["MinPrice"]
                // The price and year cards always stay enabled. Each one shows its map value and
                // opens the filter picker for its key.
                binding.homeSearch.minPrice.filtersListCard.setOnClickListener {view ->
                        val action = HomeFragmentDirections.navigationHomeToSearchFilterFragment("MinPrice", SearchFragment.mFiltersInstance.minPrice?.name.toString())
                        navigateOnce(view, action)
                }

                //Max Price
                binding.homeSearch.maxPrice.itemTitle.text = "Max\nPrice"
                binding.homeSearch.maxPrice.itemDescription.text = SearchFragment.mFilterMap["MaxPrice"]
                binding.homeSearch.maxPrice.filtersListCard.setOnClickListener {view ->
                        val action = HomeFragmentDirections.navigationHomeToSearchFilterFragment("MaxPrice", SearchFragment.mFiltersInstance.maxPrice?.name.toString())
                        navigateOnce(view, action)
                }
                //Min Year
                binding.homeSearch.minYear.itemTitle.text = "Min\nYear"
                binding.homeSearch.minYear.itemDescription.text = SearchFragment.mFilterMap["MinYear"]
                binding.homeSearch.minYear.filtersListCard.setOnClickListener {view ->
                        val action = HomeFragmentDirections.navigationHomeToSearchFilterFragment("MinYear", SearchFragment.mFiltersInstance.minYear?.name.toString())
                        navigateOnce(view, action)
                }
                //Max Year
                binding.homeSearch.maxYear.itemTitle.text = "Max\nYear"
                binding.homeSearch.maxYear.itemDescription.text = SearchFragment.mFilterMap["MaxYear"]
                binding.homeSearch.maxYear.filtersListCard.setOnClickListener {view ->
                        val action = HomeFragmentDirections.navigationHomeToSearchFilterFragment("MaxYear", SearchFragment.mFiltersInstance.maxYear?.name.toString())
                        navigateOnce(view, action)
                }

                // The label is rebuilt from the current shared result count, formatted by
                // Utils.formatNumber, on every repaint. This replaces whatever resetFilters wrote.
                var resultCountString = SearchFragment.mFiltersInstance.searchResultCount?.let { Utils.formatNumber(it) }
                binding.homeSearch.homeSearchButton.text = "Search $resultCountString Cars"
        }

        /**
         * Dispatches on the item's type string. Types other than the three listed do nothing, and
         * nothing runs at all when the fragment has no context.
         */
        override fun onRecommendedClick(currentFilterItem: PopularSearchItem) {
                context?.let { ctx ->
                        when(currentFilterItem.type){
                                "search" -> {
                                        populateSearchFilter(currentFilterItem.params)
                                        FirebaseEventTracker.logEvent("recommended_search_click", mapOf("context" to "home_screen_journey","filters" to currentFilterItem.params))
                                }
                                "searchDealer" -> {
                                        FirebaseEventTracker.logEvent("search_dealers_click", mapOf("context" to "home_screen_journey"))
                                        // findNavController() is called only while the fragment
                                        // still has a view.
                                        view?.let { findNavController().navigate(
                                                HomeFragmentDirections.navigationToSearchResultsFragment(filter = true, isDealer = true)
                                        ) }
                                }
                                "external" -> {
                                        Utils.intentWebURL(ctx, currentFilterItem.params)
                                        FirebaseEventTracker.logEvent("private_journey_start_click", mapOf("context" to "home_screen_journey"))
                                }

                        }

                }
        }

        /**
         * Navigation failures from invalid actions are printed and swallowed, so a repeated tap
         * leaves the user where they are instead of crashing.
         */
        private fun navigateOnce(view: View, action: NavDirections) {
                try {
                        Navigation.findNavController(view)
                                .navigate(action)
                } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                }
        }

        /**
         * Parses params of the form key=value. The key's first letter is title-cased with the
         * default locale so it matches the map keys populateFilters reads; for example
         * "minPrice=5000" becomes MinPrice → "5000". Only the first two parts of the split are
         * used.
         */
        private fun populateSearchFilter(params: String) {
                val splitParam = params.split("=")
                // The whole shared map is replaced, so any filters chosen before are dropped in
                // favour of the single recommended one.
                SearchFragment.mFilterMap = linkedMapOf()
                SearchFragment.recommended = true
                SearchFragment.mFilterMap[splitParam[0].replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                        ) else it.toString()
                }] = splitParam[1]
                this.view?.let {
                        // Navigates by action id rather than generated directions, so the results
                        // screen gets no filter or dealer arguments.
                        Navigation.findNavController(it).navigate(R.id.navigationToSearchResultsFragment)
                }
        }
}
