/*
 * Shows one row per DealersItem and turns each row into one of two layouts. A row named
 * "DealerName" becomes a free-text keyword field, and every other row becomes a tappable card
 * showing its name and the value stored under that name in SearchFragment.mDealerFilterMap. Both
 * layouts report back through ItemClickListener: cards use the two-argument onFilterClick, and the
 * keyword field uses the three-argument one with the typed text. Shown values are read from the
 * shared map only at bind time, so a row reflects a map change only after it is bound again.
 */
package ie.evdavia.android.view.search.filter.dealer

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.databinding.FilterLayoutBinding
import ie.evdavia.android.data.jsondata.filter.dealer.Dealers
import ie.evdavia.android.data.jsondata.filter.dealer.DealersItem
import ie.evdavia.android.view.search.SearchFragment

class SearchDealerRecyclerAdapter(
    private val dealers: Dealers,
    private val recyclerViewInterface: ItemClickListener
) : RecyclerView.Adapter<SearchDealerRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches it
        // itself.
        val binding =
            FilterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = dealers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filter = dealers[position]
        holder.binding.apply {
            // Only the exact string "DealerName" selects the keyword layout. Both branches set all
            // three visibilities because a recycled holder may last have shown the other layout.
            if (filter.name == "DealerName") {
                filtersListCard.visibility = View.GONE
                keywordCard.visibility = View.VISIBLE
                keywordTitle.visibility = View.VISIBLE
                // Taken from the field's context and used to hide the keyboard after each
                // submission.
                val inputMethodManager = keywordItemTitle.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // Submits the typed dealer name when a keyboard action is pressed
                keywordItemTitle.setOnEditorActionListener { v, actionId, event ->
                    when (actionId) {
                        // Done reports the text, hides the keyboard and also clears focus.
                        EditorInfo.IME_ACTION_DONE -> {
                            val keyword = keywordItemTitle.text.toString()
                            recyclerViewInterface.onFilterClick(position, filter, keyword)
                            inputMethodManager.hideSoftInputFromWindow(keywordItemTitle.windowToken, 0)
                            // The focus listener below is detached while focus is cleared, so the
                            // keyword is reported only once.
                            val focusListener = keywordItemTitle.onFocusChangeListener
                            keywordItemTitle.onFocusChangeListener = null
                            keywordItemTitle.clearFocus()
                            keywordItemTitle.onFocusChangeListener = focusListener
                            true
                        }
                        // Search and Next report the text and hide the keyboard but keep focus, so
                        // the focus listener reports the text again when focus later leaves.
                        EditorInfo.IME_ACTION_SEARCH -> {
                            val keyword = keywordItemTitle.text.toString()
                            recyclerViewInterface.onFilterClick(position, filter, keyword)
                            inputMethodManager.hideSoftInputFromWindow(keywordItemTitle.windowToken, 0)
                            true
                        }
                        EditorInfo.IME_ACTION_NEXT -> {
                            val keyword = keywordItemTitle.text.toString()
                            recyclerViewInterface.onFilterClick(position, filter, keyword)
                            inputMethodManager.hideSoftInputFromWindow(keywordItemTitle.windowToken, 0)
                            true
                        }
                        else -> false
                    }
                }
                // Restores the stored dealer name so a rebound row shows the map value. If there
                // is no entry, the field keeps whatever text it already holds.
                if(SearchFragment.mDealerFilterMap["DealerName"] != null) {
                    keywordItemTitle.setText(SearchFragment.mDealerFilterMap["DealerName"])
                }
                // Losing focus reports the current text, which is an empty string if the field was
                // cleared.
                keywordItemTitle.setOnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus) {
                        val keyword = keywordItemTitle.text.toString()
                        recyclerViewInterface.onFilterClick(position, filter, keyword)
                        inputMethodManager.hideSoftInputFromWindow(keywordItemTitle.windowToken, 0)
                        keywordItemTitle.clearFocus()
                    }
                }
            } else {
                keywordCard.visibility = View.GONE
                keywordTitle.visibility = View.GONE
                filtersListCard.visibility = View.VISIBLE
                itemTitle.text = filter.name
                // This is null when the map has no entry for the name, and the description then
                // shows empty.
                itemDescription.text = SearchFragment.mDealerFilterMap[filter.name]
                // The position captured at bind time is what the listener receives.
                filtersListCard.setOnClickListener {
                    recyclerViewInterface.onFilterClick(position, filter)
                }
            }
        }
    }

    inner class ViewHolder(val binding: FilterLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The first overload handles card taps, and the second handles keyword submissions along with
     * the typed text.
     */
    interface ItemClickListener {
        fun onFilterClick(position: Int, filter: DealersItem)
        fun onFilterClick(position: Int, filter: DealersItem, name: String)
    }
}
