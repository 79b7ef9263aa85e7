package ie.evdavia.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second tap within a second of the one it acted on, so that a
 * double tap does not open a screen twice.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL_MS = 1000;

    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime == 0 || now - mLastClickTime >= MIN_CLICK_INTERVAL_MS) {
            mLastClickTime = now;
            onSingleClick(v);
        }
    }
}
