/*
 * Lists the car filter categories as cards, each with a spaced title, the current selection text
 * and an enabled state. The rows come from a mutable ArrayList. updateFilters replaces its
 * contents in place after DiffUtil compares the old and new lists, so only changed rows are
 * redrawn. Null entries keep their row but have their content hidden. Tapping an enabled card
 * hands its position and MFilterItem to the ItemClickListener.
 */
package ie.evdavia.android.view.search.filter.car

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FilterLayoutBinding
import ie.evdavia.android.data.jsondata.filter.car.MFilterItem
import ie.evdavia.android.view.search.SearchFragment

class SearchFilterRecyclerAdapter(
    private var filters: ArrayList<MFilterItem?>,
    private val recyclerViewInterface: ItemClickListener,
    private val context: Context
) : RecyclerView.Adapter<SearchFilterRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        ViewHolder(
            FilterLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filters[position]
        holder.bind(item, position)
    }

    /**
     * The diff must run before clear(), because FilterDiffCallback holds this same filters list as
     * its old list; clearing first would diff against an empty list.
     */
    fun updateFilters(newFilters: List<MFilterItem?>) {
        val diffCallback = FilterDiffCallback(this.filters, newFilters)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        this.filters.clear()
        this.filters.addAll(newFilters)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ViewHolder(
        val binding: FilterLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            filter: MFilterItem?,
            position: Int
        ) {
            filter?.let { filter ->
                binding.filtersListCardItem.visibility = View.VISIBLE
                val title =
                    filter.name?.let {
                        // Puts a space before each capital that follows a lowercase letter, e.g.
                        // "FuelType" becomes "Fuel Type"; $1 is the captured capital.
                        it.replace(Regex("(?<=[a-z])([A-Z])"),
                            " $1")
                    }
                val titleText = if (title?.contains("Mileage") == true) "$title (km)" else title
                binding.itemTitle.text = titleText
                // The key is the raw name with spaces removed, e.g. "Fuel Type" reads key
                // "FuelType" from SearchFragment.mFilterMap.
                binding.itemDescription.text = SearchFragment.mFilterMap[filter.name?.replace(" ", "")]

                // A null or false enabled disables the card, so the click listener below does not
                // fire, and paints it light gray instead of primary_medium.
                binding.filtersListCard.isEnabled = filter.enabled == true
                binding.filtersListCardItem.setBackgroundColor(if (filter.enabled == true) ContextCompat.getColor(context, R.color.primary_medium) else Color.LTGRAY)
                binding.filtersListCard.setOnClickListener {
                    recyclerViewInterface.onFilterClick(position, filter)
                }
            } ?: run {
                // Only the inner item is hidden; the row stays in the adapter, so positions still
                // match the filters list.
                binding.filtersListCardItem.visibility = View.GONE // Hide the item if filter is null
            }
        }
    }

    class FilterDiffCallback(
        private val oldList: List<MFilterItem?>,
        private val newList: List<MFilterItem?>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by name, so two entries with null names, or two null entries, count
            // as the same item.
            return oldList[oldItemPosition]?.name == newList[newItemPosition]?.name
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents compare with equals, so a row with a matching name is still rebound when
            // the item differs.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    interface ItemClickListener {
        fun onFilterClick(position: Int, filter: MFilterItem?)
    }
}
