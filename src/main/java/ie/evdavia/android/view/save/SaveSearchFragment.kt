/*
 * Shows the saved searches from a view model's live data and lets the user rerun or delete each
 * one. When the list is empty, it shows an empty-state message and a button that goes to search.
 * Rerunning a search rebuilds the shared filter map on SearchFragment from "key:value" strings,
 * then navigates to search results. Deleting passes the search's map data to the view model. The
 * view model is assigned only inside onCreateView's context block, so onSaveClicked depends on
 * that block having run.
 */
package ie.evdavia.android.view.save

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.nordavex.evdavia.databinding.SaveSearchLayoutBinding
import com.nordavex.evdavia.view.save.SaveFragmentDirections

import ie.evdavia.android.data.roomdata.SavedSearch
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.android.viewmodel.SaveSearchViewModel

class SaveSearchFragment : BaseFragment(), SavedSearchAdapter.ItemClickListener {

    /**
     * Set only when onCreateView runs with a non-null context; onSaveClicked reads it without a
     * check.
     */
    private lateinit var savedSearchViewModel: SaveSearchViewModel
    private lateinit var binding: SaveSearchLayoutBinding

    override fun onResume() {
        super.onResume()
        // The screen name is recorded only when this flag allows it.
        if (trackScreenView) {
            setCurrentScreen("saved_search_journey")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SaveSearchLayoutBinding.inflate(inflater,container,false)
        val view: View = binding.root
        // The adapter, layout manager, button listener and observer are all set up only when the
        // context is non-null; otherwise the bare inflated view is returned.
        context?.let { ctx ->
            val adapter = SavedSearchAdapter(this,ctx)

            binding.savedSearchItemList.adapter = adapter
            binding.savedSearchItemList.layoutManager = LinearLayoutManager(ctx)

            binding.homeSearchButton.setOnClickListener {
                it.let {
                    val action = SaveFragmentDirections
                        .actionNavigationSaveToNavigationSearchResults()
                    Navigation.findNavController(it).navigate(action)
                }
            }

            // The view model is scoped to the fragment, while observation uses viewLifecycleOwner,
            // so each recreated view attaches one fresh observer.
            savedSearchViewModel = ViewModelProvider(this).get(SaveSearchViewModel::class.java)
            savedSearchViewModel.readAllData.observe(
                viewLifecycleOwner
            ) { savedSearch ->
                if(savedSearch.isEmpty()){
                    binding.emptySaveText.visibility = View.VISIBLE
                    binding.homeSearchButton.visibility = View.VISIBLE
                } else {
                    binding.emptySaveText.visibility = View.GONE
                    binding.homeSearchButton.visibility = View.GONE
                }
                // The adapter gets every emission, including an empty list, so deleted entries
                // disappear from the list.
                adapter.setData(
                    savedSearch
                )
            }
        }

        return view
    }

    override fun onSearchClicked(savedSearch: List<String>) {
        this.let {
            it.view?.let { it1 ->
                SearchFragment.mFilterMap = mutableMapOf()
                // Empty strings are skipped; "make:Ford" becomes key "make" with value "Ford".
                savedSearch.forEach { string ->
                    if(string.isNotEmpty()) {
                        // each saved filter is stored as "key:value"
                        val entry = string.split(":")
                        SearchFragment.mFilterMap[entry[0]] = entry[1]
                    }
                }

                val action = SaveFragmentDirections
                    .actionNavigationSaveToNavigationSearchResults()
                // Navigation happens only while the fragment has a view; with no view the click
                // does nothing.
                Navigation.findNavController(it1).navigate(action)
            }
        }
    }

    override fun onSaveClicked(savedSearch: SavedSearch) {
        savedSearchViewModel.deleteSavedSearch(savedSearch.mapData)
    }
}
