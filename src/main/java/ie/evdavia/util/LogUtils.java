/*
 * Static logging entry points; each body is empty, so calling any of them has no effect.
 */
package ie.evdavia.util;

import com.android.volley.VolleyError;

public final class LogUtils {

	private LogUtils() {

	}

	public static void d(String tag, String msg) {

	}

	public static void d(String tag, VolleyError msg) {

	}

	public static void printStackTrace(String tag, Throwable throwable) {

	}
}
