/*
 * Results arrive through the constructor (page 1) and through addResults. Each page becomes a
 * block of Row values in a map keyed by page. The flattened rows list, which always ends with the
 * footer, is what the RecyclerView reads. A row's kind picks its view type and holder. Advert
 * holders show the item and its save state from the latest saved-ads list, and report taps to
 * ItemClickListener with the row's page.
 */
package ie.evdavia.android.view.search.results.car

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.AdCellBinding
import com.nordavex.evdavia.databinding.SearchFooterViewBinding
import com.nordavex.evdavia.databinding.SearchResultsCellBinding
import com.nordavex.evdavia.util.Utils
import com.squareup.picasso.Picasso
import ie.evdavia.android.data.jsondata.stock.car.Item
import ie.evdavia.android.data.jsondata.stock.car.Stock
import ie.evdavia.android.data.roomdata.SavedAdvert
import java.util.TreeMap

/**
 * The car results list. Each page of results is one block of rows: on page 1 the featured adverts
 * of the answer's first result group come first, then the page's adverts with an ad cell after
 * every [AD_INTERVAL] of them. Blocks are kept in page order, so a page loaded while scrolling up
 * lands above the rows shown, and a page already shown is not added twice. A footer ends the list.
 */
class MainRecyclerAdapter(
    items: ArrayList<Item>,
    private val recyclerViewInterface: ItemClickListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One list position. An advert keeps its page for click reports and whether it is featured;
     * one object each serves every ad and footer position.
     */
    private sealed class Row {
        class Advert(val item: Item, val page: Int, val featured: Boolean) : Row()
        object Ad : Row()
        object Footer : Row()
    }

    /**
     * TreeMap keeps pages in ascending order, so flattening it puts the rows in page order
     * whatever order the pages arrive in.
     */
    private val blocks = TreeMap<Int, List<Row>>()
    /**
     * Starts as only the footer, so empty first results still show it. It is rebuilt from blocks
     * each time blocks changes.
     */
    private var rows: List<Row> = listOf(Row.Footer)
    /**
     * Replaced on every addResults call, duplicate pages included. Each save button is bound
     * against it.
     */
    private var savedAds: List<SavedAdvert> = emptyList()

    init {
        if (items.isNotEmpty()) {
            // Constructor items count as page 1 with no featured adverts.
            blocks[1] = block(items, 1, emptyList())
            rows = blocks.values.flatten() + Row.Footer
        }
    }

    /**
     * Adds one answer's page. [reset] replaces every row (a new search, sort or refresh); [refresh]
     * and [isLoadingAbove] need nothing more, because the page number places the block.
     */
    fun addResults(
        stock: Stock,
        items: List<Item>,
        savedAds: List<SavedAdvert>,
        reset: Boolean,
        refresh: Boolean,
        isLoadingAbove: Boolean
    ) {
        this.savedAds = savedAds
        // A missing page number counts as page 1.
        val page = stock.page ?: 1
        // On page 1 an answer with two result groups carries the featured adverts in the first.
        val featured = if (page == 1 && (stock.results?.size ?: 0) > 1) {
            stock.results?.getOrNull(0)?.items.orEmpty()
        } else {
            // With one result group or past page 1, the block holds only the page's items.
            emptyList()
        }
        if (reset) {
            blocks.clear()
        } else if (blocks.containsKey(page)) {
            notifyDataSetChanged()
            return
        }
        val block = block(items, page, featured)
        blocks[page] = block
        // All rows of lower pages come before the new block. Example: pages 2 and 3 are shown and
        // page 1 arrives, so the head map is empty, start is 0 and the block goes on top. Page 4
        // instead starts after both earlier blocks.
        val start = blocks.headMap(page).values.sumOf { it.size }
        rows = blocks.values.flatten() + Row.Footer
        // A reset drops every earlier row, so a full refresh is signalled. Otherwise only the new
        // block's range is inserted, and the footer moves below it.
        if (reset) notifyDataSetChanged() else notifyItemRangeInserted(start, block.size)
    }

    private fun block(items: List<Item>, page: Int, featured: List<Item>): List<Row> {
        val block = mutableListOf<Row>()
        featured.forEach { block.add(Row.Advert(it, page, true)) }
        items.forEachIndexed { index, item ->
            block.add(Row.Advert(item, page, false))
            // Example: 12 items give adverts 1–5, an ad, adverts 6–10, an ad, then adverts 11 and
            // 12: 14 rows, with no ad after the short tail. Featured adverts are not counted.
            if ((index + 1) % AD_INTERVAL == 0) block.add(Row.Ad)
        }
        return block
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Row.Advert -> TYPE_ADVERT
        Row.Ad -> TYPE_AD
        Row.Footer -> TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // TYPE_FOOTER falls to the else branch.
        return when (viewType) {
            TYPE_ADVERT -> AdvertViewHolder(SearchResultsCellBinding.inflate(inflater, parent, false))
            TYPE_AD -> AdViewHolder(AdCellBinding.inflate(inflater, parent, false))
            else -> FooterViewHolder(SearchFooterViewBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // Footer rows need no binding. Both checks pair each holder with its own kind of row.
        if (holder is AdvertViewHolder && row is Row.Advert) holder.bind(row)
        if (holder is AdViewHolder) holder.bind()
    }

    private inner class AdvertViewHolder(private val binding: SearchResultsCellBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(row: Row.Advert) {
            val summary = row.item.summary
            // A row without a summary hides its card and keeps whatever this recycled holder
            // showed before.
            binding.resultsListCard.visibility = if (summary == null) View.GONE else View.VISIBLE
            if (summary == null) return
            val imageUrl = summary.imageDetails?.firstOrNull()?.fullSizeImageUrl
            if (imageUrl != null) {
                Picasso.get().load(imageUrl).into(binding.imageView)
            } else {
                // Adverts without photos show the bundled placeholder image.
                Picasso.get().load(R.mipmap.ci_coming_soon).into(binding.imageView)
            }
            // Null text when there are no image details.
            binding.imageCount.text = summary.imageDetails?.size?.toString()
            binding.featured.visibility = if (row.featured) View.VISIBLE else View.GONE
            binding.carNotAvailableText.visibility = View.GONE
            binding.aaApproved.visibility = if (summary.sale?.aaApproved == true) View.VISIBLE else View.GONE
            binding.cartellApproved.visibility = if (summary.sale?.cartellChecked == true) View.VISIBLE else View.GONE

            // A missing euro price shows POA.
            binding.price.text = summary.priceDetail?.euroPrice?.let { Utils.formatEuroWithPOA(it) } ?: "POA"
            show(binding.monthlyPrice, summary.sale?.finance?.monthlyPayment?.let { Utils.formatEuro(it) })
            show(binding.makeModel, summary.searchDetailSummary?.mmv?.let { "${it.cleanMake} ${it.cleanModel}" })
            show(binding.variant, summary.searchDetailSummary?.mmv?.derivative)
            show(binding.mileage, summary.vehicle?.mileage?.mileageKm?.let { "${Utils.formatNumber(it)} km" })
            show(binding.year, summary.vehicle?.registrationYear?.toString())
            show(binding.county, summary.stockLocation?.county)

            val publicReference = summary.publicReference.toString()
            // Compared against saved advert ids as text: the same string that a tap on the card
            // reports.
            binding.saveButton.isChecked = savedAds.any { it.advertId == publicReference }
            binding.saveButton.setOnClickListener {
                recyclerViewInterface.onSaveClicked(row.item, imageUrl)
            }
            binding.resultsListCard.setOnClickListener {
                // bindingAdapterPosition is read at tap time, so it counts blocks inserted above
                // this row after it was bound.
                recyclerViewInterface.onStockClicked(publicReference, bindingAdapterPosition, row.page)
            }
        }

        /**
         * Hides the view when the text is null or empty, so missing fields leave no blank line.
         */
        private fun show(view: TextView, text: String?) {
            view.text = text
            view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private inner class AdViewHolder(private val binding: AdCellBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Each bind requests a new ad. The placeholder covers the cell until that ad loads.
            binding.placeholderView.visibility = View.VISIBLE
            binding.adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    binding.placeholderView.visibility = View.GONE
                }
            }
            binding.adView.loadAd(AdManagerAdRequest.Builder().build())
        }
    }

    private inner class FooterViewHolder(binding: SearchFooterViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onStockClicked(publicReference: String, position: Int, page: Int)
        fun onSaveClicked(advert: Item, imageUrl: String?)
    }

    companion object {
        /**
         * The number of adverts per ad cell within one page's block. The count restarts at each
         * page.
         */
        const val AD_INTERVAL = 5
        private const val TYPE_ADVERT = 0
        private const val TYPE_AD = 1
        private const val TYPE_FOOTER = 2
    }
}
