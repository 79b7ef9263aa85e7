/*
 * Requests UI dialogs by sending in-process broadcasts through LocalBroadcastManager, so callers
 * need only a Context and no reference to the screen that shows the dialog. A receiver registered
 * for the same action strings ("show_progress_dialog", "hide_progress_dialog", "show_ok_dialog",
 * "show_confirm_and_cancel_dialog") reads the "message", "title", "tag" and listener extras.
 * Listeners are passed as Serializable so they can travel inside the Intent.
 */
package ie.evdavia.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

public class LocalBroadcastUtils {

	public static void showProgressDialog(Context context) {

		Intent intent = new Intent();
		intent.setAction("show_progress_dialog");

		// sendBroadcast only queues the Intent. Receivers run later on the main thread, and if
		// none is registered for the action, nothing is shown.
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void showProgressDialog(Context context, String message, int requestCode) {
		Intent intent = new Intent();
		intent.setAction("show_progress_dialog");
		intent.putExtra("message", message);

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void hideProgressDialog(Context context) {
		Intent intent = new Intent();
		intent.setAction("hide_progress_dialog");

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void showMessage(Context context, String tag, String message, String title) {
		// Here the action is given to the constructor, which has the same effect as calling
		// setAction.
		Intent intent = new Intent("show_ok_dialog");
		intent.putExtra("message", message);
		intent.putExtra("title", title);
		intent.putExtra("tag", tag);

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void showMessage(Context context, String tag, String message, String title, Serializable okListener) {
		Intent intent = new Intent("show_ok_dialog");
		intent.putExtra("message", message);
		intent.putExtra("title", title);
		intent.putExtra("tag", tag);
		intent.putExtra("okListener", okListener);

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void showConfirmationDialog(Context context, String tag, String message, String title, Serializable okListener) {
		// The one-listener variant leaves "cancelListener" absent, so the receiver must allow for
		// a missing cancel callback.
		Intent intent = new Intent("show_confirm_and_cancel_dialog");
		intent.putExtra("message", message);
		intent.putExtra("title", title);
		intent.putExtra("tag", tag);
		intent.putExtra("okListener", okListener);

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void showConfirmationDialog(Context context, String tag, String message, String title, Serializable okListener, Serializable cancelListener) {
		Intent intent = new Intent("show_confirm_and_cancel_dialog");
		intent.putExtra("message", message);
		intent.putExtra("title", title);
		intent.putExtra("tag", tag);
		intent.putExtra("okListener", okListener);
		intent.putExtra("cancelListener", cancelListener);

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
