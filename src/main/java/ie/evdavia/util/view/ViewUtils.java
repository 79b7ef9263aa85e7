package ie.evdavia.util.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * View helpers shared by the screens.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * When a touch lands outside a focused edit text, takes the focus off it and hides the
     * keyboard. event is in the coordinates of touchedView.
     */
    public static void clearFocusFromEditText(EditText editText, MotionEvent event, View touchedView) {
        if (!editText.isFocused()) {
            return;
        }
        int[] origin = new int[2];
        touchedView.getLocationInWindow(origin);
        Rect bounds = new Rect();
        editText.getGlobalVisibleRect(bounds);
        if (!bounds.contains(origin[0] + (int) event.getX(), origin[1] + (int) event.getY())) {
            editText.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
