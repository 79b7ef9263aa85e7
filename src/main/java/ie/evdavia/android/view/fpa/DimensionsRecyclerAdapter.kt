/*
 * Shows a list of SpecItem entries as description cards, one card per entry, with the entry's name
 * as the title and its description below it. RecyclerView asks for the count, creates holders by
 * inflating the card layout, and then binds entries to them by position.
 */
package ie.evdavia.android.view.fpa

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.databinding.ItemDescriptionCardBinding
import ie.evdavia.android.data.jsondata.fpa.SpecItem

/**
 * Keeps the caller's list itself rather than a copy, so later changes to it show only after the
 * adapter is notified.
 */
class DimensionsRecyclerAdapter(
    private val dimensions: ArrayList<SpecItem>,
) :
    RecyclerView.Adapter<DimensionsRecyclerAdapter.ViewHolder>() {

    inner class ViewHolder(
        val binding: ItemDescriptionCardBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the card to the parent itself.
         */
        return ViewHolder(
            ItemDescriptionCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dimensions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = dimensions[position]
        holder.binding.apply {
            itemTitle.text = currentItem.name
            itemDescription.text = currentItem.description
        }
    }
}
