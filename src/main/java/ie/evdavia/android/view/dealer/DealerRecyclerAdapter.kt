/*
 * Feeds a RecyclerView on a dealer page with one header row for the dealer's profile, followed by
 * one card per stock item. Row count and binding come from the adapter's own `results` list, not a
 * submitted list. `stock` decides whether the header binds, `savedAds` sets each card's save
 * toggle, and `dealerProfile` fills the header. Callers fill the adapter through addResults and
 * addDealerProfile, and every tap is handed to the ItemClickListener. The header row appears only
 * once at least one result exists.
 */
package ie.evdavia.android.view.dealer

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.DealerHeaderViewBinding
import com.nordavex.evdavia.databinding.DealerProfileResultsCellBinding
import com.nordavex.evdavia.util.Utils
import com.squareup.picasso.Picasso
import ie.evdavia.android.data.jsondata.dealerProfile.DealerProfile
import ie.evdavia.android.data.jsondata.fpa.SpecItem
import ie.evdavia.android.data.jsondata.stock.car.Item
import ie.evdavia.android.data.jsondata.stock.car.Result
import ie.evdavia.android.data.jsondata.stock.car.Stock
import ie.evdavia.android.data.roomdata.SavedAdvert
import ie.evdavia.android.util.analytics.FirebaseEventTracker
import ie.evdavia.android.view.fpa.DimensionsRecyclerAdapter

/**
 * Row count and binding read `results` directly, so the list kept by ListAdapter and this diff
 * callback do not decide what is shown.
 */
class DealerRecyclerAdapter(
    private var results: ArrayList<Item>?,
    private val recyclerViewInterface: ItemClickListener,
    dealerProfile: DealerProfile?,
) : ListAdapter<Result, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Result>() {
    /**
     * Two Result entries count as the same when their items lists are equal; content equality
     * falls back to the whole Result's equals.
     */
    override fun areItemsTheSame(oldItem: Result, newItem: Result): Boolean {
        return oldItem.items == newItem.items
    }

    override fun areContentsTheSame(oldItem: Result, newItem: Result): Boolean {
        return oldItem == newItem
    }
}) {

    // Position 0 maps to this type, and every other position maps to VIEW_TYPE_NORMAL.
    private var VIEW_TYPE_HEADER = 0
    private var stock: Stock? = null
    private var dealerProfile: DealerProfile? = dealerProfile
    private val VIEW_TYPE_NORMAL = 1
    // Replaced wholesale by addResults and read by isAdSaved to set each card's save toggle.
    private var savedAds: List<SavedAdvert> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_NORMAL
        }
    }

    // Adds one row for the header, but only when there are results: 3 items give 4 rows, while a
    // null or empty list gives 0, so no header is drawn either.
    override fun getItemCount(): Int {
        val size = results?.size ?: 0
        return if (size > 0) size + 1 else 0
    }

    // Any view type other than the two constants throws IllegalArgumentException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = DealerHeaderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_NORMAL -> {
                val binding = DealerProfileResultsCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NormalViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // The header binds only when the stock's first result has a first item; that item
                // is only checked for null, and the header content itself comes from
                // dealerProfile.
                val item = stock?.results?.get(0)?.items?.getOrNull(0)
                holder.bind(item)
            }
            is NormalViewHolder -> {
                // Position 0 is the header, so the list index is the position minus one: position
                // 3 binds results[2].
                val adjustedPosition = position - 1 // Adjust for header

                if (adjustedPosition >= 0 && adjustedPosition < results!!.size) {
                    holder.bind(results!![adjustedPosition], adjustedPosition)
                    holder.itemView.visibility = View.VISIBLE
                } else {
                    // Out-of-range rows are hidden and logged instead of bound.
                    holder.itemView.visibility = View.GONE
                    Log.e("RecyclerAdapter", "Invalid position: $adjustedPosition (size: ${results?.size})")
                }
            }
        }
    }

    // Always shows the view; isVisible is currently ignored
    private fun setVisibility(view: View, isVisible: Boolean) {
        view.visibility = View.VISIBLE
    }

    // Rebuilds a set of saved advert ids on every call and checks membership, so the work grows
    // with the saved list for each bound card.
    private fun isAdSaved(id: String): Boolean {
        return savedAds.map { it.advertId }.toSet().contains(id)
    }

    inner class HeaderViewHolder(private val binding: DealerHeaderViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item?) {
            // Without a first stock item, the header keeps whatever its views held before.
            if (item == null) return

            dealerProfile?.let { profile ->
                Picasso.get().load(profile.marketing.profileImage).into(binding.imageview)
                binding.dealerName.text = profile.name
                binding.dealerAddress.text = "${profile.address.address}, ${profile.address.county}"

                // Directions and map links are wired only when a longitude is present; otherwise
                // both entries and the divider between them are hidden.
                if (profile.location?.longitude != null) {
                    binding.getDirections.setOnClickListener {
                        recyclerViewInterface.onDealerGetDirectionsClick()
                    }
                    binding.viewOnMap.dealerPageLayout.setOnClickListener {
                        recyclerViewInterface.onDealerViewMapClick()
                    }
                } else {
                    binding.getDirections.visibility = View.GONE
                    binding.dividerOne.visibility = View.GONE
                    binding.viewOnMap.dealerPageLayout.visibility = View.GONE
                }

                // Each tap expands the hours section and rebuilds its content. With weekly hours
                // it shows seven Monday-to-Sunday rows in a fresh DimensionsRecyclerAdapter;
                // without them it falls back to the free-text extraText.
                binding.openingHours.dealerOpeningHoursLayout.setOnClickListener {
                    FirebaseEventTracker.logEvent("dealer_opening_hours_click", mapOf("context" to "dealer_profile_journey"))
                    binding.openingHours.openingHours.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right, 0)
                    binding.openingHours.openHoursList.visibility = View.VISIBLE
                    profile.openHours.open?.let {
                        val list = ArrayList<SpecItem>()
                        list.add(SpecItem("Monday", it.monday))
                        list.add(SpecItem("Tuesday", it.tuesday))
                        list.add(SpecItem("Wednesday", it.wednesday))
                        list.add(SpecItem("Thursday", it.thursday))
                        list.add(SpecItem("Friday", it.friday))
                        list.add(SpecItem("Saturday", it.saturday))
                        list.add(SpecItem("Sunday", it.sunday))
                        binding.openingHours.openHoursList.adapter = DimensionsRecyclerAdapter(list)
                        binding.openingHours.openHoursList.layoutManager = LinearLayoutManager(binding.openingHours.openHoursList.context)
                    } ?: run {
                        binding.openingHours.openHoursText.visibility = View.VISIBLE
                        binding.openingHours.openHoursText.text = profile.openHours.extraText
                    }
                }
                binding.dealerProfileSubBar.spinner.visibility = View.GONE

                binding.aboutUs.additionalInfoTitle.text = "About Us"
                binding.aboutUs.additionalInfoDesc.text = profile.marketing.welcomeText
                binding.aboutUs.additionalInfoDesc.maxLines = 20
                binding.aboutUs.additionalInfoExpand.visibility = View.GONE

                // Phone and website follow the same rule: each is shown and clickable only for a
                // non-blank value, hidden otherwise, and the raw value is passed to the listener.
                if (!profile.telephoneOne.isNullOrBlank()) {
                    binding.phoneDealer.visibility = View.VISIBLE
                    binding.phoneDealer.text = profile.telephoneOne
                    binding.phoneDealer.setOnClickListener {
                        recyclerViewInterface.onDealerCallClick(profile.telephoneOne)
                    }
                } else {
                    binding.phoneDealer.visibility = View.GONE
                }

                if (!profile.website.isNullOrBlank()) {
                    binding.dealerWebsite.visibility = View.VISIBLE
                    binding.dealerWebsite.text = profile.website
                    binding.dealerWebsite.setOnClickListener {
                        recyclerViewInterface.onDealerWebsiteClick(profile.website)
                    }
                } else {
                    binding.dealerWebsite.visibility = View.GONE
                }
            }
        }
    }

    inner class NormalViewHolder(private val binding: DealerProfileResultsCellBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item, adjustedPosition: Int) {
            Log.d("¢¢¢¢¢¢Adapter", "Total items: $itemCount, Position: $position")
            // A card with no summary binds nothing, leaving the recycled view's previous content
            // in place.
            item.summary?.let { summary ->
                Log.d("RecyclerAdapter", "Binding item at position: $position, item: ${summary.searchDetailSummary?.mmv}")
                binding.resultsListCard.visibility = View.VISIBLE
                binding.resultsListCard.alpha = 1.0f // This will make the view fully visible

                // The toggle is checked only when publicReference is non-null and found among the
                // saved adverts; a null reference gives false.
                binding.saveButton.isChecked = summary.publicReference?.let { isAdSaved(it) } == true
                val imageDetails = summary.imageDetails
                val fullSizeImageUrl = imageDetails?.firstOrNull()?.fullSizeImageUrl
                // The first image's URL drives both the photo and the count; with no URL, a
                // placeholder is loaded and imageCount is left unchanged.
                if (fullSizeImageUrl != null) {
                    Picasso.get().load(fullSizeImageUrl).into(binding.imageView)
                    binding.imageCount.text = imageDetails?.size.toString()
                } else {
                    Picasso.get().load(R.mipmap.ci_coming_soon).into(binding.imageView)
                }

                setVisibility(binding.aaApproved, summary.sale?.aaApproved == true)
                setVisibility(binding.cartellApproved, summary.sale?.cartellChecked == true)
                // Without a euro price the text becomes POA, but the next line hides the price
                // view, so no price text shows.
                binding.price.text = summary.priceDetail?.euroPrice?.let { Utils.formatEuroWithPOA(it) } ?: "POA"
                binding.price.visibility = if (summary.priceDetail?.euroPrice != null) View.VISIBLE else View.GONE
                val monthly = summary.sale?.finance?.monthlyPayment
                if (monthly != null) {
                    binding.monthlyPrice.text = Utils.formatEuro(monthly)
                    binding.monthlyPrice.visibility = View.VISIBLE
                } else {
                    binding.monthlyPrice.visibility = View.GONE
                }

                summary.searchDetailSummary?.mmv?.let { mmv ->
                    val makeModel = "${mmv.cleanMake} ${mmv.cleanModel}"
                    binding.makeModel.text = makeModel
                    setVisibility(binding.makeModel, binding.makeModel.text.isNotEmpty())
                }

                binding.variant.text = summary.searchDetailSummary?.mmv?.derivative
                setVisibility(binding.variant, binding.variant.text.isNotEmpty())

                // Kilometres are formatted by Utils.formatNumber and given a " km" suffix; a null
                // mileage leaves the text null.
                val mileage = summary.vehicle?.mileage?.mileageKm?.let { Utils.formatNumber(it) + " km" }
                binding.mileage.text = mileage
                setVisibility(binding.mileage, binding.mileage.text.isNotEmpty())

                binding.year.text = summary.vehicle?.registrationYear?.toString()
                setVisibility(binding.year, binding.year.text.isNotEmpty())

                binding.county.text = summary.stockLocation?.county
                setVisibility(binding.county, binding.county.text.isNotEmpty())

                // Passes the holder's position as the RecyclerView reports it, which counts the
                // header row, so the first stock card reports 1.
                binding.resultsListCard.setOnClickListener {
                    recyclerViewInterface.onStockClicked(summary.publicReference.toString(), saveStatePosition(position))
                }
                val imageUrl = fullSizeImageUrl
                // imageUrl captures the URL from this bind, so the save callback gets this card's
                // image URL, or null when the placeholder was used.
                binding.saveButton.setOnClickListener {
                    recyclerViewInterface.onSaveClicked(item, imageUrl)
                }
            }
        }
    }

    // Host-side callbacks; the adapter only forwards taps and does no calling, browsing or saving
    // itself.
    interface ItemClickListener {
        fun onStockClicked(publicReference: String, position: Int)
        fun onSaveClicked(advert: Item, imageUrl: String?)
        fun onDealerGetDirectionsClick()
        fun onDealerViewMapClick()
        fun onDealerCallClick(dealerTelephone: String?)
        fun onDealerWebsiteClick(dealerURL: String?)
    }

    // Replaces the profile and rebinds every row, which refreshes the header.
    fun addDealerProfile(dealerProfile: DealerProfile) {
        this.dealerProfile = dealerProfile
        notifyDataSetChanged()
    }

    // Stores the stock, saved adverts and dealer, replacing earlier values, then merges newResults
    // into results.
    fun addResults(stock: Stock, newResults: List<Item>, savedAdverts: List<SavedAdvert>, dealer: DealerProfile?) {
        this.stock = stock
        savedAds = savedAdverts
        dealerProfile = dealer

        // New items are appended, only those not already equal to an existing entry. Nothing
        // here notifies the adapter, so rows change on the next notify.
        if (results.isNullOrEmpty()) {
            // A null list is created here, so later calls append to the same list.
            if (results == null) results = ArrayList()
            // Each new item is compared by Item equals against results as they stood before this
            // call, so equal items repeated inside newResults are all added.
            val nonDuplicateResults = newResults.filter { it !in results!! }
            results?.addAll(nonDuplicateResults)
        } else {
            val nonDuplicateResults = newResults.filter { it !in results!! }
            results?.addAll(nonDuplicateResults)
        }
    }

    private fun saveStatePosition(position: Int): Int = position
}
