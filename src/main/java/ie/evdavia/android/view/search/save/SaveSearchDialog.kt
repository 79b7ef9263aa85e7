/*
 * Shows a bottom sheet with a vertical list of search filters, and closes it when the save button
 * is tapped. onCreateView creates the binding that onViewCreated then uses, so the binding must
 * not be read before onCreateView has run.
 */
package ie.evdavia.android.view.search.save

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordavex.evdavia.databinding.SaveSearchDialogBinding
import com.nordavex.evdavia.viewmodel.SearchResultsViewModel

class SaveSearchDialog : BottomSheetDialogFragment() {

    private lateinit var binding: SaveSearchDialogBinding
    private lateinit var viewModel: SearchResultsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SaveSearchDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity: FragmentActivity = this.requireActivity()
        val adapter = SaveSearchRecyclerAdapter()
        binding.saveSearchFilterListRecycler.adapter = adapter
        binding.saveSearchFilterListRecycler.layoutManager = LinearLayoutManager(this.context)

        // Scoped to the host activity, so this is the same view model that any other fragment gets
        // when it asks that activity's provider.
        viewModel = ViewModelProvider(activity).get(SearchResultsViewModel::class.java)

        binding.saveSearchButton.setOnClickListener {
            saveAction()
        }
    }

    /**
     * This only dismisses the sheet. Nothing is read from the view model or the list.
     */
    private fun saveAction() {
        this.dismiss()
    }

}
