/*
 * Reports whether runtime permissions are already granted, without asking the user for them.
 */
package ie.evdavia.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {

	private PermissionUtils() {

	}

	public static boolean checkPermissions(Context context, String[] permissions) {

		// Check whether any permission is required to grant

		if (permissions == null || permissions.length == 0) {

			// A null or empty request counts as already granted.
			return true;
		}

		for (String permission : permissions) {

			if (!checkPermission(context, permission)) {
				// Stops at the first permission that is not granted, so later entries are not
				// checked.
				return false;
			}
		}

		return true;
	}

	public static boolean checkPermission(Context context, String permission) {

		int permissionStatus = ActivityCompat.checkSelfPermission(context, permission);
		return (permissionStatus == PackageManager.PERMISSION_GRANTED);
	}
}
