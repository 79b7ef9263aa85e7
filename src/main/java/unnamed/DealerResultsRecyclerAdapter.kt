/*
 * Feeds a RecyclerView with dealer rows followed by one footer row. addDealers merges each page of
 * results into the shared results list, skipping dealers whose id is already present, then picks a
 * full refresh or a range insert. getItemCount and getItemViewType reserve the last position for
 * the footer. Card and call-button taps go to the ItemClickListener with the dealer's id or first
 * phone number.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.databinding.DealerResultsCellBinding
import com.nordavex.evdavia.databinding.SearchFooterViewBinding
import ie.evdavia.android.data.jsondata.stock.dealer.DealerResults
import ie.evdavia.android.data.jsondata.stock.dealer.Result

class DealerResultsRecyclerAdapter (
    private val results: ArrayList<Result>,
    private val recyclerViewInterface: ItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = null

    interface ItemClickListener {
        fun onStockClicked(dealerId: String)
        fun onCallClicked(phone: String)
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    fun addDealers(newStock: DealerResults, recyclerView: RecyclerView, context: Context?) {
        this.context = context
        // A response with null results leaves the list unchanged and sends no notification.
        val newItems = newStock.results ?: return
        val totalPages = newStock.totalPages
        // A response reporting one total page replaces the current rows instead of appending to
        // them.
        if (totalPages == 1)
            results.clear()
        // A new item is kept only when no existing row shares its id; duplicates within newItems
        // itself are all kept.
        val uniqueDealers = newItems.filter { newItem ->
            results.none { existingItem ->
                existingItem.id == newItem.id
            }
        }

        val startPosition = results.size
        results.addAll(uniqueDealers)

        // Example: an empty or just-cleared list plus 10 dealers gives a full refresh and a scroll
        // to the top, while 20 rows plus 5 new dealers gives notifyItemRangeInserted(20, 5).
        if (startPosition == 0) {
            notifyDataSetChanged()
            recyclerView.scrollToPosition(0)
        } else {
            notifyItemRangeInserted(startPosition, uniqueDealers.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 20 dealers, positions 0 to 19 are dealer rows and position 20 is the footer.
        return if (position == results.size) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
    }

    /**
     * The extra slot keeps the footer present even when there are no dealers.
     */
    override fun getItemCount(): Int = results.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val binding = DealerResultsCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        } else {
            val binding = SearchFooterViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FooterViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val data = results[position]
            val binding = holder.binding

            Log.d("Adapter", "Total items: ${itemCount}, Position: $position")

            binding.dealerName.text = data.name ?: ""
            binding.dealerName.visibility = if (data.name.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.variant.text = data.address.address + ", " + data.address.county
            binding.variant.visibility = View.VISIBLE

            binding.carStock.text = data.stock.total.toString()
            binding.carStock.visibility = View.VISIBLE

            // Listeners are set again on every bind, so a recycled holder reports the dealer it
            // currently shows.
            binding.dealerListCard.setOnClickListener {
                recyclerViewInterface.onStockClicked(data.id)
            }
            binding.callDealerButton.setOnClickListener {
                recyclerViewInterface.onCallClicked(data.telephoneOne)
            }

        } else if (holder is FooterViewHolder) {
            Log.d("Adapter", "Footer View shown")
        }
    }

    inner class ItemViewHolder(val binding: DealerResultsCellBinding) : RecyclerView.ViewHolder(binding.root)
    inner class FooterViewHolder(val binding: SearchFooterViewBinding) : RecyclerView.ViewHolder(binding.root)

}
