/*
 * Shows a map with one marker for the place given in the intent and records that the map was
 * viewed for the given dealer. onCreate copies every extra into fields before it asks for the map
 * asynchronously. onMapReady later reads those fields to place the marker, open its info window
 * and move the camera. The activity starts no network requests and registers no fragment tags,
 * because the map fragment comes from the layout and is looked up by id.
 */
package ie.evdavia;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.TrackingActivity;
import ie.evdavia.constants.Constants;

public class MapsActivity extends TrackingActivity implements OnMapReadyCallback {

    public static final String TAG = "MapsActivity";

    public interface Extra {

        String LATITUDE = "latitude";

        String LONGITUDE = "longitude";

        String TEXT = "text";

        String TITLE = "title";

        String DEALER_ID = "dealer_id";

        String DEALER_NAME = "dealer_name";

    }

    private double mLatitude;

    private double mLongitude;

    private String mText;

    private String mTitle;

    private int mDealerId;

    private String mDealerName;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected void cancelPendingRequests() {
        // nothing to do
    }

    @Override
    protected String[] getFragmentTags() {
        // An empty array, because the only fragment is declared in the layout rather than added
        // under a tag.
        return new String[] {};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // Missing coordinates default to 0, which puts the marker at latitude 0, longitude 0.
        mLatitude = getIntent().getDoubleExtra(Extra.LATITUDE, 0);
        mLongitude = getIntent().getDoubleExtra(Extra.LONGITUDE, 0);
        // The title and text stay null when their extras are absent, and they then reach the
        // marker as null.
        mText = getIntent().getStringExtra(Extra.TEXT);
        mTitle = getIntent().getStringExtra(Extra.TITLE);
        // A missing dealer id becomes 0 and is sent to tracking as 0.
        mDealerId = getIntent().getIntExtra(Extra.DEALER_ID, 0);
        mDealerName = getIntent().getStringExtra(Extra.DEALER_NAME);

        Toolbar toolbar = findViewById(R.id.toolbar_mainBar);
        setSupportActionBar(toolbar);
        setupToolbarManager(toolbar);
        showImageViewUp();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // getMapAsync calls onMapReady later; the fields it needs have already been set above.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs each time the activity becomes visible again, so the map view is tracked on
        // every return and not just on creation.
        trackShowMap(mDealerId, mDealerName);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng latLng = new LatLng(mLatitude, mLongitude);
        Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng)
                .title(mTitle)
                .draggable(false)
                .snippet(mText)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_red)));
        // Opening the info window right away makes the title and snippet visible without the user
        // tapping the marker.
        marker.showInfoWindow();
        // The camera jumps to the marker at the fixed zoom level, with no animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, Constants.MAPS_ZOOM_LEVEL));
    }

}
