/*
 * Shows one county's dealers in a RecyclerView with a text filter and keeps their distances
 * current. The county name and the dealers come from the arguments, and the name also fills the
 * header and the filter hint. Typing filters through the adapter. Each accepted location, from
 * LocationSwitch in onStart or from the on_location_received broadcast while resumed, replaces the
 * adapter with a new one built from that location and the current filter text. The scroll position
 * is carried across that swap through the layout manager's saved state.
 */
package ie.evdavia.fragment;

import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.adapter.CountyDealerAdapter;
import ie.evdavia.interfaze.DealersBridge;
import ie.evdavia.interfaze.LocationSwitch;
import ie.evdavia.interfaze.TrackingDispatcher;
import ie.evdavia.model.response.countydealers.CountyDealer;
import ie.evdavia.receiver.LocationReceiver;

import java.util.ArrayList;

public class CountyDealersFragment extends BaseFragment {

    public static final String TAG = "CountyDealersFragment";

    private static final String BUNDLE_KEY_COUNTY_NAME = "county_name";
    private static final String BUNDLE_KEY_DEALERS = "dealers";

    private TextView mTextViewHeader;
    private AppCompatEditText mEditTextFilter;
    private RecyclerView mRecyclerViewCountyDealers;

    private String mCountyName;
    private ArrayList<CountyDealer> mCountyDealers;
    private CountyDealerAdapter mAdapter;
    /**
     * Null until the first location is accepted, so the first adapter is built without one.
     */
    private Location mCurrentLocation;
    private Handler mHandler;

    private DealersBridge mDealersBridge;
    private TrackingDispatcher mTrackingDispatcher;
    private LocationSwitch mLocationSwitch;
    private LocationReceiver mLocationReceiver;

    public static CountyDealersFragment newInstance(String countyName, ArrayList<CountyDealer> countyDealers) {
        CountyDealersFragment fragment = new CountyDealersFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_COUNTY_NAME, countyName);
        args.putParcelableArrayList(BUNDLE_KEY_DEALERS, countyDealers);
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

        mCountyName = getArguments().getString(BUNDLE_KEY_COUNTY_NAME);
        mCountyDealers = getArguments().getParcelableArrayList(BUNDLE_KEY_DEALERS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_county_dealers, container, false);

        mTextViewHeader = (TextView) view.findViewById(R.id.textView_header);
        mEditTextFilter = (AppCompatEditText) view.findViewById(R.id.editText_filter);
        mRecyclerViewCountyDealers = (RecyclerView) view.findViewById(R.id.recyclerView_countyDealers);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement DealersBridge, TrackingDispatcher and LocationSwitch,
        // or these casts throw.
        mDealersBridge = (DealersBridge) getActivity();
        mTrackingDispatcher = (TrackingDispatcher) getActivity();
        mLocationSwitch = (LocationSwitch) getActivity();
        mHandler = new Handler();

        // The county name fills the format placeholder in both the header and the filter hint.
        mTextViewHeader.setText(String.format(getString(R.string.label_dealer_counties_header), mCountyName));
        mEditTextFilter.setHint(String.format(getString(R.string.hint_dealer_counties_filter), mCountyName));

        // The filter listener checks mAdapter for null, so text typed before the adapter exists is
        // simply skipped.
        setupEditTextFilter();
        setupRecyclerViewCountyDealers();
    }

    private void setupEditTextFilter() {
        mEditTextFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each change filters using the whole current text, not just the changed span.
                if (mAdapter != null) {
                    mAdapter.filterByDealerName(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setupRecyclerViewCountyDealers() {
        mRecyclerViewCountyDealers.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCountyDealers.setLayoutManager(layoutManager);

        // Unless a location was accepted earlier, mCurrentLocation is still null here; distances
        // arrive when updateDistance rebuilds the adapter.
        mAdapter = new CountyDealerAdapter(getActivity(), mCountyDealers, mDealersBridge, mCurrentLocation);
        mRecyclerViewCountyDealers.setAdapter(mAdapter);
    }

    private void initLocationReceiver() {
        mLocationReceiver = new LocationReceiver() {
            @Override
            protected void onLocationUpdated(Location location) {
                updateDistance(location);
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // A tracking event with the county name is sent on every start, not only the first.
        mTrackingDispatcher.trackShowDealers(mCountyName);
        // Pulls the latest known location, since broadcasts are received only between onResume and
        // onPause.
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

    private void registerReceivers() {
        // The receiver is built once and reused; unregisterReceivers skips the call if it was
        // never built.
        if (mLocationReceiver == null) {
            initLocationReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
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
            // Example: a reading 80 m from the stored location does nothing, while one 150 m away
            // replaces it and schedules a rebuild; a null stored location accepts the first
            // reading.
            mCurrentLocation = location;

            // Each posted rebuild reads mCurrentLocation when it runs, so it uses the newest
            // accepted location.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentLocation != null && getActivity() != null && !getActivity().isFinishing()) {
                        // The layout manager state is saved before the adapter swap and restored
                        // after it, so the list keeps its scroll position.
                        Parcelable layoutManagerState = mRecyclerViewCountyDealers.getLayoutManager().onSaveInstanceState();

                        // Need to create a new CountyDealerAdapter so that each CountyDealer's distance is computed
                        mAdapter = new CountyDealerAdapter(getActivity(), mCountyDealers, mDealersBridge, mCurrentLocation, mEditTextFilter.getText().toString());
                        // The current filter text is passed to the new adapter together with the
                        // location.
                        mRecyclerViewCountyDealers.setAdapter(mAdapter);

                        mRecyclerViewCountyDealers.getLayoutManager().onRestoreInstanceState(layoutManagerState);
                    }
                }
            }, 500L);
        }
    }
}
