/*
 * Binds locally saved adverts to result cards and checks each one against a second list of fetched
 * adverts to find expired ones. setData replaces both lists and redraws every row. For each row,
 * onBindViewHolder searches the second list for an expired entry with the same id. If it finds
 * one, that entry's price, derivative, county and year take precedence over the stored values, and
 * opening the card is disabled. The item count follows the local list only, and clicks go out
 * through ItemClickListener.
 */
package ie.evdavia.android.view.save

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.SearchResultsCellBinding
import com.nordavex.evdavia.util.Utils
import com.squareup.picasso.Picasso

import ie.evdavia.android.data.jsondata.saved.SavedAd
import ie.evdavia.android.data.roomdata.SavedAdvert

 class SavedAdvertAdapter(
    private val recyclerViewInterface: ItemClickListener
) : RecyclerView.Adapter<SavedAdvertAdapter.ViewHolder>() {

    private var savedAdverts: List<SavedAdvert> = emptyList()
    /**
     * Only entries whose status is "expired" affect binding; all others are ignored.
     */
    private var savedAdvertsNew: List<SavedAd> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SearchResultsCellBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = savedAdverts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val savedAdvert = savedAdverts[position]
        val binding = holder.binding
        var expired = false
        var searchResult: SavedAd? = null

        // A linear scan runs for every bound row; if several entries match, the last one wins.
        savedAdvertsNew.forEach {
            if (it.id == savedAdvert.advertId && it.status == "expired") {
                expired = true
                searchResult = it
            }
        }

        // A null or blank URL loads the bundled placeholder image instead.
        if(savedAdvert.imageUrl.isNullOrBlank()) {
            Picasso.get().load(R.mipmap.ci_coming_soon).into(binding.imageView)
        } else {
            Picasso.get().load(savedAdvert.imageUrl).into(binding.imageView)
        }

        binding.makeModel.text = savedAdvert.advertTitle
        binding.makeModel.visibility = View.VISIBLE
        binding.mileage.text = "${savedAdvert.mileageKm} km"
        binding.mileage.visibility = View.VISIBLE

        // With no monthly price the text is cleared and the view hidden, so a recycled card shows
        // no stale value.
        savedAdvert.monthlyPrice?.let {
            binding.monthlyPrice.text = Utils.formatEuro(it)
            binding.monthlyPrice.visibility = View.VISIBLE
        } ?: run {
            binding.monthlyPrice.text = ""
            binding.monthlyPrice.visibility = View.GONE
        }

        // A match's price, truncated to Int (14500.9 shows as 14500), replaces the stored one. With
        // no match or no price, the stored price shows.
        savedAdvert.euroPrice?.let {
            if(searchResult != null && searchResult!!.price!=null && it == searchResult!!.price!!.toInt()) {
                binding.price.text = Utils.formatEuro(it)
                binding.price.visibility = View.VISIBLE
            } else {
                binding.price.text =
                    if(searchResult != null && searchResult!!.price!=null) Utils.formatEuro(searchResult!!.price!!.toInt()) else Utils.formatEuro(it)
                binding.price.visibility = View.VISIBLE
            }
        } ?: run {
            binding.price.text = ""
            binding.price.visibility = View.GONE
        }

        // When the stored and matched derivatives differ, the matched one is shown, as county and
        // year below do.
        if(searchResult?.derivative != null && savedAdvert.derivative != searchResult?.derivative) {
            binding.variant.text = searchResult?.derivative
            binding.variant.visibility = View.VISIBLE
        } else {
            binding.variant.text = savedAdvert.derivative
            binding.variant.visibility = View.VISIBLE
        }

        if(searchResult?.county != null && savedAdvert.county != searchResult?.county) {
            // A non-null but empty matched county falls back to the stored county.
            if (searchResult!!.county!!.isNotEmpty()) {
                binding.county.text = searchResult?.county
            } else {
                binding.county.text = savedAdvert.county
            }
            binding.county.visibility = View.VISIBLE
        } else {
            // Without a stored county the view becomes INVISIBLE, keeping its space in the layout,
            // unlike the hidden prices.
            if(savedAdvert.county == null || (savedAdvert.county != null && savedAdvert.county!!.isEmpty()) ) {
                binding.county.visibility = View.INVISIBLE
            } else {
                binding.county.text = savedAdvert.county
                binding.county.visibility = View.VISIBLE
            }
        }

        // Unlike county, the year is always made visible, even when the stored value is null.
        if(searchResult?.yearHalfYear != null && savedAdvert.ieYearHalfYear != searchResult?.yearHalfYear) {
            if (searchResult!!.yearHalfYear!!.isNotEmpty()) {
                binding.year.text = searchResult?.yearHalfYear
            } else {
                binding.year.text = savedAdvert.ieYearHalfYear
            }
            binding.year.visibility = View.VISIBLE
        } else {
            binding.year.text = savedAdvert.ieYearHalfYear
            binding.year.visibility = View.VISIBLE
        }

        // Every row here is a saved advert, so the save toggle always starts checked.
        binding.saveButton.isChecked = true

        val advertId = savedAdvert.advertId
        // Both branches set the click listener, so a recycled holder never keeps an earlier row's
        // listener; expired rows get none.
        if (!expired) {
            binding.carNotAvailableText.visibility = View.GONE
            binding.resultsListCard.setOnClickListener {
                recyclerViewInterface.onAdvertClicked(advertId)
            }
        } else {
            binding.carNotAvailableText.visibility = View.VISIBLE
            binding.resultsListCard.setOnClickListener(null)
        }

        binding.saveButton.setOnClickListener {
            // The whole stored record is passed out, not just its id.
            recyclerViewInterface.onSaveClicked(savedAdvert)
        }
    }

    interface ItemClickListener {
        fun onAdvertClicked(publicReference: String)
        fun onSaveClicked(savedAdvert: SavedAdvert)
    }

    inner class ViewHolder(val binding : SearchResultsCellBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both lists are swapped together and every row is rebound, because each row's display depends
     * on both lists.
     */
    fun setData(savedAdvertsLocal: List<SavedAdvert>, savedAdverts: List<SavedAd>) {
        this.savedAdverts = savedAdvertsLocal
        this.savedAdvertsNew = savedAdverts
        notifyDataSetChanged()
    }
}
