/*
 * Reacts only to the "on_location_received" action, passing the Location taken from the
 * current_location extra to onLocationUpdated.
 */
package ie.evdavia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

public abstract class LocationReceiver extends BroadcastReceiver {

	public interface Action {
		String ON_LOCATION_UPDATED = "on_location_received";
	}

	public interface Extra {
		String CURRENT_LOCATION = "current_location";
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (Action.ON_LOCATION_UPDATED.equals(action)) {
			// This is null if the broadcast carries no location extra.
			Location location = intent.getParcelableExtra(Extra.CURRENT_LOCATION);
			onLocationUpdated(location);
		}

	}

	protected abstract void onLocationUpdated(Location location);
}
