/*
 * Shows one dealer's page as a single list. A DealerDetailsLayout header sits at adapter position
 * 0, and the dealer's cars follow as CarAdapter search-result and loading rows. Each car position
 * is shifted down by one to index mSearchResults, and a null list entry marks the loading row.
 * setCurrentLocation refreshes only the header so that its distance can update.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.interfaze.ContactBridge;
import ie.evdavia.model.response.Dealer;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.util.view.DealerDetailsLayout;

import java.util.List;

public class DealerCarAdapter extends CarAdapter {

    protected static final int LAYOUT_RESOURCE_DEALER_LIST_ITEM = R.layout.layout_dealer_details_item;

    /**
     * The value 2 keeps this type distinct from the base class's 0 and 1.
     */
    private static final int VIEW_TYPE_DEALER_DETAIL = 2;
    private Dealer mDealer;
    private int mTotalResults;
    private ContactBridge mContactBridge;
    private Location mCurrentLocation;
    private Context context;

    public DealerCarAdapter(List<SearchResult> searchResults, Context context,
                            Dealer dealer, int totalResults, ContactBridge contactBridge, Location currentLocation) {
        // No DetailBridge is passed and isSavedCar is false, so tapping a car starts the details
        // activity directly.
        super(searchResults, context, false);
        mDealer = dealer;
        mTotalResults = totalResults;
        mContactBridge = contactBridge;
        mCurrentLocation = currentLocation;
        this.context = context;
    }

    // Position 0 holds the dealer details; the search results follow it
    public int getItemViewType(int position) {
        // With three cars plus a trailing null, getItemCount is 5. Position 0 is the header,
        // positions 1 to 3 are the cars at indices 0 to 2, and position 4 is the loading row.
        if (position == 0) {
            return VIEW_TYPE_DEALER_DETAIL;
        } else if (mSearchResults.get(position - 1) == null) {
            return VIEW_TYPE_SEARCH_PROGRESS;
        } else {
            return VIEW_TYPE_SEARCH_RESULT;
        }
    }

    @Override
    protected void performViewHolderBinding(RecyclerView.ViewHolder holder, int position) {
        // CarAdapter.onBindViewHolder handles loading rows itself, so they never reach this
        // method.
        if (getItemViewType(position) ==
                VIEW_TYPE_SEARCH_RESULT) { // Search Result View
            bindSearchResultViewHolder(((CarAdapter.SearchResultViewHolder) holder), position - 1);
        } else if (getItemViewType(position) == VIEW_TYPE_DEALER_DETAIL) {
            bindDealerDetailViewHolder((DealerDetailViewHolder) holder);
        }
    }

    public int getItemCount() {
        // The extra item is the dealer header at position 0.
        return mSearchResults.size() + 1;
    }

    @Override
    protected RecyclerView.ViewHolder obtainViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every view type except search result gets the dealer header holder, because the base
        // class creates loading rows before this method is called.
        return viewType == VIEW_TYPE_SEARCH_RESULT ?
                new CarAdapter.SearchResultViewHolder
                        (inflater.inflate(LAYOUT_RESOURCE_SEARCH_RESULT, parent, false)) :
                new DealerDetailViewHolder
                        (inflater.inflate(
                                LAYOUT_RESOURCE_DEALER_LIST_ITEM, parent, false));
    }

    public class DealerDetailViewHolder extends RecyclerView.ViewHolder {

        private DealerDetailsLayout mDealerDetailsLayout;

        public DealerDetailViewHolder(final View itemView) {
            super(itemView);
            mDealerDetailsLayout =
                    (DealerDetailsLayout) itemView.findViewById(R.id.layout_dealerDetails);
        }

    }

    protected void bindDealerDetailViewHolder(
            DealerDetailViewHolder dealerDetailViewHolder) {
        dealerDetailViewHolder.mDealerDetailsLayout.setContactBridge(mContactBridge);
        dealerDetailViewHolder.mDealerDetailsLayout.setDealer(context, mDealer);
        dealerDetailViewHolder.mDealerDetailsLayout.setCurrentLocation(mCurrentLocation);
        dealerDetailViewHolder.mDealerDetailsLayout.setTotalResults(mTotalResults);
    }

    public void setCurrentLocation(Location currentLocation) {
        this.mCurrentLocation = currentLocation;
        // Only position 0 is rebound, so the car rows are not redrawn when a new location arrives.
        notifyItemChanged(0);
    }
}
