/*
 * Shows a dealer's stock as a scrolling list of cards, one per Item, each filled from that item's
 * summary. addResults merges a new batch into the shared results list, sorts it by euro price and
 * redraws every row. onBindViewHolder hands each item to NormalViewHolder.bind, which fills the
 * card's views and sends taps on the card or its save button to ItemClickListener. The savedAds
 * list is read by isAdSaved during binding, so addResults replaces it before it asks for the
 * redraw.
 */
package ie.evdavia.android.view.dealer

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.DealerProfileResultsCellBinding
import com.nordavex.evdavia.util.Utils
import com.squareup.picasso.Picasso
import ie.evdavia.android.data.jsondata.stock.car.Item
import ie.evdavia.android.data.jsondata.stock.car.Stock
import ie.evdavia.android.data.roomdata.SavedAdvert

/**
 * The results list passed in is the one addResults changes in place, so the caller's list grows
 * and is reordered along with the adapter.
 */
class DealerStockAdapter(
    private var results: MutableList<Item>,
    private val recyclerViewInterface: ItemClickListener,
    private var savedAds: List<SavedAdvert> = emptyList<SavedAdvert>()
) : RecyclerView.Adapter<DealerStockAdapter.NormalViewHolder>() {

    /**
     * Row taps are passed up through this interface; the adapter itself changes no saved state.
     */
    interface ItemClickListener {
        fun onStockClicked(publicReference: String, position: Int)
        fun onSaveClicked(advert: Item, imageUrl: String?)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NormalViewHolder {
        val binding = DealerProfileResultsCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NormalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        // Both the item and its position at bind time are handed over, because the click listeners
        // set in bind keep that position.
        holder.bind(results[position], position)
    }

    override fun getItemCount(): Int {
        return results.size
    }

    private fun isAdSaved(id: String): Boolean {
        // A linear scan of savedAds is made for every bound row, matching advertId against the
        // item's public reference.
        return savedAds.any { it.advertId == id }
    }

    fun addResults(
        stock: Stock,
        items: List<Item>,
        savedAds: List<SavedAdvert>
    ) {
        // The saved list is replaced before the merge. An incoming item is dropped only if an
        // existing row has an equal publicReference, so duplicates within the same batch are all
        // appended.
        this.savedAds = savedAds
        // Filter out items already present, matched by publicReference
        val uniqueItems = items.filter { newItem ->
            results.none { existingItem ->
                existingItem.summary?.publicReference == newItem.summary?.publicReference
            }
        }
        // Append only unique items to the existing list
        results.addAll(uniqueItems)
        // sortBy is stable and places null prices first. For example, prices 15000, none and 9000
        // end up as none, 9000, 15000, which can move rows already on screen.
        if(results.size> 1) {
            results.sortBy { it.summary?.priceDetail?.euroPrice }
        }
        // A full refresh is needed because the sort can reorder any row, not only the appended
        // ones.
        notifyDataSetChanged()
    }

    inner class NormalViewHolder(private val binding: DealerProfileResultsCellBinding) :
        RecyclerView.ViewHolder(binding.root) {
            fun bind(item: Item, position: Int) {
            Log.d("DealerStockAdapter", "Binding item at position: $position")

            val summary = item.summary
            // Holders are recycled, so each branch must set every view and listener again rather
            // than relying on earlier state.
            if (summary != null) {
                binding.resultsListCard.visibility = View.VISIBLE

                // Set save button state
                binding.saveButton.isChecked = isAdSaved(summary.publicReference ?: "")

                // Load image if available
                val fullSizeImageUrl = summary.imageDetails?.firstOrNull()?.fullSizeImageUrl
                // The image count is the size of imageDetails, and it is shown only when the first
                // entry has a full-size URL.
                if (fullSizeImageUrl != null) {
                    Picasso
                        .get()
                        .load(fullSizeImageUrl)
                        .into(binding.imageView)

                    // Display the number of images available
                    binding.imageCount.text = summary.imageDetails.size.toString()
                } else {
                    // Load a default image if no image URL is available
                    Picasso
                        .get()
                        .load(R.mipmap.ci_coming_soon)
                        .into(binding.imageView)
                    // The count is cleared so that a recycled holder does not keep the number from
                    // an earlier row.
                    binding.imageCount.text = ""
                }

                // AA & Cartell approval visibility
                binding.aaApproved.visibility = if (summary.sale?.aaApproved == true) View.VISIBLE else View.GONE
                binding.cartellApproved.visibility = if (summary.sale?.cartellChecked == true) View.VISIBLE else View.GONE

                // Price
                val price = summary.priceDetail?.euroPrice?.let { Utils.formatEuroWithPOA(it) } ?: "POA"
                binding.price.text = price
                binding.price.visibility = View.VISIBLE

                // Monthly price
                val monthlyPaymentText = summary?.sale?.finance?.monthlyPayment?.let { Utils.formatEuro(it) }
                // The monthly line stays hidden when no finance payment is present, since the text
                // is then null.
                binding.monthlyPrice.text = monthlyPaymentText
                binding.monthlyPrice.visibility = if (!monthlyPaymentText.isNullOrEmpty()) View.VISIBLE else View.GONE

                // Make & Model
                val makesModel = summary.searchDetailSummary?.mmv?.let { "${it.cleanMake} ${it.cleanModel}" }
                binding.makeModel.text = makesModel
                // Visibility is decided from the text just set, so a missing make and model hides
                // the view.
                binding.makeModel.visibility = if (!binding.makeModel.text.isNullOrEmpty()) View.VISIBLE else View.GONE

                // Variant
                val variant = summary.searchDetailSummary?.mmv?.derivative
                binding.variant.text = variant
                binding.variant.visibility = if (!binding.variant.text.isNullOrEmpty()) View.VISIBLE else View.GONE

                // Mileage
                val mileage = summary.vehicle?.mileage?.mileageKm?.let { "${Utils.formatNumber(it)} km" }
                binding.mileage.text = mileage
                binding.mileage.visibility = if (!binding.mileage.text.isNullOrEmpty()) View.VISIBLE else View.GONE

                // Year
                binding.year.text = summary.vehicle?.registrationYear?.toString()
                binding.year.visibility = if (!binding.year.text.isNullOrEmpty()) View.VISIBLE else View.GONE

                // County
                binding.county.text = summary.stockLocation?.county
                binding.county.visibility = if (!binding.county.text.isNullOrEmpty()) View.VISIBLE else View.GONE

                // Click listener
                binding.resultsListCard.setOnClickListener {
                    // The position kept here is the one from the last bind; notifyDataSetChanged
                    // after a sort rebinds rows so it is refreshed.
                    recyclerViewInterface.onStockClicked(summary.publicReference.toString(), position)
                }

                binding.saveButton.setOnClickListener {
                    recyclerViewInterface.onSaveClicked(item, fullSizeImageUrl)
                }
            } else {
                // A card without a summary is hidden and its listeners are removed, so taps on a
                // recycled view cannot report a stale item.
                binding.resultsListCard.visibility = View.GONE
                binding.resultsListCard.setOnClickListener(null)
                binding.saveButton.setOnClickListener(null)
            }
        }
    }
}
