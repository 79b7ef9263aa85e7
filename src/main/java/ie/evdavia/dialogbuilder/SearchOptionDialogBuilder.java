/*
 * Shows a cancelable list dialog of search options linked to a SearchOptionTextView. The view's
 * current position is used both to set up the adapter and to scroll the list. Picking an option
 * updates the view, notifies an optional listener and then closes the dialog.
 */
package ie.evdavia.dialogbuilder;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.adapter.SearchOptionAdapter;
import ie.evdavia.model.response.options.Option;
import ie.evdavia.widget.SearchOptionTextView;

public class SearchOptionDialogBuilder extends AbstractDialogBuilder {

    public static void showSearchOptionsDialog(Context context, String title, Option[] options, final SearchOptionTextView spinnerView, final OnOptionSelectedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_search_option, null);
        builder.setView(dialogView);
        builder.setTitle(title);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView_searchOptions);
        // The dialog is created before the adapter so the selection callback can dismiss it.
        SearchOptionAdapter adapter = new SearchOptionAdapter(context, options, spinnerView.getOptionPosition(), new SearchOptionAdapter.OnOptionSelectedListener() {

            @Override
            public void onOptionSelected(Option option, int position) {
                // The view is updated before the external listener runs, so the listener already
                // sees the new option.
                spinnerView.setOption(option, position);
                if (listener != null) {
                    listener.onOptionSelected(option, position);
                }
                alertDialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Auto-measure is turned off for this list, as in the sharing dialog.
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Scrolls so the currently chosen option is visible when the dialog opens.
        recyclerView.scrollToPosition(spinnerView.getOptionPosition());
        alertDialog.show();
        setTitleDividerColor(alertDialog, ContextCompat.getColor(context, R.color.color_accent));
    }

    public interface OnOptionSelectedListener {

        void onOptionSelected(Option option, int position);
    }

}
