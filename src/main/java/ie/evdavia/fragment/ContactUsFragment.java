/*
 * Lists contact details for one or more dealers, with one DealerDetailsLayout per dealer, and
 * keeps their distances current as the device moves. The dealers and a starting location come from
 * the arguments. Later locations come from the host's LocationSwitch in onStart, and from the
 * on_location_received local broadcast while the fragment is resumed. Each accepted location is
 * stored in mCurrentLocation and, after a short delay, passed to every dealer row.
 */
package ie.evdavia.fragment;

import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordavex.evdavia.R;

import ie.evdavia.interfaze.ContactBridge;
import ie.evdavia.interfaze.LocationSwitch;
import ie.evdavia.model.response.Dealer;
import ie.evdavia.receiver.LocationReceiver;
import ie.evdavia.util.view.DealerDetailsLayout;

import java.util.ArrayList;

public class ContactUsFragment extends ToolbarFragment {

    public static final String TAG = "ContactUsFragment";

    private static final String BUNDLE_KEY_DEALERS = "dealers";
    private static final String BUNDLE_KEY_CURRENT_LOCATION = "current_location";

    /**
     * Delay in milliseconds between accepting a new location and refreshing the dealer rows.
     */
    private static final int DELAY_UPDATING_DISTANCE = 500;

    private LinearLayout mLayoutDealers;

    private ArrayList<Dealer> mDealers;
    /**
     * Last accepted location; it may start as null from the arguments, in which case the first
     * non-null reading is always accepted.
     */
    private Location mCurrentLocation;

    private ContactBridge mContactBridge;
    private LocationSwitch mLocationSwitch;
    private LocationReceiver mLocationReceiver;

    private Handler mHandler;

    /**
     * Both values travel in the arguments bundle; currentLocation may be null.
     */
    public static ContactUsFragment newInstance(ArrayList<Dealer> dealers, Location currentLocation) {
        ContactUsFragment fragment = new ContactUsFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList(BUNDLE_KEY_DEALERS, dealers);
        args.putParcelable(BUNDLE_KEY_CURRENT_LOCATION, currentLocation);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getLocalTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDealers = getArguments().getParcelableArrayList(BUNDLE_KEY_DEALERS);
        mCurrentLocation = getArguments().getParcelable(BUNDLE_KEY_CURRENT_LOCATION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        mLayoutDealers = (LinearLayout) view.findViewById(R.id.layout_dealers);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement both ContactBridge and LocationSwitch, or a cast
        // throws.
        mContactBridge = (ContactBridge) getActivity();
        mLocationSwitch = (LocationSwitch) getActivity();
        // mHandler exists before onStart runs, and updateDistance relies on it there when posting
        // the refresh.
        mHandler = new Handler();

        setupLayoutDealers();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Catches up on a location obtained while the fragment was stopped, since the receiver
        // listens only between onResume and onPause.
        updateDistance(mLocationSwitch.getCurrentLocation());
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceivers();
    }

    /**
     * Populate {@link #mLayoutDealers} with a {@link ie.evdavia.util.view.DealerDetailsLayout}
     * for each dealer.
     */
    private void setupLayoutDealers() {
        if (mDealers != null) {
            for (Dealer dealer : mDealers) {
                DealerDetailsLayout layoutDealerDetails =
                        new DealerDetailsLayout(getActivity(), dealer, mCurrentLocation);
                layoutDealerDetails.setContactBridge(mContactBridge);

                // A single dealer gets no header; with two or more dealers, each block is headed
                // by its dealer name.
                if (mDealers.size() > 1) {
                    layoutDealerDetails.setHeader(dealer.getName());
                }

                mLayoutDealers.addView(layoutDealerDetails);
            }
        }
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
        // The receiver is built once and then reused on every resume.
        if (mLocationReceiver == null) {
            initLocationReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach onLocationUpdated.
        intentFilter.addAction("on_location_received");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocationReceiver, intentFilter);
    }

    private void unregisterReceivers() {
        if (mLocationReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocationReceiver);
        }
    }

    private void updateDistance(Location location) {
        if (getActivity() == null || getActivity().isFinishing() || location == null) {
            return;
        }

        // Only refresh when the location moved more than 100 metres
        if (mCurrentLocation == null || mCurrentLocation.distanceTo(location) > 100.0F) {
            // Example: a reading 80 m from the stored one is dropped, while one 150 m away is
            // stored and scheduled; a null stored location accepts the first reading.
            mCurrentLocation = location;

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may finish during the 500 ms delay, so it is checked again
                    // before the views are touched.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    updateDealerDistances();
                }
            }, DELAY_UPDATING_DISTANCE);
        }
    }

    private void updateDealerDistances() {
        // Every child is cast to DealerDetailsLayout, which holds because setupLayoutDealers adds
        // only those views.
        if (mDealers != null && mLayoutDealers != null) {
            for (int i = 0; i < mLayoutDealers.getChildCount(); i++) {
                ((DealerDetailsLayout) mLayoutDealers.getChildAt(i)).setCurrentLocation(mCurrentLocation);
            }
        }
    }
}
