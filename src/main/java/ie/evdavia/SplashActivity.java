/*
 * Runs at launch. On the first launch it wipes two preference stores and, once external storage
 * permission is held, a legacy cache folder; on later launches it prunes the app cache folder
 * instead. It then asks ConfigManager for the global options and, only after they arrive, for the
 * year options, and opens EvdaViaActivity when the second list comes back. A per-attempt
 * AtomicBoolean lets only the first outcome act, either moving on or revealing the refresh layout,
 * and tapping that layout starts the load again. When a permission dialog is shown, loading waits
 * for its answer.
 */
package ie.evdavia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordavex.evdavia.R;

import ie.evdavia.manager.ConfigManager;
import ie.evdavia.model.response.Dealer;
import ie.evdavia.model.response.ServiceOption;
import ie.evdavia.model.response.options.OptionsResponse;
import ie.evdavia.net.JacksonRequest;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.CacheUtils;
import ie.evdavia.util.EnvironmentSwitch;
import ie.evdavia.util.LogUtils;
import ie.evdavia.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Launch screen: clears stored preferences and caches, loads the global and year options, then
 * opens EvdaViaActivity. If a load fails, it shows a layout the user can tap to retry.
 */
public class SplashActivity extends FragmentActivity {

    //region Constants
    private static final String IS_FIRST_USE = "is_first_use";
    /**
     * Request code matched in onRequestPermissionsResult, so only the answer to this storage
     * request resumes the options load.
     */
    private static final int PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE = 789;
    //endregion

    //region Fields
    public static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Both storage permissions are requested and checked as one set; the legacy cache is removed
     * only when PermissionUtils.checkPermissions accepts this set.
     */
    private String[] mPermissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Retry layout: hidden while loading and made visible by showError; tapping it hides it again
     * and restarts performGetOptions.
     */
    private ViewGroup mLayoutRefresh;
    //endregion
    //region Override
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the layout
        setContentView(R.layout.activity_splash);

        // Initialize views
        mLayoutRefresh = (ViewGroup) findViewById(R.id.layout_refresh);
        setupLayoutRefresh();

        // cleanCache returns false when it had to open the permission dialog, and the load then
        // starts from onRequestPermissionsResult instead, so it starts once either way.
        if(cleanCache()){
            performGetOptions();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE) {
            // An empty grantResults means the dialog was interrupted, so the permissions are
            // re-checked directly rather than read from the individual results.
            if (grantResults.length > 0 && PermissionUtils.checkPermissions(this, mPermissions)) {
                cleanLegacyCache();
            }

            // Runs whether or not permission was granted, because a denial only skips the legacy
            // cleanup and does not stop the options from loading.
            performGetOptions();
        }
    }

    private boolean cleanCache() {
        // Clean file cache
        SharedPreferences evdaViaPrefs = getSharedPreferences("EvdaViaPreferences",
                MODE_PRIVATE);

        // A missing flag reads as true, so a fresh install, or any launch after this store was
        // wiped, takes the first-use branch.
        if (evdaViaPrefs.getBoolean(IS_FIRST_USE, true)) {
            // Clean SharedPreferences
            evdaViaPrefs.edit().clear().commit();
            // Written in a separate commit after the clear so the flag survives the wipe, and
            // later launches take the cache-pruning branch instead.
            evdaViaPrefs.edit().putBoolean(IS_FIRST_USE, false).commit();

            // Clean comments SharedPreferences
            SharedPreferences commentsPrefs =
                    getSharedPreferences("commentsPreferences", MODE_PRIVATE);
            commentsPrefs.edit().clear().commit();

            // Without permission the dialog is requested and false is returned, which leaves the
            // legacy cleanup and the options load to the permission callback.
            if (PermissionUtils.checkPermissions(this, mPermissions)) {
                cleanLegacyCache();

                return true;
            } else {
                ActivityCompat.requestPermissions(this, mPermissions,
                        PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE);

                return false;
            }
        } else {
            File clearFolder = CacheUtils.getCacheFile(getApplicationContext());
            // Removes files from the app cache folder as CacheUtils decides for the argument 7,
            // and returns how many were deleted for the log line.
            int filesRemoved = CacheUtils.clearCacheFolder(clearFolder, 7);
            LogUtils.d(TAG, "123 Clear cache folder has removed " + filesRemoved + " files");
        }

        return true;
    }

    private void cleanLegacyCache() {
        int filesRemoved = CacheUtils.clearLegacyCacheFolder(getApplicationContext().getPackageName());
        LogUtils.d(TAG, "123 Clear legacy cache folder has removed " + filesRemoved + " files");
    }

    /**
     * Cancels network requests queued under TAG; TAG is also the tag passed to both ConfigManager
     * calls in performGetOptions.
     */
    @Override
    protected void onDestroy() {
        //region Cancel pending requests
        NetworkClient.getInstance(getApplicationContext()).cancelPendingRequests(TAG);
        //endregion

        super.onDestroy();
    }
    //endregion

    //region Private Methods

    private void performGetOptions() {
        // A fresh flag for each attempt, shared by every callback of that attempt: whichever
        // success or error runs first clears it, and the rest then do nothing.
        final AtomicBoolean isWaiting = new AtomicBoolean(true);

        // Prepare the request to the Options service
        ConfigManager.getInstance(getApplicationContext()).getOptions(new ConfigManager.GlobalOptionListListener() {
            @Override
            public void onGlobalOptionListObtained(OptionsResponse options) {
            // Once the options have been obtained we want to retrieve
            // the year options.
            ConfigManager.getInstance(getApplicationContext()).getYearOptions(new ConfigManager.SingleOptionListListener<Integer>() {
                @Override
                public void onSingleOptionListObtained(ArrayList<Integer> list) {
                    // The year list itself is not used; its arrival is the signal to continue. The
                    // checks skip this step if the activity is finishing or this attempt has
                    // already resolved.
                    if (!isFinishing() && isWaiting.get()) {
                        isWaiting.set(false);

                        Intent intent = new Intent(SplashActivity.this, EvdaViaActivity.class);
                        startActivity(intent);
                        // finish removes the splash screen, so Back from EvdaViaActivity does not
                        // return to it.
                        finish();
                    }
                }

                @Override
                public void onSingleOptionListError(VolleyError e) {
                    showError(isWaiting);
                }
            }, TAG);

            }

            @Override
            public void onGlobalOptionListError(VolleyError e) {
                showError(isWaiting);
            }
        }, TAG);
    }

    /**
     * Shared by both error callbacks; it shows the retry layout at most once per attempt, and
     * never while the activity is finishing.
     */
    private void showError(AtomicBoolean isWaiting) {
        if (!isFinishing() && isWaiting.get()) {
            isWaiting.set(false);
            mLayoutRefresh.setVisibility(View.VISIBLE);
        }
    }

    private void getDealerDetails(final ArrayList<ServiceOption> serviceOptions) {
        String dealerDetailsUrl = EnvironmentSwitch.getDealerUrl(-1, false);
        final AtomicBoolean isWaiting = new AtomicBoolean(true);

        // Prepare the request to the Dealer details service
        JacksonRequest<Dealer[]> request = new JacksonRequest<>(Request.Method.GET,
                dealerDetailsUrl,
                new Response.Listener<Dealer[]>() {
                    @Override
                    public void onResponse(Dealer[] dealer) {

                        if (!isFinishing() && isWaiting.get()) {
                            isWaiting.set(false);
                            if (serviceOptions != null && serviceOptions.size() > 0) {
                                addBookServiceUrlToDealers(dealer, serviceOptions.get(0));
                            }

                            ConfigManager.getInstance(getApplicationContext()).setMultiDealers(dealer != null && dealer.length > 1);
                            // Go to the next screen
                            Intent intent = new Intent(SplashActivity.this, EvdaViaActivity.class);
                            intent.putParcelableArrayListExtra("dealers", dealer == null ? new ArrayList<Dealer>()
                                    : new ArrayList(Arrays.asList(dealer)));
                            startActivity(intent);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isFinishing() && isWaiting.get()) {
                    // Show the refresh layout
                    showError(isWaiting);
                }
            }
        }, Dealer[].class);

        // Add the request to the network client queue
        NetworkClient.getInstance(getApplicationContext()).addToRequestQueue(request, TAG);
    }

    private void addBookServiceUrlToDealers(Dealer[] dealers, ServiceOption serviceOption) {
        for (Dealer dealer : dealers) {
            dealer.setBookAServiceUrl(serviceOption == null ? "" :
                    serviceOption.getServiceUrl(dealer.getDealerId()));
        }
    }

    /**
     * Starts hidden. A tap hides it before retrying, and a view set to GONE receives no clicks, so
     * it cannot start a second load for the same attempt and comes back only if the new attempt
     * fails.
     */
    private void setupLayoutRefresh() {
        mLayoutRefresh.setVisibility(View.GONE);

        mLayoutRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutRefresh.setVisibility(View.GONE);
                performGetOptions();
            }
        });
    }
    //endregion
}
