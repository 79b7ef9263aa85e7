/*
 * Shows a dialog listing the given phone numbers, trimmed, with a cancel button. Tapping a number
 * starts a dial intent. If starting it fails, a toast appears instead of a crash. The accent
 * button colour is set up through AbstractDialogBuilder before the dialog is shown.
 */
package ie.evdavia.dialogbuilder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.nordavex.evdavia.R;

import ie.evdavia.util.IntentBuilder;

/**
 * Lets the user pick one of a seller's phone numbers, then opens the dialer with it.
 */
public class MultiDialerDialogBuilder extends AbstractDialogBuilder {

    /**
     * Not instantiable; everything goes through the static method.
     */
    private MultiDialerDialogBuilder() {
    }

    /** label is shown above the numbers, under the title. */
    public static void showMultiDialerDialog(final Context context, String label, String title, final String[] phoneNumbers) {
        // A trimmed copy, so numbers are shown and dialled without surrounding spaces and the
        // caller's array is left unchanged.
        final String[] numbers = new String[phoneNumbers.length];
        for (int i = 0; i < phoneNumbers.length; i++) {
            numbers[i] = phoneNumbers[i].trim();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        // Title and label share the title area on two lines.
        builder.setTitle(title + "\n" + label);
        builder.setCancelable(true);
        builder.setItems(numbers, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // numbers is the same array shown in the list, so which picks exactly the
                    // tapped entry.
                    context.startActivity(IntentBuilder.createDialIntent(numbers[which]));
                } catch (Exception e) {
                    // Any failure to start the dial intent, for example when nothing can handle
                    // it, ends in this toast.
                    Toast.makeText(context, context.getString(R.string.message_unable_to_make_calls),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A null listener means cancel only dismisses the dialog.
        builder.setNegativeButton(context.getString(R.string.message_cancel), null);
        AlertDialog alertDialog = builder.create();
        // Must come before show(), because the colour is applied from the on-show listener.
        setButtonsColor(context, alertDialog);
        alertDialog.show();
    }
}
