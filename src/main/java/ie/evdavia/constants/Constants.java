package ie.evdavia.constants;

import android.os.Environment;

import java.util.Arrays;
import java.util.List;

public class Constants {
    public static final String APP_PACKAGE_FACEBOOK = "com.facebook.katana";
    public static final String APP_PACKAGE_TWITTER = "com.twitter.android";
    public static final String APP_PACKAGE_WHATSAPP = "com.whatsapp";
    public static final String APP_PACKAGE_GMAIL = "com.google.android.gm";
    public static final String APP_PACKAGE_MAIL = "com.android.mail";
    public static final List<String> APP_PACKAGES = Arrays.asList(new String[] {
            APP_PACKAGE_FACEBOOK, APP_PACKAGE_TWITTER, APP_PACKAGE_WHATSAPP, APP_PACKAGE_GMAIL, APP_PACKAGE_MAIL
    });
    public static final List<String> APP_PACKAGES_LONG_MESSAGE = Arrays.asList(new String[] {
            APP_PACKAGE_WHATSAPP, APP_PACKAGE_GMAIL, APP_PACKAGE_MAIL
    });
    public static final String ORIGINAL_FLAVOR = "original";
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/evdaVia";
    /**
     * The default number of results each webservice call will retrieve
     */
    public static final int RESULTS_PER_PAGE = 20;
    /**
     * SharedPreference file name
     */
    public static final String COMMENT_PREFERENCES = "commentsPreferences";
    public static final int MAPS_ZOOM_LEVEL = 15;
    /**
     * Maximum number of lines of a car note
     */
    public static final int CAR_NOTE_MAX_LINES = 10;
    /**
     * The number of cached items needed in order for cache clear to be enabled
     */
    public static final int CACHE_THRESHOLD = 7;
    /**
     * Item count to stop saving searches if exceeded
     */
    public static final int SAVED_SEARCHES_MAX_ITEMS = 50;
    /**
     * Item count to stop saving cars if exceeded
     */
    public static final int SAVED_CARS_MAX_ITEMS = 50;
    /**
     * Parameter used to put the Google Maps call in "get directions" mode
     */
    public static final String GET_DIRECTIONS_MODE = "d";
    /**
     * When it is necessary to display a distance measurement, this is the threshold to change from m to km
     */
    public static final int DISTANCE_THRESHOLD_TO_DISPLAY_METERS = 100000;

    /**
     * Preference key for the "Don't show this again" location message
     */
    public static final String DONT_SHOW_MESSAGE_LOCATION_MESSAGE = "dont_show_location_message";

    /**
     * Car picture ratio used in the app
     */
    public static final double CAR_PICTURE_RATIO = 0.75;

    /**
     * The time for the Location Request to check the current Location after requesting Location Updates with
     * LocationRequest.create()
     */
    public final static int LOCATION_FAST_INTERVAL = 1000; //1 second

    /**
     * The time for the Location Request to receive Location Updates after requesting Location Updates with
     * LocationRequest.create()
     */
    public final static int LOCATION_INTERVAL = LOCATION_FAST_INTERVAL * 10; //10 seconds

    /**
     * The distance in meters for the Location Request filter, ie. only receive Location Updates if the
     * difference in distance with previous position is greater than this
     */
    public final static int LOCATION_SMALLEST_DISTANCE = 100;

    private Constants() {}


}
