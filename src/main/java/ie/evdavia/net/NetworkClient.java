package ie.evdavia.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue. Requests may carry a tag, by which a screen cancels the ones
 * it still waits for.
 */
public class NetworkClient {

    private static NetworkClient _instance;

    private final RequestQueue mRequestQueue;

    private NetworkClient(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized NetworkClient getInstance(Context context) {
        if (_instance == null) {
            _instance = new NetworkClient(context);
        }
        return _instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        addToRequestQueue(request);
    }

    /**
     * Queues a request with no tag, which no cancelPendingRequests call reaches. Only GETs are
     * cached: a POST (an enquiry) is sent each time and its answer is not kept.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        request.setShouldCache(request.getMethod() == Request.Method.GET);
        mRequestQueue.add(request);
    }

    public void cancelPendingRequests(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

    /** Whether a response for this GET URL is in the cache, so it has been or will be delivered. */
    public boolean isCached(String url) {
        return mRequestQueue.getCache().get(url) != null;
    }
}
