/*
 * Feeds a fixed list of popular-search items into a RecyclerView, inflating one
 * PopularSearchItemBinding per row, setting its title text and loading its image by URL with
 * Picasso. Taps are not handled here but passed to the ItemClickListener given at construction,
 * which receives the tapped item. The list is set once in the constructor; the adapter has no way
 * to replace it.
 */
package ie.evdavia.android.view.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nordavex.evdavia.databinding.PopularSearchItemBinding
import com.squareup.picasso.Picasso

import ie.evdavia.android.data.jsondata.home.PopularSearchItem

class HomeRecommendedRecyclerAdapter(
    private val recommendedItem: List<PopularSearchItem>,
    private val recyclerViewInterface: ItemClickListener,
) : RecyclerView.Adapter<HomeRecommendedRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = PopularSearchItemBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return recommendedItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The item is captured by the click listener below, so a tap reports the item that was
        // bound to this row at that time.
        val currentFilterItem = recommendedItem[position]

        with(holder.binding) {

            recommendedTitle.text = currentFilterItem.text

            Picasso.get().load(currentFilterItem.imageUrl).into(imageView)

            // Handle item click using the interface
            recommendedItem.setOnClickListener {
                recyclerViewInterface.onRecommendedClick(currentFilterItem)
            }

        }

    }

    interface ItemClickListener {
        fun onRecommendedClick(currentFilterItem: PopularSearchItem)
    }

    inner class ViewHolder(val binding: PopularSearchItemBinding) : RecyclerView.ViewHolder(binding.root)

}
