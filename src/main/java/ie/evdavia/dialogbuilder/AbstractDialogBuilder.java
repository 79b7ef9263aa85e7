package ie.evdavia.dialogbuilder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.nordavex.evdavia.R;

/**
 * What the app's dialog builders share: its accent colour on a dialog's buttons and title divider.
 */
public abstract class AbstractDialogBuilder {

    /** Call before show(): the buttons exist only once the dialog is shown. */
    protected static void setButtonsColor(final Context context, final AlertDialog alertDialog) {
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                int color = ContextCompat.getColor(context, R.color.color_accent);
                for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                    Button button = alertDialog.getButton(which);
                    if (button != null) {
                        button.setTextColor(color);
                    }
                }
            }
        });
    }

    /** Call after show(). Dialog themes without a title divider are left as they are. */
    protected static void setTitleDividerColor(AlertDialog alertDialog, int color) {
        int dividerId = alertDialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
        View divider = dividerId == 0 ? null : alertDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(color);
        }
    }
}
