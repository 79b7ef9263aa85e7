/*
 * Turns dialog broadcasts into calls on abstract methods, which a subclass carries out to show or
 * hide its own dialogs. onReceive matches the intent action against the Action strings and passes
 * the intent to a helper. Each helper reads the Extra keys and picks the overload that fits the
 * extras present. An action that matches none of the four strings is ignored.
 */
package ie.evdavia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public abstract class DialogReceiver extends BroadcastReceiver {

	public interface Action {
		String SHOW_PROGRESS_DIALOG = "show_progress_dialog";
		String HIDE_PROGRESS_DIALOG = "hide_progress_dialog";
		String SHOW_OK_DIALOG = "show_ok_dialog";
		String SHOW_CONFIRM_AND_CANCEL_DIALOG = "show_confirm_and_cancel_dialog";

	}

	public interface Extra {
		String TAG = "tag";
		String TITLE = "title";
		String MESSAGE = "message";
		String OK_LISTENER = "okListener";
		String CANCEL_LISTENER = "cancelListener";
	}

	/**
	 * The call action.equals means an intent with no action throws a NullPointerException here.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(Action.SHOW_PROGRESS_DIALOG)) {
			manageShowProgressDialog(intent);
		} else if (action.equals(Action.HIDE_PROGRESS_DIALOG)) {
			hideProgressDialog();
		} else if (action.equals(Action.SHOW_OK_DIALOG)) {
			manageShowOKDialog(intent);
		} else if (action.equals(Action.SHOW_CONFIRM_AND_CANCEL_DIALOG)) {
			manageShowConfirmAndCancelDialog(intent);
		} 

	}

	/**
	 * A null or empty message calls the overload with no argument, so the subclass supplies its
	 * default text.
	 */
	private void manageShowProgressDialog(Intent intent) {
		String message = intent.getStringExtra(Extra.MESSAGE);
		if ((message == null) || (message.isEmpty())) {
			showProgressDialog();
		} else {
			showProgressDialog(message);
		}
	}

	private void manageShowOKDialog(Intent intent) {
		String tag = intent.getStringExtra(Extra.TAG);
		String message = intent.getStringExtra(Extra.MESSAGE);
		String title = intent.getStringExtra(Extra.TITLE);
		// The listener has to be sent as a Serializable extra, and any other type placed under
		// this key throws a ClassCastException at this cast.
		DialogInterface.OnClickListener okListener = (DialogInterface.OnClickListener) intent
				.getSerializableExtra(Extra.OK_LISTENER);
		// With no OK listener extra, the three-argument overload runs, and tag, message and title
		// may each be null.
		if (okListener != null) {
			showOKDialog(tag, message, title, okListener);
		} else {
			showOKDialog(tag, message, title);
		}
	}

	private void manageShowConfirmAndCancelDialog(Intent intent) {
		String tag = intent.getStringExtra(Extra.TAG);
		String message = intent.getStringExtra(Extra.MESSAGE);

		// The OK listener is passed on even when it is null, because the overload is chosen only
		// by whether a cancel listener is present.
		DialogInterface.OnClickListener okListener = (DialogInterface.OnClickListener) intent.getSerializableExtra(Extra.OK_LISTENER);
		DialogInterface.OnClickListener cancelListener = (DialogInterface.OnClickListener) intent.getSerializableExtra(Extra.CANCEL_LISTENER);
		String title = intent.getStringExtra(Extra.TITLE);
		
		if (cancelListener != null) {
			showConfirmAndCancelDialog(tag, message, title, okListener,
					cancelListener);
		} else {
			showConfirmAndCancelDialog(tag, message, title, okListener);
		}
	}

	public abstract void showProgressDialog();

	public abstract void showProgressDialog(String message);

	public abstract void hideProgressDialog();

	public abstract void showOKDialog(String tag, String message, String title);

	public abstract void showOKDialog(String tag, String message, String title,
			DialogInterface.OnClickListener okListener);

	public abstract void showConfirmAndCancelDialog(String tag, String message, String title,
			DialogInterface.OnClickListener okListener);

	public abstract void showConfirmAndCancelDialog(String tag, String message, String title,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener);
}
