/*
 * Fills the save-search filter list with rows, giving each row its own inflated item binding.
 */
package ie.evdavia.android.view.search.save

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.databinding.SaveSearchFilterItemBinding

class SaveSearchRecyclerAdapter : RecyclerView.Adapter<SaveSearchRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SaveSearchFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The position is ignored, so every row shows the same fixed title and description.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.filterItemTitle.text = "Make"
        holder.binding.filterItemDescription.text = "ALEXXXXXXXXX"
    }

    /**
     * The count is fixed at five and does not depend on any data.
     */
    override fun getItemCount(): Int {
        return 5
    }

    inner class ViewHolder(val binding: SaveSearchFilterItemBinding) : RecyclerView.ViewHolder(binding.root)
}
