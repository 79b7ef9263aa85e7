package ie.evdavia.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.view.WindowManager;
import android.widget.Toast;

import com.nordavex.evdavia.R;

import ie.evdavia.dialogbuilder.MultiDialerDialogBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Utils {

    private Utils() {

    }

    /**
     * Check whether anArrayList is empty or not.<br>
     * <br>
     * <strong>true</strong> - anArrayList is empty.<br>
     * <strong>false</strong> - anArrayList is not empty.
     *
     * @param anArrayList an ArrayList to check
     * @return <strong>true</strong> if anArrayList is empty, <strong>false</strong> if anArrayList is not empty.
     */
    public static <T> boolean isArrayListEmpty(ArrayList<T> anArrayList) {

        // A null list counts as empty.
        if (anArrayList == null || anArrayList.size() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns the display size of the device.
     */
    public static final Point getDisplaySize(final Context context) {

        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Point size = new Point();
        // The size may exclude system decorations such as the navigation bar.
        windowManager.getDefaultDisplay().getSize(size);

        return size;
    }

    /**
     * Handle calls to dealers create multi-dialer dialog or an intent
     */
    public static void managePhoneCalls(Context context, String phoneContact, String title) {

        // Several numbers joined by "/" go to a chooser, e.g. "01 234/087 567" gives two entries;
        // phoneContact must not be null.
        if (phoneContact.contains("/")) {

            String ArrayPhoneContacts[] = phoneContact.split("/");
            String label = context.getString(R.string.message_multiple_phone_numbers);
            MultiDialerDialogBuilder.showMultiDialerDialog(context, label, title, ArrayPhoneContacts);

        } else {

            Intent intent = IntentBuilder.createDialIntent(phoneContact);

            try {
                // If no app can handle the dial intent, a toast is shown instead of crashing.
                context.startActivity(intent);

            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.message_unable_to_make_calls),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Calculate the difference in km between two locations.
     *
     * @param provider             - the provider used for the Location calculation, for example: LocationManager.NETWORK_PROVIDER
     */
    public static String getDistanceInKm(Location userLocation, double destinationLatitude, double destinationLongitude, String provider, Context context) {

        String destinationLocationDistance;

        // A coordinate of exactly 0 is treated as unknown, and so is a missing user location; both
        // give an empty string.
        if (userLocation != null && destinationLatitude != 0d && destinationLongitude != 0d) {
            Location destinationLocation = new Location(provider);
            destinationLocation.setLatitude(destinationLatitude);
            destinationLocation.setLongitude(destinationLongitude);

            // The cast truncates the distance to whole metres.
            int meters = (int) destinationLocation.distanceTo(userLocation);

            // From 100 km up, whole km rounded half up: 123456 m gives 123, 123500 m gives 124.
            if (meters >= 100000) {
                // round to the nearest km
                int remainder = (meters % 1000);
                int kms = meters / 1000;
                if (remainder >= 500) {
                    kms = kms + 1;
                }

                destinationLocationDistance = kms + " " + context.getString(R.string.label_dealer_county_distance_suffix);
            } else {

                // one digit precision
                DecimalFormat df = new DecimalFormat("#.0");
                // Below 100 km one decimal: 45678 m gives "45.7"; the "#" pattern drops a leading
                // zero, so 500 m gives ".5".
                String dx = df.format(meters / 1000.0);

                destinationLocationDistance = dx + " " + context.getString(R.string.label_dealer_county_distance_suffix);
            }

        } else {
            destinationLocationDistance = "";
        }

        return destinationLocationDistance;
    }

    public static void openWebContent(String website, Context context) {

        Intent intent = IntentBuilder.createWebsiteIntent(website);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.message_unable_to_open_dealer_website), Toast.LENGTH_SHORT).show();
        }
    }
}
