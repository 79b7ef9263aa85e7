/*
 * Supplies the shared RecyclerView plumbing for car lists. It inflates and tints a loading-spinner
 * row for VIEW_TYPE_SEARCH_PROGRESS and hands every other view type to the subclass through
 * obtainViewHolder and performViewHolderBinding. Subclasses decide which adapter positions map to
 * which entries of mSearchResults, and they call bindSearchResultViewHolder with the list index.
 * That method fills a result row from a SearchResult and sends its click either to the
 * DetailBridge, when one was supplied, or to a car-details Intent started from mContext.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;
import com.squareup.picasso.Picasso;

import ie.evdavia.constants.Uris;
import ie.evdavia.interfaze.DetailBridge;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.util.HtmlUtils;
import ie.evdavia.util.IntentBuilder;
import ie.evdavia.util.Utils;
import ie.evdavia.widget.OnSingleClickListener;

import java.util.List;

public abstract class CarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * If getItemViewType is not overridden, RecyclerView reports 0 for every position, which is
     * VIEW_TYPE_SEARCH_RESULT. Progress rows therefore appear only when a subclass returns
     * VIEW_TYPE_SEARCH_PROGRESS.
     */
    protected static final int VIEW_TYPE_SEARCH_RESULT = 0;
    protected static final int VIEW_TYPE_SEARCH_PROGRESS = 1;

    protected static final int LAYOUT_RESOURCE_SEARCH_RESULT = R.layout.layout_search_result;
    private static final int LAYOUT_RESOURCE_PROGRESS = R.layout.layout_search_loading_item;

    protected Context mContext;
    protected List<SearchResult> mSearchResults;
    /**
     * This is null when the boolean constructor is used, and a row click then starts an activity
     * itself instead of going through the bridge.
     */
    private DetailBridge mDetailBridge;
    private boolean mIsSavedCar;

    private String mFontColor;

    public CarAdapter(List<SearchResult> searchResults, Context context,
                      DetailBridge detailBridge) {
        this.mContext = context;
        this.mDetailBridge = detailBridge;
        this.mSearchResults = searchResults;
        initFontColor();
    }

    public CarAdapter(List<SearchResult> searchResults, Context context,
                      boolean isSavedCar) {
        this.mContext = context;
        this.mSearchResults = searchResults;
        this.mIsSavedCar = isSavedCar;
        initFontColor();
    }

    private void initFontColor() {
        // getColor returns a packed ARGB int. An opaque color such as 0xFFCC0000 becomes the
        // string ffcc0000, and the stored tag becomes <font color="#cc0000">.
        String color = Integer.toHexString(ContextCompat.getColor(mContext, R.color.app_red));
        // Drop the alpha component to get an RRGGBB value for the HTML font tag
        mFontColor = "<font color=\"#" + color.substring(2) + "\">"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_SEARCH_PROGRESS) {
            return new ProgressViewHolder(inflater.inflate(LAYOUT_RESOURCE_PROGRESS, parent, false));
        } else {
            return obtainViewHolder(inflater, parent, viewType);
        }
    }

    /**
     * This is called for every view type except progress. The holder it returns must be the type
     * that performViewHolderBinding later casts it to, or binding throws ClassCastException.
     */
    protected abstract RecyclerView.ViewHolder obtainViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_SEARCH_PROGRESS) { // Progress View
            ProgressViewHolder progressViewHolder = ((ProgressViewHolder) holder);
            // The spinner drawable is tinted with the accent color on every bind rather than once
            // in the holder.
            progressViewHolder.progressBarItemLoading.getIndeterminateDrawable().
                    setColorFilter(ContextCompat.getColor(mContext, R.color.color_accent), PorterDuff.Mode.SRC_ATOP);
        } else {
            performViewHolderBinding(holder, position);
        }
    }

    protected abstract void performViewHolderBinding(RecyclerView.ViewHolder holder, int position);

    /**
     * position is an index into mSearchResults, not the adapter position, and the click listener
     * below captures it.
     */
    protected void bindSearchResultViewHolder(SearchResultViewHolder searchResultViewHolder, final int position) {
        SearchResult searchResult = mSearchResults.get(position);
        // The year is wrapped in the red font tag and, together with the make, in bold, while the
        // model stays plain: 2015, Ford, Focus renders as a bold red 2015, a bold Ford and a plain
        // Focus.
        searchResultViewHolder.textViewMainHeader.setText(
                HtmlUtils.fromHtml("<b>" + mFontColor + searchResult.getRegistrationYear() + "</font> "
                        + searchResult.getMake() + "</b> " + searchResult.getModel()));
        searchResultViewHolder.textViewPrice.setText(searchResult.getPrice());
        searchResultViewHolder.textViewVariant.setText(searchResult.getVariant());
        searchResultViewHolder.textViewCounty.setVisibility(View.VISIBLE);
        searchResultViewHolder.textViewCounty.setText(searchResult.getLocation());
        // Builds a line such as 85000 km, 1.6 Diesel. Mileage comes first, then a comma only when
        // mileage is present and an engine size or fuel type follows, then the engine size plus a
        // space, then the fuel type. With only a mileage there is no comma.
        String additionalInfo = ""; //$NON-NLS-1$
        if (!TextUtils.isEmpty(searchResult.getMileage())) {
            additionalInfo = searchResult.getMileage();
        }
        if (!TextUtils.isEmpty(searchResult.getFuelType()) || !TextUtils.isEmpty(searchResult.getEngineSize())) {
            if (!TextUtils.isEmpty(additionalInfo)) additionalInfo += ", "; //$NON-NLS-1$
            if (!TextUtils.isEmpty(searchResult.getEngineSize())) additionalInfo += searchResult.getEngineSize() + " "; //$NON-NLS-1$
            if (!TextUtils.isEmpty(searchResult.getFuelType())) additionalInfo += searchResult.getFuelType();
        }
        searchResultViewHolder.textViewAdditionalInfo.setText(additionalInfo);
        String thumbnailUrl = ""; //$NON-NLS-1$
        // The error drawable is set directly, without Picasso, when there is no image bundle, no
        // base URL or no image objects. Otherwise only the first image object's app thumbnail is
        // requested.
        if (searchResult.getImages() == null || TextUtils.isEmpty(searchResult.getImages().getBaseUrl())
                || Utils.isArrayListEmpty(searchResult.getImages().getImageObjects())) {
            searchResultViewHolder.imageViewThumbnail.setImageResource(R.drawable.search_result_error);
        } else {
            if (!TextUtils.isEmpty(searchResult.getImages().getImageObjects().get(0).getAppThumbnail())) {
                thumbnailUrl = Uris.getCompleteImageUrl(searchResult.getImages().getBaseUrl(),
                        searchResult.getImages().getImageObjects().get(0).getAppThumbnail());
            }
            // Picasso shows the loading drawable until the request finishes and the error drawable
            // if it fails, and it scales the bitmap to fit inside the view bounds.
            Picasso.get().load(Uri.parse
                    (thumbnailUrl))
                    .error(R.drawable.search_result_error)
                    .placeholder(R.drawable.search_result_loading)
                    .fit()
                    .centerInside().into(searchResultViewHolder.imageViewThumbnail);
        }
        // A new listener is set on every bind because holders are recycled, and the captured index
        // must match the row currently shown.
        searchResultViewHolder.layoutResultContainer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SearchResult searchResult = mSearchResults.get(position);
                // The bridge takes precedence. Without it, the Intent is built from mContext and
                // carries mIsSavedCar.
                if (mDetailBridge != null) {
                    mDetailBridge.openCarDetails(searchResult);
                } else {
                    Intent intent = IntentBuilder.createCarDetailsIntent(mContext, searchResult, mIsSavedCar);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * This is an inner class, not a static one, so it is created through an adapter instance. Its
     * private views are still readable from bindSearchResultViewHolder because the class is nested
     * in CarAdapter.
     */
    public class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewThumbnail;
        private TextView textViewMainHeader;
        private TextView textViewVariant;
        private TextView textViewPrice;
        private TextView textViewAdditionalInfo;
        private TextView textViewCounty;
        private ViewGroup layoutResultContainer;

        public SearchResultViewHolder(final View itemView) {
            super(itemView);
            imageViewThumbnail = (ImageView) itemView.findViewById(R.id.imageView_thumbnail);
            textViewMainHeader = (TextView) itemView.findViewById(R.id.textView_mainHeader);
            textViewVariant = (TextView) itemView.findViewById(R.id.textView_variant);
            textViewPrice = (TextView) itemView.findViewById(R.id.textView_price);
            textViewAdditionalInfo = (TextView) itemView.findViewById(R.id.textView_additionalInfo);
            textViewCounty = (TextView) itemView.findViewById(R.id.textView_county);
            layoutResultContainer = (ViewGroup) itemView.findViewById(R.id.layout_resultContainer);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBarItemLoading;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBarItemLoading = (ProgressBar) itemView.findViewById(R.id.progressBar_itemLoading);
        }
    }

}
