/*
 * Shows the user's saved adverts in a list, with an empty-state message and a search button when
 * there are none. Two LiveData streams from SaveAdvertViewModel run in sequence: the stored
 * saved-advert rows from readAllData give the advert IDs for fetchSavedAds, and the fetched
 * results on savedAds are paired with those stored rows in the adapter. The fragment is also the
 * adapter's click listener, opening an advert by its public reference or deleting a saved row by
 * its advert ID.
 */
package ie.evdavia.android.view.save

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.SaveAdvertLayoutBinding
import com.nordavex.evdavia.view.save.SaveFragmentDirections

import ie.evdavia.android.data.roomdata.SavedAdvert
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.viewmodel.SaveAdvertViewModel

class SaveAdvertFragment : BaseFragment(), SavedAdvertAdapter.ItemClickListener {

    private lateinit var binding: SaveAdvertLayoutBinding
    private lateinit var savedAdvertViewModel: SaveAdvertViewModel
    /**
     * A reused buffer, cleared on each emission so it holds exactly the IDs of the latest stored
     * rows.
     */
    private val advertIds = mutableListOf<String>()
    /**
     * The latest stored rows, kept so the savedAds observer can pass them to the adapter together
     * with the fetched data.
     */
    private var savedAdvertsLocal: List<SavedAdvert> = emptyList()

    override fun onResume() {
        super.onResume()
        if (trackScreenView) {
            setCurrentScreen("saved_ad_journey")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = SaveAdvertLayoutBinding.inflate(inflater, container, false)
        val view = binding.root

        // clear back stack
        findNavController().clearBackStack(R.id.saveAdvertFragment)

        val dataAdapter = SavedAdvertAdapter(this)

        binding.apply {
            savedAdvertItemList.apply {
                adapter = dataAdapter
                layoutManager = LinearLayoutManager(context)
            }
        }

        binding.homeSearchButton.setOnClickListener {
            val action =
                SaveFragmentDirections.actionNavigationSaveToNavigationSearchResults()
            Navigation.findNavController(it).navigate(action)
        }

        savedAdvertViewModel = ViewModelProvider(this)[SaveAdvertViewModel::class.java]

        savedAdvertViewModel.readAllData.observe(viewLifecycleOwner) { savedAdverts ->
            // Store local saved adverts
            savedAdvertsLocal = savedAdverts
            // The request asks for the advert IDs now stored, and only those
            advertIds.clear()
            advertIds.addAll(savedAdverts.map { it.advertId })

            // Fetch the saved ads for the collected IDs
            savedAdvertViewModel.fetchSavedAds(advertIds)
        }

        savedAdvertViewModel.savedAds.observe(viewLifecycleOwner) { savedAds ->
            // Check if savedAds is empty
            if (savedAds.isNotEmpty()) {
                binding.emptySaveText.visibility = View.GONE
                binding.homeSearchButton.visibility = View.GONE
            } else {
                binding.emptySaveText.visibility = View.VISIBLE
                binding.homeSearchButton.visibility = View.VISIBLE
            }

            // Update your adapter
            dataAdapter.setData(savedAdvertsLocal, savedAds)
        }


        return view
    }

    override fun onAdvertClicked(publicReference: String) {
        // If the view has already been destroyed, the tap is dropped instead of navigating.
        view?.let { safeView ->
            val action =
                SaveFragmentDirections.actionSaveFragmentToFpaFragment(publicReference, false)
            Navigation.findNavController(safeView).navigate(action)
        }

    }

    override fun onSaveClicked(savedAdvert: SavedAdvert) {
        // The list is not changed here; it updates only when the observers above receive new data.
        savedAdvertViewModel.deleteSavedAdvertById(savedAdvert.advertId) // Pass the advertId to delete
    }

}
