package ie.evdavia.net;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Caches every response for a fixed time whatever its cache headers say. Within the first minute
 * the cached copy is used alone; after that it is delivered at once and refreshed from the network
 * (a second delivery); after a day it is no longer used.
 */
public class CachingHttpHeaderParser {

    private static final long REFRESH_AFTER_MS = 60 * 1000L;
    private static final long EXPIRE_AFTER_MS = 24 * 60 * 60 * 1000L;

    private CachingHttpHeaderParser() {
    }

    public static Cache.Entry parseIgnoreCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = response.headers == null ? null : response.headers.get("ETag");
        entry.softTtl = now + REFRESH_AFTER_MS;
        entry.ttl = now + EXPIRE_AFTER_MS;
        entry.serverDate = response.headers == null ? 0 : parseDate(response.headers.get("Date"));
        entry.responseHeaders = response.headers;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    private static long parseDate(String date) {
        return date == null ? 0 : HttpHeaderParser.parseDateAsEpoch(date);
    }
}
