/*
 * Serves server option data through a singleton built on first use. Years are fetched once through
 * the NetworkClient queue and then answered from memory. The full options response is fetched on
 * every getOptions call, and its insurance quote link is stored in shared preferences, so
 * getInsuranceQuoteLink can later read it without a network call. The multi-dealer flag is only
 * read from and written to preferences. Results reach callers through the two nested listener
 * interfaces.
 */
package ie.evdavia.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ie.evdavia.model.response.options.Link;
import ie.evdavia.model.response.options.OptionsResponse;
import ie.evdavia.net.JacksonRequest;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.EnvironmentSwitch;

import java.util.ArrayList;

/**
 * Holds server options for the process: years are cached in memory, while the multi-dealer flag
 * and insurance quote link persist in "EvdaViaPreferences".
 */
public class ConfigManager {

    public static final String TAG = "ConfigManager";

    private static final String IS_MULTI_DEALERS = "is_multi_dealers";

    /**
     * The url and label keys are always written together and removed together.
     */
    private static final String INSURANCE_QUOTE_LINK_URL = "insurance_quote_link_url";
    private static final String INSURANCE_QUOTE_LINK_LABEL = "insurance_quote_link_label";

    /**
     * The one shared instance, created on the first getInstance call and never replaced.
     */
    private static ConfigManager _instance;

    private Context mContext;

    /**
     * Last options response received; it is set before the listener is called.
     */
    private OptionsResponse mOptions;

    /**
     * Stays null until the first successful year fetch; after that getYearOptions answers from
     * this list at once.
     */
    private ArrayList<Integer> mYears;

    private ConfigManager(Context context) {
        this.mContext = context;
    }

    /**
     * Only the context passed on the first call is kept, and contexts passed in later calls are
     * ignored.
     */
    public static ConfigManager getInstance(Context context) {
        if (_instance == null) {
            _instance = new ConfigManager(context);
        }

        return _instance;
    }

    /**
     * When years are cached the listener is called synchronously, before this method returns;
     * otherwise a GET is queued and the listener is called from the response callback.
     */
    public void getYearOptions(final SingleOptionListListener<Integer> listener, String tag) {
        if (mYears != null) {
            listener.onSingleOptionListObtained(mYears);
        } else {
            NetworkClient.getInstance(mContext).addToRequestQueue(
                    new JacksonRequest<Integer[]>(Request.Method.GET, EnvironmentSwitch.getYearOptionsUrl(),
                            new Response.Listener<Integer[]>() {
                                @Override
                                public void onResponse(Integer[] response) {
                                    // Copies the array in response order into a list sized to its
                                    // length, so a response of 3 years gives a list of 3 in the
                                    // same order.
                                    mYears = new ArrayList<Integer>(response.length);
                                    for (int i = 0; i < response.length; i++) {
                                        mYears.add(response[i]);
                                    }
                                    listener.onSingleOptionListObtained(mYears);
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error reaches the listener only when NetworkClient reports no
                            // cached entry for this URL; otherwise the listener hears nothing from
                            // this failure.
                            if (!NetworkClient.getInstance(mContext).isCached(EnvironmentSwitch.getYearOptionsUrl())) {
                                listener.onSingleOptionListError(error);
                            }
                        }
                    }, Integer[].class)
            );
        }
    }

    /**
     * There is no in-memory shortcut here, so every call queues a fresh GET.
     */
    public void getOptions(final GlobalOptionListListener listener, String tag) {
        NetworkClient.getInstance(mContext).addToRequestQueue(
                new JacksonRequest<OptionsResponse>(Request.Method.GET, EnvironmentSwitch.getOptionsUrl(),
                new Response.Listener<OptionsResponse>() {
                    @Override
                    public void onResponse(OptionsResponse response) {
                        mOptions = response;
                        // The link is saved or cleared before the listener runs, so a listener
                        // that calls getInsuranceQuoteLink sees the new value.
                        setInsuranceQuoteLink(mOptions.getInsuranceQuoteLink());
                        listener.onGlobalOptionListObtained(mOptions);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!NetworkClient.getInstance(mContext).isCached(EnvironmentSwitch.getOptionsUrl())) {
                    listener.onGlobalOptionListError(error);
                }
            }
        }, OptionsResponse.class));
    }

    /**
     * Gives false when the flag was never stored.
     */
    public boolean isMultiDealers() {
        return mContext.getSharedPreferences("EvdaViaPreferences", Context.MODE_PRIVATE).getBoolean(IS_MULTI_DEALERS, false);
    }

    public void setMultiDealers(boolean isMultiDealers) {
        // commit writes synchronously and finishes before this method returns.
        mContext.getSharedPreferences("EvdaViaPreferences", Context.MODE_PRIVATE).edit().putBoolean(IS_MULTI_DEALERS, isMultiDealers).commit();
    }

    private void setInsuranceQuoteLink(Link quoteLink) {
        // Both parts must be non-empty to be stored. A null link, or one with an empty label or
        // url, removes both keys, so no half link is left behind.
        if (quoteLink != null && !TextUtils.isEmpty(quoteLink.getLabel()) && !TextUtils.isEmpty(quoteLink.getUrl())) {
            mContext.getSharedPreferences("EvdaViaPreferences", Context.MODE_PRIVATE)
                    .edit().putString(INSURANCE_QUOTE_LINK_URL, quoteLink.getUrl()).putString(INSURANCE_QUOTE_LINK_LABEL, quoteLink.getLabel()).commit();
        } else {
            mContext.getSharedPreferences("EvdaViaPreferences", Context.MODE_PRIVATE)
                    .edit().remove(INSURANCE_QUOTE_LINK_URL).remove(INSURANCE_QUOTE_LINK_LABEL).commit();
        }
    }

    public Link getInsuranceQuoteLink() {
        String url = mContext.getSharedPreferences("EvdaViaPreferences", Context.MODE_PRIVATE)
                .getString(INSURANCE_QUOTE_LINK_URL, "");
        String label = mContext.getSharedPreferences("EvdaViaPreferences", Context.MODE_PRIVATE)
                .getString(INSURANCE_QUOTE_LINK_LABEL, "");
        // A missing or empty part gives null; for example, a stored url with no stored label
        // returns null.
        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(url)) return null;
        return new Link(url, label);
    }

    /**
     * Result callback for a list of single values, such as years.
     */
    public static interface SingleOptionListListener<T> {
        public void onSingleOptionListObtained(ArrayList<T> values);

        public void onSingleOptionListError(VolleyError error);
    }

    /**
     * Result callback for the full options response.
     */
    public static interface GlobalOptionListListener {
        public void onGlobalOptionListObtained(OptionsResponse response);

        public void onGlobalOptionListError(VolleyError error);
    }

}
