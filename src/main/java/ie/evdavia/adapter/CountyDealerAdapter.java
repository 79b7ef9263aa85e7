/*
 * Lists county dealers in a RecyclerView, optionally showing each dealer's distance from the
 * device location, and narrows the list by a case-insensitive substring of the dealer name.
 * mCompleteDealerList stays as it was given, while mCurrentDealerList holds the visible subset.
 * Both constructors and filterByDealerName build that subset from the complete list. Tapping a row
 * passes the dealer id to the DealersBridge.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.interfaze.DealersBridge;
import ie.evdavia.model.response.countydealers.CountyDealer;
import ie.evdavia.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CountyDealerAdapter extends
        RecyclerView.Adapter<CountyDealerAdapter.ViewHolder> {

    private List<CountyDealer> mCompleteDealerList;
    private List<CountyDealer> mCurrentDealerList;
    private DealersBridge mDealersBridge;
    private Location mCurrentLocation;

    private Context mContext;
    private String mFilter;

    public CountyDealerAdapter(Context context, List<CountyDealer> dealers,
                               DealersBridge dealersBridge, Location currentLocation) {
        this.mCompleteDealerList = dealers;
        // A separate list is used so that clearing it while filtering leaves the caller's list
        // intact.
        mCurrentDealerList = new ArrayList<>();
        mCurrentDealerList.addAll(mCompleteDealerList);
        this.mDealersBridge = dealersBridge;
        this.mCurrentLocation = currentLocation;
        this.mContext = context;
    }
    public CountyDealerAdapter(Context context, List<CountyDealer> dealers,
                               DealersBridge dealersBridge, Location currentLocation, String searchText) {
        this.mCompleteDealerList = dealers;
        mCurrentDealerList = new ArrayList<>();
        // Both sides are uppercased, so "ford" matches "Main Street Ford". Dealers with a null
        // name are never included, and a null searchText throws NullPointerException.
        mFilter = searchText.toUpperCase();
        for (CountyDealer countyDealer : mCompleteDealerList) {
            if(countyDealer.getName() !=null)
            if (countyDealer.getName().toUpperCase().contains(mFilter)) {
                mCurrentDealerList.add(countyDealer);
            }
        }
        this.mDealersBridge = dealersBridge;
        this.mCurrentLocation = currentLocation;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new ViewHolder(inflater.inflate(R.layout.layout_dealer_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, final int iPosition) {
        final CountyDealer dealer = mCurrentDealerList.get(iPosition);

        viewholder.textViewName.setText(dealer.getName());

        // A coordinate of exactly 0 counts as missing, so a dealer on the equator or the prime
        // meridian shows no distance.
        if (mCurrentLocation != null && dealer.getLatitude() != 0 && dealer.getLongitude() != 0) {
            viewholder.textViewValue.setVisibility(View.VISIBLE);
            viewholder.textViewValue.setText(Utils.getDistanceInKm(mCurrentLocation,
                    dealer.getLatitude(), dealer.getLongitude(), dealer.getName(), mContext));
            // The value column is widened to the largeWidth dimension so the distance text fits.
            viewholder.textViewValue.getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.dealer_list_item_value_largeWidth);
        } else {
            viewholder.textViewValue.setVisibility(View.GONE);
        }

        viewholder.layoutDealerContainer
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bridge is used without a null check, so a non-null DealersBridge is
                        // required for taps to work.
                        mDealersBridge.openDealerDetails(dealer.getDealerId());
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mCurrentDealerList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewName;
        private TextView textViewValue;
        private ViewGroup layoutDealerContainer;

        public ViewHolder(final View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textView_name);
            textViewValue = (TextView) itemView.findViewById(R.id.textView_value);
            layoutDealerContainer = (ViewGroup) itemView.findViewById(R.id.layout_dealerContainer);
        }
    }

    /**
     * Each call starts again from the complete list, so typing "fo" and then deleting back to "f"
     * widens the results again. An empty name matches every dealer whose name is non-null, because
     * contains("") is always true.
     */
    public void filterByDealerName(String name) {
        mCurrentDealerList.clear();
        name = name.toUpperCase();
        for (CountyDealer countyDealer : mCompleteDealerList) {
            if(countyDealer.getName() !=null)
            if (countyDealer.getName().toUpperCase().contains(name)) {
                mCurrentDealerList.add(countyDealer);
            }
        }
        // A full data change is reported because any number of rows may have been added or
        // removed.
        notifyDataSetChanged();
    }

}
