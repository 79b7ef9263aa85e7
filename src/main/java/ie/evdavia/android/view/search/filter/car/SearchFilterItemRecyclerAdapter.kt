/*
 * Shows the values of one car filter as a list, with an extra "Any" row on top. Adapter positions
 * are shifted by one against the filters list: row 0 is Any and row n shows filters[n - 1]. A tap
 * passes the index into filters, or -1 for Any, together with the whole list. The
 * ItemClickListener can then look up the chosen Item itself.
 */
package ie.evdavia.android.view.search.filter.car

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.databinding.FilterItemLayoutBinding
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.data.jsondata.filter.car.Item

class SearchFilterItemRecyclerAdapter(
    private val filters: List<Item>,
    private val recyclerViewInterface: ItemClickListener
) : RecyclerView.Adapter<SearchFilterItemRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        ViewHolder(
            FilterItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * The extra row is the leading Any row, so an empty filters list still shows one row.
     */
    override fun getItemCount(): Int = filters.size + 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (position == 0) {
            holder.binding.itemTitle.text = "Any"
            holder.binding.itemText.text = ""
            holder.itemView.setOnClickListener {
                recyclerViewInterface.onFilterClick(-1, filters) // -1 indicates "Any"
            }
        } else {
            val realPosition = position - 1
            val item = filters[realPosition]
            // Price values are numeric names shown as euros, e.g. a name "15000" goes through
            // toInt() into Utils.formatEuro; a null name leaves the title null.
            if (item.parent == "Price") {
                val formattedPrice =
                    item.name?.let { Utils.formatEuro(it.toInt()) }
                holder.binding.itemTitle.text = formattedPrice
            } else {
                holder.binding.itemTitle.text = item.name
            }
            holder.binding.itemText.text = item.count.toString()
            // Real items attach the click to the card view, while the Any row attaches it to the
            // whole item view.
            holder.binding.filterListCard.setOnClickListener {
                recyclerViewInterface.onFilterClick(realPosition, filters)
            }
        }
    }

    inner class ViewHolder(val binding: FilterItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onFilterClick(position: Int, filter: List<Item>)
    }
}
