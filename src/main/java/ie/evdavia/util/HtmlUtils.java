/*
 * Parses an HTML string into styled text, passing the legacy mode flag on Android N and later,
 * where the one-argument form is deprecated.
 */
package ie.evdavia.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source,Html.FROM_HTML_MODE_LEGACY);
        }

        return Html.fromHtml(source);
    }
}
