/*
 * Shows either a list of search results or the details of one car, and lets the toolbar Save and
 * Remove buttons store or delete the current car or the current search. When started at DETAILS,
 * it fetches the car at once and shows the details as the first fragment. Otherwise it adds a list
 * built from intent extras, and car details opened through DetailBridge are added over that list.
 * The fragments and a back stack listener call switchMode, which sets mSavingMode; the button
 * listeners read mSavingMode at click time to decide whether they act on mCurrentCar or
 * mCurrentSearch. A failed fetch for a saved car falls back to the stored copy or offers to remove
 * the car.
 */
package ie.evdavia;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.LocationActivity;
import ie.evdavia.dialogbuilder.DialogBuilder;
import ie.evdavia.fragment.CarDetailsFragment;
import ie.evdavia.fragment.EmailSenderFragment;
import ie.evdavia.fragment.SearchResultsFragment;
import ie.evdavia.interfaze.DetailBridge;
import ie.evdavia.manager.SavedCarsManager;
import ie.evdavia.manager.SavedSearchesManager;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.net.JacksonRequest;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.EnvironmentSwitch;
import ie.evdavia.util.FragmentManagerUtils;
import ie.evdavia.util.LocalBroadcastUtils;
import ie.evdavia.util.datastructure.SavedCar;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchResultsActivity extends LocationActivity implements DetailBridge {

    public static final String TAG = "SearchResultsActivity";

    public enum StartPoint {
        LIST,
        DETAILS
    }

    public interface Extra {

        String START_POINT = "start_point";

        String IS_SAVED_SEARCH = "is_saved_search";

        String IS_SAVED_CAR = "is_saved_car";

        String TOTAL_RESULTS = "total_results";

        String SEARCH_RESULTS = "search_results";

        String SEARCH_BEAN = "search_bean";

        String CAR_PREVIEW = "car_preview";

    }

    /**
     * True when the screen was opened for a saved search. In that case Refine is not shown, and
     * removing the search closes the activity.
     */
    private boolean mIsSavedSearch;

    /**
     * True when the screen was opened for a saved car. In that case fetched data refreshes the
     * stored copy, fetch errors go through the expiry handling, and removing the car closes the
     * activity.
     */
    private boolean mIsSavedCar;

    /**
     * Stays null until switchMode is first called. A null value fails every comparison with
     * SAVE_CAR, so until then the buttons act on the search.
     */
    private DetailBridge.Mode mSavingMode;

    /**
     * Set only in performOpenCarDetails. It keeps the last car shown even after the details are
     * popped.
     */
    private DetailResponse mCurrentCar;

    private SearchResult mCurrentCarPreview;

    /**
     * Set only on the list path. After a DETAILS start it stays null, so the search branches of
     * Save and Remove do nothing.
     */
    private SearchBean mCurrentSearch;

    private StartPoint mStartPoint;

    private ProgressBar mProgressBarRetrievingCarDetails;

    @Override
    protected String[] getFragmentTags() {
        return new String[] {
            SearchResultsFragment.TAG,
            CarDetailsFragment.TAG
        };
    }

    @Override
    protected void cancelPendingRequests() {
        NetworkClient.getInstance(getApplicationContext()).cancelPendingRequests(TAG);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_results);

        mProgressBarRetrievingCarDetails = findViewById(R.id.progressBar_retrievingCarDetails);
        // Tints the indeterminate spinner with the accent colour.
        mProgressBarRetrievingCarDetails.getIndeterminateDrawable().setColorFilter(
            ContextCompat.getColor(this, R.color.color_accent),
            PorterDuff.Mode.SRC_ATOP
        );

        final Intent intent = getIntent();

        mIsSavedSearch = intent.getBooleanExtra(
            Extra.IS_SAVED_SEARCH,
            false
        );

        mIsSavedCar = intent.getBooleanExtra(
            Extra.IS_SAVED_CAR,
            false
        );

        // If the extra is missing the value is null, and the list branch below runs.
        mStartPoint = (StartPoint) intent.getSerializableExtra(Extra.START_POINT);

        setLocationCheck(true);

        if (mStartPoint != null && mStartPoint == StartPoint.DETAILS) {
            // The details-first screen shows Home instead of Refine.
            setupToolbar(false);
            // Passing true makes the fetch use the inline spinner rather than the progress dialog,
            // and adds the details as the first fragment.
            openCarDetails((SearchResult) getIntent().getParcelableExtra(Extra.CAR_PREVIEW), true);
        }
        else {

            setupToolbar(!mIsSavedSearch);

            // The list path fetches nothing at start, so the spinner is hidden.
            mProgressBarRetrievingCarDetails.setVisibility(View.GONE);

            final ArrayList<SearchResult> searchResultList =
                getIntent().getParcelableArrayListExtra(Extra.SEARCH_RESULTS);

            mCurrentSearch = (SearchBean) getIntent().getParcelableExtra(Extra.SEARCH_BEAN);

            final SearchResultsFragment searchResultsFragment = SearchResultsFragment.newInstance(
                getIntent().getIntExtra(Extra.TOTAL_RESULTS, 0),
                searchResultList,
                mCurrentSearch,
                mIsSavedSearch
            );

            FragmentManagerUtils.add(
                getSupportFragmentManager(),
                R.id.layout_mainContainer,
                searchResultsFragment,
                SearchResultsFragment.TAG,
                false,
                false
            );

            // Details are added over the list, which therefore does not start again when they are
            // popped: the buttons go back to acting on the search then.
            getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    // A count of 0 means only the list is left, so Save and Remove switch back to
                    // acting on the search.
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        switchMode(Mode.SAVE_SEARCH);
                    }
                }
            });
        }
    }

    /**
     * The button chosen here is only the initial state. Both listeners check mSavingMode and the
     * current car or search at click time, and switchMode later redraws the buttons.
     */
    private void setupToolbar(final boolean refineVisible) {

        final Toolbar toolbar = findViewById(R.id.toolbar_mainBar);
        setSupportActionBar(toolbar);
        setupToolbarManager(toolbar);

        if (refineVisible) {
            showTextViewRefine();
            setRefineOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refine just finishes this activity.
                    finish();
                }
            });
        }
        else {
            showImageViewHome();
        }

        // The first button depends only on whether a saved car was opened, whichever start point
        // was used.
        if (!mIsSavedCar) {
            showButtonSave();
        }
        else {
            showButtonRemove();
        }

        setSaveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if (mSavingMode == Mode.SAVE_CAR) {

                    if (mCurrentCar != null) {
                        // addCar reports success as a boolean. On success the button flips to
                        // Remove; with no car loaded yet, the click does nothing.
                        if (SavedCarsManager.addCar(SearchResultsActivity.this, mCurrentCar, mCurrentCarPreview)) {
                            Toast.makeText(SearchResultsActivity.this, getString(R.string.message_car_saved), Toast.LENGTH_SHORT).show();

                            showButtonRemove();
                        }
                        else {
                            Toast.makeText(SearchResultsActivity.this, getString(R.string.message_generic_error), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                else {
                    // In search mode, Save asks for a name first, because saved searches are
                    // looked up by name.
                    showSearchNameDialog();
                }
            }
        });

        setRemoveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if (mSavingMode == Mode.SAVE_CAR) {

                    if (mCurrentCar != null) {

                        // Cars are removed by ad id, and the same id goes into the broadcast so
                        // local receivers of on_car_removed can drop that car.
                        if (SavedCarsManager.removeCar(SearchResultsActivity.this, mCurrentCar.getAdId())) {

                            Toast.makeText(SearchResultsActivity.this, getString(R.string.message_car_removed), Toast.LENGTH_SHORT).show();

                            final Intent intent = new Intent("on_car_removed");
                            intent.putExtra("ad_id", mCurrentCar.getAdId());
                            LocalBroadcastManager.getInstance(SearchResultsActivity.this).sendBroadcast(intent);

                            // A screen opened for a saved car has nothing left to show once it is
                            // removed, so it closes; otherwise the button flips back to Save.
                            if (mIsSavedCar) {
                                finish();
                            }
                            else {
                                showButtonSave();
                            }
                        }
                        else {
                            Toast.makeText(SearchResultsActivity.this, getString(R.string.message_generic_error), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                else {

                    // A search without a name cannot be removed, because removal is by name and
                    // only the name dialog sets one.
                    if (mCurrentSearch != null && !TextUtils.isEmpty(mCurrentSearch.getName())) {

                        if (SavedSearchesManager.removeSearch(SearchResultsActivity.this, mCurrentSearch.getName())) {

                            Toast.makeText(SearchResultsActivity.this, getString(R.string.message_search_removed), Toast.LENGTH_SHORT).show();

                            if (mIsSavedSearch) {
                                finish();
                            }
                            else {
                                showButtonSave();
                            }
                        }
                        else {
                            Toast.makeText(SearchResultsActivity.this, getString(R.string.message_generic_error), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });
    }

    /**
     * Turns the entered text into a saved search name. Empty text shows the missing-name toast,
     * and a name already in use shows the duplicate toast. Any other text is set on the current
     * search, which is then stored.
     */
    private void showSearchNameDialog() {

        if (mCurrentSearch == null) {
            return;
        }

        DialogBuilder.showInputDialog(
            this,
            getString(R.string.message_type_search_name),
            getString(R.string.message_type_search_name_title),
            "",
            getString(R.string.message_save),
            InputType.TYPE_CLASS_TEXT,
            new DialogBuilder.OnTextReadListener() {
                @Override
                public void onTextRead(String text) {

                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(SearchResultsActivity.this, getString(R.string.message_missing_search_name), Toast.LENGTH_SHORT).show();
                    }
                    else  {
                        if (SavedSearchesManager.isSearchNameAvailable(SearchResultsActivity.this, text)) {
                            // The name is set before addSearch and stays on the search even if
                            // storing fails.
                            mCurrentSearch.setName(text);
                            if (SavedSearchesManager.addSearch(SearchResultsActivity.this, mCurrentSearch)) {
                                Toast.makeText(SearchResultsActivity.this, getString(R.string.message_search_saved), Toast.LENGTH_SHORT).show();

                                showButtonRemove();
                            }
                            else {
                                Toast.makeText(SearchResultsActivity.this, getString(R.string.message_generic_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else  {
                            Toast.makeText(SearchResultsActivity.this, getString(R.string.message_duplicated_search_name), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        );

    }

    @Override
    public void openCarDetails(final SearchResult searchResult) {
        openCarDetails(searchResult, false);
    }

    /**
     * Shows progress, fetches the car details by ad id, and opens them on success. Details opened
     * from the list show a progress dialog; the first fragment uses the inline spinner.
     */
    private void openCarDetails(final SearchResult carPreview, final boolean isFirstFragment) {

        if (!isFirstFragment) {
            performShowProgressDialog();
        }
        else {
            mProgressBarRetrievingCarDetails.setVisibility(View.VISIBLE);
        }

        // Captured by both callbacks so that only the first of them hides the progress and acts.
        // The flag is never set back to true.
        final AtomicBoolean isStillWaiting = new AtomicBoolean(true);

        final String url = EnvironmentSwitch.getDetailUrl(carPreview.getAdId());

        NetworkClient.getInstance(getApplicationContext()).addToRequestQueue(
            new JacksonRequest<>(
                Request.Method.GET,
                url,
                new Response.Listener<DetailResponse>() {
                    @Override
                    public void onResponse(final DetailResponse detailResponse) {

                        final boolean isNotActive;

                        // isDestroyed exists only from API 17, so older devices check isFinishing
                        // alone.
                        if (Build.VERSION.SDK_INT >= 17) {
                            isNotActive = isFinishing() || isDestroyed();
                        }
                        else {
                            isNotActive = isFinishing();
                        }

                        // Once the activity is finishing or destroyed, the response is dropped
                        // before any fragment is added.
                        if (isNotActive) {
                            return;
                        }

                        if (isStillWaiting.get()) {

                            isStillWaiting.set(false);

                            if (!isFirstFragment) {
                                performHideProgressDialog();
                            }
                            else {
                                mProgressBarRetrievingCarDetails.setVisibility(View.GONE);
                            }

                            if (mIsSavedCar) {
                                // A saved car's stored data is overwritten with the fresh response
                                // before it is shown.
                                SavedCarsManager.updateCarData(SearchResultsActivity.this, carPreview.getAdId(), detailResponse);
                            }

                            performOpenCarDetails(detailResponse, carPreview, isFirstFragment, mIsSavedCar);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError volleyError) {

                        if (isFinishing()) {
                            return;
                        }

                        if (isStillWaiting.get()) {

                            isStillWaiting.set(false);

                            if (!isFirstFragment) {
                                performHideProgressDialog();
                            }
                            else {
                                mProgressBarRetrievingCarDetails.setVisibility(View.GONE);
                            }

                            if (mIsSavedCar) {
                                // For saved cars an error may mean the ad is gone, so it is
                                // handled separately; other errors go to notifyError with the URL.
                                manageExpiredSavedCar(carPreview.getAdId(), volleyError, url, isFirstFragment);
                            }
                            else {
                                notifyError(volleyError, url);
                            }

                        }
                    }
                },
                DetailResponse.class
            )
        );
    }

    /**
     * Decides what a failed fetch means for a saved car. If the URL is cached, it returns without
     * showing anything. A network or no-connection error shows the stored copy. Any other error is
     * treated as the ad having been removed: a dialog offers to delete the saved car, and either
     * button closes the activity.
     */
    private void manageExpiredSavedCar(final long adId, final VolleyError volleyError, final String url, final boolean isFirstFragment) {

        if (isFinishing()) {
            return;
        }

        if (NetworkClient.getInstance(getApplicationContext()).isCached(url)) {
            return;
        }

        if (!(volleyError instanceof NetworkError || volleyError instanceof NoConnectionError)) {

            DialogBuilder.showConfirmCancelDialog(
                this,
                getString(R.string.message_saved_car_removed),
                getString(R.string.message_saved_car_removed_title),
                getString(R.string.label_remove),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        final String message;

                        if (SavedCarsManager.removeCar(SearchResultsActivity.this, adId)) {
                            message = getString(R.string.message_car_removed);
                        }
                        else {
                            message = getString(R.string.message_generic_error);
                        }

                        Toast.makeText(SearchResultsActivity.this, message, Toast.LENGTH_SHORT).show();

                        // The activity closes whether or not the removal succeeded, after a toast
                        // that reports the outcome.
                        finish();
                    }
                },
                getString(R.string.message_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }
            );
        }
        else {
            openSavedCarDetails(adId, isFirstFragment);
        }
    }

    /**
     * Opens the locally stored data and preview. If no stored car has this id, it shows a generic
     * error message under this activity's tag instead.
     */
    private void openSavedCarDetails(final long adId, final boolean isFirstFragment) {

        final SavedCar savedCar = SavedCarsManager.getCar(this, adId);

        if (savedCar != null) {
            performOpenCarDetails(savedCar.getCarData(), savedCar.getCarPreview(), isFirstFragment, true);
        }
        else {
            LocalBroadcastUtils.showMessage(
                this,
                getTag(),
                getString(R.string.message_generic_error),
                getString(R.string.message_error)
            );
        }
    }

    /**
     * Records the car and preview that Save and Remove use in car mode, then adds a details
     * fragment that also gets the current location and the saved flag.
     */
    private void performOpenCarDetails(final DetailResponse carData, final SearchResult carPreview, final boolean isFirstFragment, final boolean isSavedCar) {

        mCurrentCar = carData;
        mCurrentCarPreview = carPreview;

        final Location currentLocation = getCurrentLocation();

        final CarDetailsFragment carDetailsFragment = CarDetailsFragment.newInstance(
            carData,
            carPreview,
            currentLocation,
            isSavedCar
        );

        // A first fragment gets both flags false, like the list; details opened over the list get
        // both true, like the email sender.
        FragmentManagerUtils.add(
            getSupportFragmentManager(),
            R.id.layout_mainContainer,
            carDetailsFragment,
            CarDetailsFragment.TAG,
            !isFirstFragment,
            !isFirstFragment
        );
    }

    @Override
    public void openEmailSeller(final long adId, final String caption, final int dealerId, final String dealerName) {

        final EmailSenderFragment emailSenderFragment = EmailSenderFragment.newInstance(
            adId,
            caption,
            dealerId,
            dealerName
        );

        FragmentManagerUtils.add(
            getSupportFragmentManager(),
            R.id.layout_mainContainer,
            emailSenderFragment,
            EmailSenderFragment.TAG,
            true,
            true
        );
    }

    @Override
    public void switchMode(final Mode savingMode) {
        // The mode is stored before the redraw because updateTopButtonsVisibility reads it.
        mSavingMode = savingMode;
        updateTopButtonsVisibility();
    }

    @Override
    public void updateTopButtonsVisibility() {

        // Car mode shows Home, plus Remove if the ad id is already stored. Search mode shows
        // Refine (a saved search keeps Home in its place), plus Remove if the search's name is
        // taken in saved searches, which means it is saved.
        if (mSavingMode == Mode.SAVE_CAR) {
            showImageViewHome();
            // Saved cars are checked in storage on each call, so a car saved or removed elsewhere
            // shows the right button.
            if (mCurrentCar != null && SavedCarsManager.isAlreadySaved(this, mCurrentCar.getAdId())) {
                showButtonRemove();
            }
            else {
                showButtonSave();
            }
        }
        else {
            if (!mIsSavedSearch) {
                showTextViewRefine();
            }
            if (mCurrentSearch != null && !TextUtils.isEmpty(mCurrentSearch.getName()) && !SavedSearchesManager.isSearchNameAvailable(this, mCurrentSearch.getName())) {
                showButtonRemove();
            }
            else {
                showButtonSave();
            }
        }
    }

    @Override
    protected String getLocationMessage() {
        // Supplies the text for the location prompt, which this activity uses because onCreate
        // turns on the location check.
        return getString(R.string.message_activate_location);
    }

    @Override
    public boolean hasUtilityButtons() {
        // Unlike the gallery, this screen returns true.
        return true;
    }
}
