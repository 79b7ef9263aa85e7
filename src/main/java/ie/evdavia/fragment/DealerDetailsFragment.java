/*
 * Lists one dealer's cars through the AbstractCarListFragment search flow, with the search bean
 * holding only that dealer's id, and keeps the distance shown by the adapter up to date. The
 * arguments carry the dealer and a starting location, plus an optional preloaded page of results
 * and a total. The host activity must implement both ContactBridge and LocationSwitch. While the
 * fragment is resumed, a local broadcast receiver passes each new location fix to updateDistance.
 * That method accepts only fixes more than 100 metres from the stored one and gives them to the
 * adapter after a 500 ms delay.
 */
package ie.evdavia.fragment;

import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordavex.evdavia.R;

import ie.evdavia.adapter.CarAdapter;
import ie.evdavia.adapter.DealerCarAdapter;
import ie.evdavia.interfaze.ContactBridge;
import ie.evdavia.interfaze.LocationSwitch;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.Dealer;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.receiver.LocationReceiver;

import java.util.ArrayList;

public class DealerDetailsFragment extends AbstractCarListFragment {
    public static final String TAG = "DealerDetailsFragment";

    @Override
    public String getLocalTag() {
        return TAG;
    }

    private static final String BUNDLE_KEY_DEALER = "dealer";
    private static final String BUNDLE_KEY_CURRENT_LOCATION = "current_location";
    /**
     * Delay in milliseconds before a newly accepted location is pushed to the adapter.
     */
    private static final int DELAY_UPDATING_DISTANCE = 500;

    private Dealer mDealer;
    private Location mCurrentLocation;
    /**
     * Created lazily on the first resume and reused for each later register and unregister pair.
     */
    private LocationReceiver mLocationReceiver;

    private ContactBridge mContactBridge;
    private LocationSwitch mLocationSwitch;

    public static DealerDetailsFragment newInstance(Dealer dealer, int totalResults,
                                                    ArrayList<SearchResult> searchResults,
                                                    Location currentLocation) {
        final DealerDetailsFragment dealerDetailsFragment = new DealerDetailsFragment();
        final Bundle args = new Bundle();

        // Arguments are attached before they are filled, which still works because the fragment
        // keeps this same Bundle object.
        dealerDetailsFragment.setArguments(args);
        // These two entries use literal keys rather than this class's BUNDLE_KEY constants.
        args.putInt("total_results", totalResults);
        args.putParcelableArrayList("search_results", searchResults);
        args.putParcelable(BUNDLE_KEY_DEALER, dealer);
        args.putParcelable(BUNDLE_KEY_CURRENT_LOCATION, currentLocation);

        return dealerDetailsFragment;
    }

    public static DealerDetailsFragment newInstance(Dealer dealer, Location currentLocation) {
        // Starts with a total of zero and an empty result list, so the cars come only from the
        // search.
        return newInstance(dealer, 0, new ArrayList<SearchResult>(), currentLocation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDealer = getArguments().getParcelable(BUNDLE_KEY_DEALER);
        mCurrentLocation = getArguments().getParcelable(BUNDLE_KEY_CURRENT_LOCATION);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both casts and the hidden total are set before super.onActivityCreated runs, so they are
        // ready for anything the base class does during that call.
        mContactBridge = (ContactBridge) getActivity();
        mLocationSwitch = (LocationSwitch) getActivity();

        // The total label starts hidden; the scroll callbacks below show it when scrolling down
        // and hide it again at the top.
        mTextViewTotalResults.setVisibility(View.GONE);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected SearchBean getSearchBean() {
        final SearchBean searchBean = new SearchBean();
        // The bean carries only the dealer id, which is read straight from the dealer argument.
        searchBean.setDealerId(((Dealer) getArguments().getParcelable(BUNDLE_KEY_DEALER)).getDealerId());

        return searchBean;
    }

    @Override
    protected boolean hasListFixedSize() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealer_details;
    }

    @Override
    protected CarAdapter instantiateAdapter() {
        return new DealerCarAdapter(mSearchResults,
                getActivity(),
                mDealer,
                mTotalResults,
                mContactBridge,
                mCurrentLocation);
    }

    @Override
    protected void performOnScrolledToTopAction() {
        mTextViewTotalResults.setVisibility(View.GONE);
    }

    @Override
    protected void performOnScrolledDownAction() {
        mTextViewTotalResults.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracking fires on every start, not only the first. The distance is then refreshed from
        // the activity's latest known location.
        mTrackingDispatcher.trackShowDealerDetails(mDealer.getLocation(), mDealer.getDealerId(), mDealer.getName());
        updateDistance(mLocationSwitch.getCurrentLocation());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only between resume and pause, so location broadcasts are
        // handled only while the fragment is in the foreground.
        registerReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceivers();
    }

    private void initLocationReceiver() {
        mLocationReceiver = new LocationReceiver() {
            @Override
            protected void onLocationUpdated(Location location) {
                updateDistance(location);
            }
        };
    }

    private void registerReceivers() {
        if (mLocationReceiver == null) {
            initLocationReceiver();
        }

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("on_location_received");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocationReceiver,
                intentFilter);
    }

    private void unregisterReceivers() {
        // The null check covers a pause that comes before any resume has created the receiver.
        if (mLocationReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocationReceiver);
        }
    }

    private void updateDistance(final Location location) {
        if (getActivity() != null && !getActivity().isFinishing() && location != null) {
            // The first fix is always accepted while none is stored. After that, small moves are
            // ignored: a fix 60 m from the stored one changes nothing, while a fix 150 m away
            // replaces it and schedules an update.
            if (mCurrentLocation == null
                    || mCurrentLocation.distanceTo(location) > 100) {
                mCurrentLocation = location;

                // The check runs again inside the delayed task because the activity may finish
                // during the 500 ms wait. The task reads mCurrentLocation when it runs, so the
                // newest accepted fix is the one applied.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // A dealer with a zero latitude or longitude gets no distance update.
                            if (mDealer.getLatitude() != 0 && mDealer.getLongitude() != 0) {
                                ((DealerCarAdapter) mAdapter).setCurrentLocation(mCurrentLocation);
                            }
                        }
                    }
                }, DELAY_UPDATING_DISTANCE);
            }
        }
    }

    @Override
    protected void onNextPageLoaded() {

    }

    @Override
    protected boolean isInfiniteScrollEnabled() {
        return true;
    }

    @Override
    protected boolean disableScrollingIfNoResults() {
        return true;
    }
}
