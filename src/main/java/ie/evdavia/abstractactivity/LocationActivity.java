/*
 * The location is tracked only between onPostResume and onPause: onPostResume registers the
 * listener on each usable provider, and onPause removes it. Fragments turn the prompts on through
 * setLocationCheck, which also asks for permission. They then read the cached fix through
 * getCurrentLocation or wait for the broadcast that setCurrentLocation sends with every new fix.
 * The cached fix outlives pauses, so a provider's last known location only seeds it the first
 * time.
 */
package ie.evdavia.abstractactivity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordavex.evdavia.BuildConfig;
import com.nordavex.evdavia.R;

import ie.evdavia.constants.Constants;
import ie.evdavia.dialogbuilder.DialogBuilder;
import ie.evdavia.interfaze.LocationSwitch;
import ie.evdavia.receiver.LocationReceiver;
import ie.evdavia.util.PermissionUtils;

/**
 * An activity that follows the device's location through Android's location manager while it is
 * in front, and broadcasts each new location to the LocationReceivers of its fragments. With the
 * location check on, it asks for the location permission, and offers the location settings when
 * no location provider is on (unless the user chose not to be asked again).
 */
public abstract class LocationActivity extends TrackingActivity implements LocationSwitch {

    /**
     * Identifies this class's permission request when the result comes back.
     */
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 123;
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Off by default, so there is no permission request and no settings prompt until
     * setLocationCheck(true).
     */
    private boolean mLocationCheck;
    /**
     * True only between onPostResume and onPause. It keeps a permission result from starting
     * updates while the activity is not in front; onPostResume starts them on return anyway.
     */
    private boolean mResumed;
    /**
     * Null until a first fix or a last known location arrives.
     */
    private Location mCurrentLocation;
    private LocationManager mLocationManager;

    /**
     * Only new fixes are used; the other callbacks do nothing.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            setCurrentLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
        }
    };

    /** The message that asks the user to turn location on. */
    protected abstract String getLocationMessage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once; onPause and startLocationUpdates use it for the activity's lifetime.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void setLocationCheck(boolean doCheckLocation) {
        mLocationCheck = doCheckLocation;
        // Asks only when the check is turned on and PermissionUtils reports the permissions as
        // missing; turning the check off asks for nothing.
        if (mLocationCheck && !PermissionUtils.checkPermissions(this, LOCATION_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, PERMISSION_REQUEST_CODE_LOCATION);
        }
    }

    @Override
    public Location getCurrentLocation() {
        // Null before any fix.
        return mCurrentLocation;
    }

    /** After the fragments' onResume, so that the receivers they register there hear the first location. */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        mResumed = true;
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        mResumed = false;
        // Stops updates from every provider while the activity is not in front.
        mLocationManager.removeUpdates(mLocationListener);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a grant, updates start at once if the activity is already in front; after a
        // denial, startLocationUpdates returns early.
        if (requestCode == PERMISSION_REQUEST_CODE_LOCATION && mResumed) {
            startLocationUpdates();
        }
    }

    private void startLocationUpdates() {
        // Coarse alone is enough to go on. With neither permission, nothing happens, not even the
        // settings prompt.
        boolean hasFine = PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!hasFine && !PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        boolean anyProvider = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // GPS needs fine permission, so with only coarse granted just the network provider is
            // tried; a provider must also be turned on.
            if ((hasFine || !LocationManager.GPS_PROVIDER.equals(provider))
                    && mLocationManager.isProviderEnabled(provider)) {
                anyProvider = true;
                // The last known location seeds the cache only while nothing is cached, so a later
                // resume keeps the fix it had.
                if (mCurrentLocation == null) {
                    Location lastKnown = mLocationManager.getLastKnownLocation(provider);
                    if (lastKnown != null) {
                        setCurrentLocation(lastKnown);
                    }
                }
                // Each usable provider reports through the same listener, limited by the interval
                // and smallest-distance constants.
                mLocationManager.requestLocationUpdates(provider, Constants.LOCATION_INTERVAL,
                        Constants.LOCATION_SMALLEST_DISTANCE, mLocationListener);
            }
        }
        // With GPS and network both off and the check on, the settings prompt shows; with the
        // check off, the activity just waits.
        if (!anyProvider && mLocationCheck) {
            showActivateLocationMessage();
        }
    }

    private void setCurrentLocation(Location location) {
        // Cached, then sent to every LocationReceiver listening for the update action, with the
        // fix as an extra.
        mCurrentLocation = location;
        Intent intent = new Intent(LocationReceiver.Action.ON_LOCATION_UPDATED);
        intent.putExtra(LocationReceiver.Extra.CURRENT_LOCATION, location);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void showActivateLocationMessage() {
        final SharedPreferences preferences = getSharedPreferences(BuildConfig.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        // A user who ticked "don't show again" never sees the prompt.
        if (preferences.getBoolean(Constants.DONT_SHOW_MESSAGE_LOCATION_MESSAGE, false)) {
            return;
        }
        DialogBuilder.showConfirmCancelDialog(this, getLocationMessage(), null, getString(R.string.message_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm opens the system location settings.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }, getString(R.string.message_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogBuilder.OnDontShowThisAgainReadListener() {
                    @Override
                    public void onDontShowThisAgainRead(boolean isChecked) {
                        // Stores the box as it stands, so unticking it writes false and the prompt
                        // comes back.
                        preferences.edit().putBoolean(Constants.DONT_SHOW_MESSAGE_LOCATION_MESSAGE, isChecked).apply();
                    }
                });
    }
}
