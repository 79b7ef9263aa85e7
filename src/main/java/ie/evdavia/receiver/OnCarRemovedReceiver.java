/*
 * Passes the ad id from an "on_car_removed" broadcast to onCarRemoved.
 */
package ie.evdavia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class OnCarRemovedReceiver extends BroadcastReceiver {

	public interface Action {
		String ON_CAR_REMOVED = "on_car_removed";
	}

	public interface Extra {
		String AD_ID = "ad_id";
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (Action.ON_CAR_REMOVED.equals(action)) {
			// If the extra is missing, the id is 0.
			long adId = intent.getLongExtra(Extra.AD_ID, 0);
			onCarRemoved(adId);
		}
	}

	protected abstract void onCarRemoved(long adId);
}
