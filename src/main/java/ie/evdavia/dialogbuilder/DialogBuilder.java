/*
 * Static helpers that build and show themed alert dialogs (OK, confirm/cancel, text input) and
 * build progress dialogs. Every alert helper follows the same order: configure the builder, create
 * the dialog, apply the button colours, call show(), then colour the title divider with the accent
 * colour. Button handlers call the caller's listener first and dismiss afterwards, so listener
 * code runs while the dialog is still open. The progress helpers only build the dialog; the caller
 * shows it and dismisses it.
 */
package ie.evdavia.dialogbuilder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.nordavex.evdavia.R;

public class DialogBuilder extends AbstractDialogBuilder {

    private DialogBuilder() {}

    public static void showOKDialog(String message, String title, Context context) {
        showOKDialog(message, title, null, context);
    }

    /**
     * Not cancelable, so the OK button is the only way to close it. With a null listener, OK just
     * dismisses the dialog.
     */
    public static void showOKDialog(String message, String title, final DialogInterface.OnClickListener listener, final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.Dialog);
        alertDialogBuilder.setTitle(title);
        // set dialog message
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        if (listener == null) {
            alertDialogBuilder.setPositiveButton(context.getString(R.string.message_ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            alertDialogBuilder.setPositiveButton(context.getString(R.string.message_ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onClick(dialog, which);
                    dialog.dismiss();
                }
            });
        }
        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        setButtonsColor(context, alertDialog);
        // show it
        alertDialog.show();
        // Runs after show() because AlertDialog builds its view hierarchy while it is being shown.
        setTitleDividerColor(alertDialog, ContextCompat.getColor(context, R.color.color_accent));
    }

    /**
     * Returns the dialog unshown and not cancelable, so the caller must both show it and dismiss
     * it.
     */
    public static Dialog createProgressDialog(String message, Context context) {
        Dialog progressDialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible, and the
        // WRAP_CONTENT sizing below shrinks the window to the spinner and text.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_progress);
        WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        progressDialog.getWindow().setAttributes(layoutParams);
        ProgressBar pb = (ProgressBar) progressDialog.findViewById(R.id.progressWheel);
        pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.color_accent),
                android.graphics.PorterDuff.Mode.SRC_ATOP);
        TextView progress = (TextView) progressDialog.findViewById(R.id.textView_progressDialogMessage);
        progressDialog.setCancelable(false);
        // Both null and "" fall back to the loading string.
        if (!TextUtils.isEmpty(message)) {
            progress.setText(message);
        } else {
            progress.setText(context.getString(R.string.message_loading));
        }
        return progressDialog;
    }

    /**
     * Builds the standard dialog, then applies colorResource as-is to both the spinner and the
     * message text, replacing the accent filter set by the base overload.
     */
    public static Dialog createProgressDialog(String message, Context context, int colorResource) {
        Dialog progressDialog = createProgressDialog(message, context);
        ProgressBar pb = (ProgressBar) progressDialog.findViewById(R.id.progressWheel);
        pb.getIndeterminateDrawable().setColorFilter(colorResource, PorterDuff.Mode.SRC_ATOP);
        TextView textViewMessage = (TextView) progressDialog.findViewById(R.id.textView_progressDialogMessage);
        textViewMessage.setTextColor(colorResource);
        return progressDialog;
    }


    /**
     * All three listeners are dereferenced without a null check, so each must be non-null. Both
     * buttons first report the checkbox state and then forward the click, so a "don't show again"
     * choice is saved whichever button is pressed. Closing the dialog without a button reports
     * nothing.
     */
    public static void showConfirmCancelDialog(Context context, String message, String title, String confirmButtonText, final DialogInterface.OnClickListener onConfirmClickListener, String cancelButtonText, final DialogInterface.OnClickListener onCancelClickListener, final OnDontShowThisAgainReadListener dontShowThisAgainListener) {

        AlertDialog.Builder builder;
        // Uses the platform Material alert theme on Lollipop and newer, and the app's Dialog style
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context, R.style.Dialog);
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_show_this_again_dialog, null);
        AppCompatCheckBox checkBoxShowMessage = (AppCompatCheckBox) dialogView.findViewById(R.id.checkBox_dontShowThisMessageAgain);
        builder.setView(dialogView);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setCancelable(true);
        builder.setPositiveButton(confirmButtonText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dontShowThisAgainListener.onDontShowThisAgainRead(checkBoxShowMessage.isChecked());
                onConfirmClickListener.onClick(dialog, which);
            }
        });
        builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dontShowThisAgainListener.onDontShowThisAgainRead(checkBoxShowMessage.isChecked());
                onCancelClickListener.onClick(dialog, which);
            }
        });
        final AlertDialog alertDialog = builder.create();

        setButtonsColor(context, alertDialog);
        // show it
        alertDialog.show();
        setTitleDividerColor(alertDialog, ContextCompat.getColor(context, R.color.color_accent));
    }

    /**
     * Null or empty button texts fall back to the confirm and cancel strings. The confirm listener
     * goes to the builder unchanged, so a null one only closes the dialog. The cancel listener, if
     * given, runs before the explicit dismiss.
     */
    public static void showConfirmCancelDialog(Context context, String message, String title, String confirmButtonText, final DialogInterface.OnClickListener onConfirmClickListener, String cancelButtonText, final DialogInterface.OnClickListener onCancelClickListener) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.Dialog);
        alertDialogBuilder.setTitle(title);
        // set dialog message
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);

        if (TextUtils.isEmpty(confirmButtonText)) {
            confirmButtonText = context.getString(R.string.message_confirm);
        }

        if (TextUtils.isEmpty(cancelButtonText)) {
            cancelButtonText = context.getString(R.string.message_cancel);
        }

        alertDialogBuilder.setPositiveButton(confirmButtonText, onConfirmClickListener);
        if (onCancelClickListener == null) {
            alertDialogBuilder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            alertDialogBuilder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onCancelClickListener.onClick(dialog, which);
                    dialog.dismiss();
                }
            });
        }
        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        setButtonsColor(context, alertDialog);
        // show it
        alertDialog.show();
        setTitleDividerColor(alertDialog, ContextCompat.getColor(context, R.color.color_accent));

    }

    /**
     * Uses the default button texts and a cancel button that only dismisses.
     */
    public static void showConfirmCancelDialog(Context context, String message, String title, final DialogInterface.OnClickListener onConfirmClickListener) {
        showConfirmCancelDialog(context, message, title, null, onConfirmClickListener, null, null);
    }

    /**
     * Custom button texts, with a cancel button that only dismisses.
     */
    public static void showConfirmCancelDialog(Context context, String message, String title, String confirmButtonText, final DialogInterface.OnClickListener onConfirmClickListener, String cancelButtonText) {
        showConfirmCancelDialog(context, message, title, confirmButtonText, onConfirmClickListener, cancelButtonText, null);
    }

    /**
     * Default button texts, with a caller-supplied cancel listener.
     */
    public static void showConfirmCancelDialog(Context context, String message, String title, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onCancelClickListener) {
        showConfirmCancelDialog(context, message, title, null, onClickListener, null, onCancelClickListener);
    }

    /**
     * editTextLines sets both the visible and the maximum line count; for example 3 gives a
     * three-line box anchored top-left, while 1 or less gives a single centred line. The accept
     * handler passes the text unchanged, possibly empty, to onTextReadListener, which must be
     * non-null. Cancel, back or an outside tap close it without a callback.
     */
    public static void showInputDialog(Context context, String hint, String title, String initialText, String acceptText, int editTextLines, OnTextReadListener onTextReadListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.Dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final TextInputEditText editText = (TextInputEditText) dialogView.findViewById(R.id.editText_searchName);
        editText.setHint(hint);
        editText.setLines(editTextLines);
        editText.setMaxLines(editTextLines);
        editText.setText(initialText);
        editText.setBackgroundResource(R.drawable.multiline_edit_text);
        if (editTextLines > 1) {
            editText.setGravity(Gravity.TOP | Gravity.LEFT);
            editText.setSingleLine(false);
        } else {
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setSingleLine(true);
        }
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(acceptText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onTextReadListener.onTextRead(editText.getText().toString());
            }
        });
        alertDialogBuilder.setNegativeButton(context.getString(R.string.message_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        setButtonsColor(context, alertDialog);
        // show it
        alertDialog.show();
        setTitleDividerColor(alertDialog, ContextCompat.getColor(context, R.color.color_accent));
    }

    /**
     * Receives the field's full text when the accept button is pressed.
     */
    public interface OnTextReadListener {

        void onTextRead(String text);
    }

    /**
     * Receives whether the checkbox was ticked at the moment either button was pressed.
     */
    public interface OnDontShowThisAgainReadListener {

        void onDontShowThisAgainRead(boolean isChecked);
    }

}
