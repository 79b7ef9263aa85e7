package ie.evdavia.abstractactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.nordavex.evdavia.R;

import ie.evdavia.dialogbuilder.DialogBuilder;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.receiver.DialogReceiver;
import ie.evdavia.util.ErrorMapper;

/**
 * Base of the older generation's activities. While it lives, it shows the progress, message and
 * confirmation dialogs its fragments ask for by local broadcast (see LocalBroadcastUtils); a
 * message or confirmation is shown only by the activity whose tag it carries.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Dialog mProgressDialog;

    private final DialogReceiver mDialogReceiver = new DialogReceiver() {
        @Override
        public void showProgressDialog() {
            performShowProgressDialog();
        }

        @Override
        public void showProgressDialog(String message) {
            showProgress(message);
        }

        @Override
        public void hideProgressDialog() {
            performHideProgressDialog();
        }

        @Override
        public void showOKDialog(String tag, String message, String title) {
            showOKDialog(tag, message, title, null);
        }

        @Override
        public void showOKDialog(String tag, String message, String title, DialogInterface.OnClickListener okListener) {
            if (getTag().equals(tag)) {
                DialogBuilder.showOKDialog(message, title, okListener, BaseActivity.this);
            }
        }

        @Override
        public void showConfirmAndCancelDialog(String tag, String message, String title, DialogInterface.OnClickListener okListener) {
            showConfirmAndCancelDialog(tag, message, title, okListener, null);
        }

        @Override
        public void showConfirmAndCancelDialog(String tag, String message, String title, DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener cancelListener) {
            if (getTag().equals(tag)) {
                DialogBuilder.showConfirmCancelDialog(BaseActivity.this, message, title, okListener, cancelListener);
            }
        }
    };

    /** Names the activity in dialog broadcasts, and tags its network requests. */
    public abstract String getTag();

    protected abstract String[] getFragmentTags();

    /** Cancels the network requests this activity still waits for; called when it is destroyed. */
    protected abstract void cancelPendingRequests();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DialogReceiver.Action.SHOW_PROGRESS_DIALOG);
        filter.addAction(DialogReceiver.Action.HIDE_PROGRESS_DIALOG);
        filter.addAction(DialogReceiver.Action.SHOW_OK_DIALOG);
        filter.addAction(DialogReceiver.Action.SHOW_CONFIRM_AND_CANCEL_DIALOG);
        LocalBroadcastManager.getInstance(this).registerReceiver(mDialogReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDialogReceiver);
        performHideProgressDialog();
        cancelPendingRequests();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        animateOnFinish();
    }

    /** The transition played when the activity finishes. */
    protected void animateOnFinish() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.exit_to_right);
    }

    protected void performShowProgressDialog() {
        showProgress(null);
    }

    protected void performHideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Shows nothing when the response for url is cached. Otherwise hides the progress dialog and
     * reports the error: a toast for connectivity errors, a message dialog for the others.
     */
    protected void notifyError(VolleyError error, String url) {
        if (!isFinishing() && !NetworkClient.getInstance(getApplicationContext()).isCached(url)) {
            performHideProgressDialog();
            if (error instanceof NetworkError) {
                Toast.makeText(this, getString(R.string.message_network_not_available), Toast.LENGTH_LONG).show();
            } else {
                DialogBuilder.showOKDialog(ErrorMapper.getErrorMessage(error, this), getString(R.string.message_error), this);
            }
        }
    }

    protected void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showProgress(String message) {
        if (mProgressDialog == null && !isFinishing()) {
            mProgressDialog = DialogBuilder.createProgressDialog(message, this);
            mProgressDialog.show();
        }
    }
}
