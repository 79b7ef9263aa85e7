/*
 * Binds saved searches to cards in a RecyclerView. setData swaps in a new list and triggers a full
 * rebind. Each bind flattens the search's mapData text into comma-separated entries and shows them
 * in a nested ListView. That ListView is sized to the summed height of its rows. Taps go back
 * through ItemClickListener: the save toggle reports the SavedSearch, while a tap on the card or
 * on any row reports the flattened entry list.
 */
package ie.evdavia.android.view.save

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.ListView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.databinding.SaveSearchItemBinding
import ie.evdavia.android.data.roomdata.SavedSearch

class SavedSearchAdapter(
    private val recyclerViewInterface: ItemClickListener,
    private val context : Context
) :
    RecyclerView.Adapter<SavedSearchAdapter.MapViewHolder>() {

    /**
     * Starts empty, so getItemCount returns zero until setData is called.
     */
    private var savedSearch = listOf<SavedSearch>()

    interface ItemClickListener {
        fun onSaveClicked(savedSearch: SavedSearch)
        fun onSearchClicked(savedSearch: List<String>)
    }

    inner class MapViewHolder(val binding: SaveSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val cardView: CardView = binding.saveSearchItem

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapViewHolder {

        val binding =
            SaveSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapViewHolder(binding)
    }


    override fun onBindViewHolder(holder: MapViewHolder, position: Int) {

        val search = savedSearch[position]
        // Strips braces and double quotes so object-like text becomes plain pairs, for example
        // {"make":"Ford","year":"2019"} becomes make:Ford,year:2019.
        val string = search.mapData
            .replace("{", "")
            .replace("}", "")
            .replace("\"", "")
        // Splits on every comma, giving one entry per pair, such as make:Ford and year:2019.
        val list = string.split(",")
        val map = mutableMapOf<String, String>()
        if(list.isNotEmpty()){
            for(keyValue in list){
                // Splits at each colon and keeps only the first two pieces, so make:Ford maps make
                // to Ford and an entry with no colon is skipped.
                val parts = keyValue.split(":")
                if (parts.size > 1) {
                    map[parts[0]] = parts[1]
                }
            }
        }
        // Each row shows a raw entry such as make:Ford, using the platform's simple spinner item
        // layout.
        holder.binding.filterList.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, list)
        // Must run after the adapter is set, because the sizing helper reads its rows from
        // listView.adapter.
        setListViewHeightBasedOnItems(holder.binding.filterList )
        // Every shown search is already saved, so the toggle starts checked; a tap on it is passed
        // to onSaveClicked.
        holder.binding.saveButton.isChecked = true
        holder.binding.saveButton.setOnClickListener {
            recyclerViewInterface.onSaveClicked(search)
        }

        holder.binding.filterList.setOnItemClickListener {_, _, _, _ ->
            recyclerViewInterface.onSearchClicked(list)
        }
        holder.cardView.setOnClickListener {
            recyclerViewInterface.onSearchClicked(list)
        }
    }

    override fun getItemCount(): Int {
        return savedSearch.size
    }
    fun setData(savedSearch: List<SavedSearch>) {
        this.savedSearch = savedSearch
        // Invalidates every position rather than computing which items changed.
        notifyDataSetChanged()
    }

    /**
     * Fixes the ListView's height to all its rows plus the dividers between them, so it does not
     * scroll inside the card.
     */
    private fun setListViewHeightBasedOnItems(listView: ListView) {
        val listAdapter: ListAdapter = listView.adapter ?: return
        var totalItemsHeight = 0
        val itemCount = listAdapter.count

        for (i in 0 until itemCount) {
            // Each row is built fresh with no recycled view and measured at the list's current
            // width with unbounded height; for example, three 40px rows with a 2px divider give
            // 40*3 + 2*2 = 124.
            val item: View = listAdapter.getView(i, null, listView)
            item.measure(
                View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED
            )
            totalItemsHeight += item.measuredHeight
        }

        val params = listView.layoutParams
        params.height = totalItemsHeight + listView.dividerHeight * (listAdapter.count - 1)
        listView.layoutParams = params
        listView.requestLayout()
    }
}
