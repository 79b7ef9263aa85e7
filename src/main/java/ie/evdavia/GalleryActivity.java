/*
 * Hosts the photo gallery for one car passed in the intent, starting with a navigator fragment and
 * swapping in a preview fragment on request through the GalleryBridge methods. Both fragments get
 * the same car object. They also share a single gallery position through setGalleryPosition and
 * getGalleryPosition. That position is written to the saved state and read back when the activity
 * is recreated. The toolbar starts hidden, and the fragments can show or hide it through the
 * bridge.
 */
package ie.evdavia;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.TrackingActivity;
import ie.evdavia.fragment.GalleryNavigatorFragment;
import ie.evdavia.fragment.GalleryPreviewFragment;
import ie.evdavia.interfaze.GalleryBridge;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.FragmentManagerUtils;

public class GalleryActivity extends TrackingActivity implements GalleryBridge {

    public static final String TAG = "GalleryActivity";

    /**
     * The tag that cancelPendingRequests passes to the network client, so only requests queued
     * under this exact tag are cancelled.
     */
    public static final String REQUEST_TAG = "Cars_Ireland_v2.0+_" + TAG;

    public interface Extra {

        String CAR = "car";

    }

    private static final String BUNDLE_KEY_STARTING_POSITION = "starting_position";

    private DetailResponse mCar;

    private int mGalleryPosition;

    private Toolbar mToolbarMainBar;

    @Override
    protected String[] getFragmentTags() {
        return new String[] {
            GalleryNavigatorFragment.TAG,
            GalleryPreviewFragment.TAG
        };
    }

    @Override
    protected void cancelPendingRequests() {
        NetworkClient.getInstance(getApplicationContext())
                .cancelPendingRequests(REQUEST_TAG);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery_or_email_sender);

        mToolbarMainBar = findViewById(R.id.toolbar_mainBar);
        setSupportActionBar(mToolbarMainBar);
        setupToolbarManager(mToolbarMainBar);

        showImageViewHome();

        // If the extra is missing, getParcelableExtra returns null, and that null is what both
        // fragments receive.
        mCar = getIntent().getParcelableExtra(Extra.CAR);

        // This must run after the toolbar field is assigned above, because hideToolbar
        // dereferences it.
        hideToolbar();

        // A fresh start begins at position 0; a recreated activity resumes the position written in
        // onSaveInstanceState.
        mGalleryPosition = savedInstanceState == null ? 0 : savedInstanceState.getInt(BUNDLE_KEY_STARTING_POSITION);

        // After recreation the fragment manager restores the navigator under its tag, so adding it
        // again would stack a second copy in the container.
        if (getSupportFragmentManager().findFragmentByTag(GalleryNavigatorFragment.TAG) == null) {

            final GalleryNavigatorFragment galleryNavigatorFragment =
                GalleryNavigatorFragment.newInstance(mCar);

            FragmentManagerUtils.add(
                getSupportFragmentManager(),
                R.id.layout_mainContainer,
                galleryNavigatorFragment,
                GalleryNavigatorFragment.TAG,
                false,
                false
            );

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Saves the last position a fragment reported, so onCreate can restore it.
        outState.putInt(BUNDLE_KEY_STARTING_POSITION, mGalleryPosition);
    }

    @Override
    public void openGalleryPreview() {

        // A new preview fragment is built on each call and replaces whatever the container holds,
        // which is normally the navigator.
        final GalleryPreviewFragment galleryPreviewFragment = GalleryPreviewFragment.newInstance(mCar);

        FragmentManagerUtils.replace(
            getSupportFragmentManager(),
            R.id.layout_mainContainer,
            galleryPreviewFragment,
            GalleryPreviewFragment.TAG,
            true,
            true
        );
    }

    @Override
    public void setGalleryPosition(final int galleryPosition) {
        // The value is stored as given, with no range check against the number of photos.
        mGalleryPosition = galleryPosition;
    }

    @Override
    public int getGalleryPosition() {
        return mGalleryPosition;
    }

    @Override
    public void showToolbar() {
        mToolbarMainBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbar() {
        mToolbarMainBar.setVisibility(View.GONE);
    }

    @Override
    public boolean hasUtilityButtons() {
        return false;
    }
}
