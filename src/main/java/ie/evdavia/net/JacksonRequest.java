/*
 * Runs a Volley request whose JSON reply Jackson turns into an instance of the given class, which
 * then goes to the success listener. Volley calls parseNetworkResponse on a worker thread and then
 * calls deliverResponse with the result. The cache entry is built by
 * CachingHttpHeaderParser.parseIgnoreCacheHeaders. The addMarker override records whether the last
 * source was the cache or the network.
 */
package ie.evdavia.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import ie.evdavia.util.JSONUtils;
import ie.evdavia.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class JacksonRequest<T> extends Request<T>{
	
	private static final String PROTOCOL_CHARSET = "utf-8";
	
	private static final String PROTOCOL_CONTENT_TYPE_POST = "application/x-www-form-urlencoded";

	/** Content type for request. */
	private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s",
	        PROTOCOL_CHARSET);
	
	private static final String MARKER_CACHE_HIT = "cache-hit";

	/** Caching marker for complete network read. */
	private static final String MARKER_NETWORK_HTTP_COMPLETE = "network-http-complete";

	private final Response.Listener<T> mListener;
	
	private boolean mCacheHit;
	
	/** The map for all the params . */
	private final Map<String, String> mBodyParams;
	
	/** The concrete class of the response object */
	private final Class<T> mClazz;
	
	/**
	 * Takes no body parameters, so getParams returns an empty map.
	 */
	public JacksonRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener, Class<T> clazz) {
        super(method, url, errorListener);
        LogUtils.d("TAG", "123 Url: " + url);
        mListener = listener;
        mClazz = clazz;
        mBodyParams = new HashMap<String, String>();
    }
	
	/**
	 * Stores the given map as it is, and getParams returns that same map.
	 */
	public JacksonRequest(int method, String url, Map<String, String> bodyParams, Response.Listener<T> listener, Response.ErrorListener errorListener, Class<T> clazz) {
        super(method, url, errorListener);
        mListener = listener;
        mClazz = clazz;
        mBodyParams = bodyParams;
    }

	@Override
	protected void deliverResponse(T response) {
		 mListener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		// This decodes with the platform default charset, not PROTOCOL_CHARSET.
		String jsonString = new String(response.data);
		try {
			T result = JSONUtils.convertToObject(jsonString, mClazz);
			return Response.success(result, CachingHttpHeaderParser.parseIgnoreCacheHeaders(response));
		}catch (final Exception e) {
			// Catching Exception means any failure during conversion, including a runtime one,
			// reaches the error listener as a ParseError.
			return Response.error(new ParseError(e));
		}
	}
	
	@Override
    public String getBodyContentType() {
        // A POST sends its params form-encoded, and any other method reports JSON.
        return getMethod() == Method.POST ? PROTOCOL_CONTENT_TYPE_POST : PROTOCOL_CONTENT_TYPE;
    }

	@Override
    public Map<String, String> getParams() throws AuthFailureError {
		return mBodyParams;
    }
	
	@Override
	public void addMarker(String tag) {
		super.addMarker(tag);
		// Markers added after cache-hit, such as parsing and delivery, leave the flag as it is.
		if (MARKER_CACHE_HIT.equals(tag)) {
			mCacheHit = true;
		} else if (MARKER_NETWORK_HTTP_COMPLETE.equals(tag)) {
			mCacheHit = false;
		}
	}
	
	
	/**
	 * True after the "cache-hit" marker, until a later "network-http-complete" marker sets it back
	 * to false.
	 */
	public boolean getCacheHit() {
		return mCacheHit;
	}

}
