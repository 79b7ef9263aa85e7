/*
 * Maps a Volley network error to a localised message, with separate texts for server errors and
 * timeouts and a generic one otherwise.
 */
package ie.evdavia.util;

import android.content.Context;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.nordavex.evdavia.R;

public class ErrorMapper {

    private ErrorMapper() {

    }

    public static String getErrorMessage(VolleyError error, Context context) {
        error.printStackTrace();

        // The stack trace is still printed when there is no context; only the message is empty.
        if (context == null) {
            return "";
        }

        if (error instanceof ServerError) {
            return context.getString(R.string.message_server_error);
        }
        if (error instanceof TimeoutError) {
            return context.getString(R.string.message_timeout_error);
        }
        return context.getString(R.string.message_generic_error);
    }
}
