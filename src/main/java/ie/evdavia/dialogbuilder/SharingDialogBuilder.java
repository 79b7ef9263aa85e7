/*
 * Shows a cancelable dialog listing share targets through SharingAdapter. It registers a listener
 * so that tapping a target closes the dialog before the adapter starts the chosen app.
 */
package ie.evdavia.dialogbuilder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.adapter.SharingAdapter;
import ie.evdavia.model.response.detail.DetailResponse;

import java.util.ArrayList;

public class SharingDialogBuilder extends AbstractDialogBuilder {

	public static void showSharingDialog(Context context, String title, ArrayList<ResolveInfo> items, DetailResponse car,
			Uri imageUri, ArrayList<String> mailActivityList) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_recycler_view, null);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_items);
		// The adapter builds all its share messages here from car, so car must be non-null.
		SharingAdapter sharingAdapter = new SharingAdapter(context, car, items, imageUri, mailActivityList);
		recyclerView.setAdapter(sharingAdapter);
		recyclerView.setHasFixedSize(true);
		alertDialogBuilder.setView(view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		layoutManager.setAutoMeasureEnabled(false);
		recyclerView.setLayoutManager(layoutManager);

		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setCancelable(true);

		// create alert dialog
		final AlertDialog alertDialog = alertDialogBuilder.create();

		// Runs before show(), like the other builders, while the divider colouring below runs
		// after it.
		setButtonsColor(context, alertDialog);
		// Close this dialog once a sharing option has been selected
		sharingAdapter.setOnSharingOptionSelectedListener(new SharingAdapter.OnSharingOptionSelectedListener() {
			@Override
			public void onSharingOptionSelected() {
				// Checking isShowing skips the dismiss if the dialog has already been closed, for
				// example by a second tap.
				if (alertDialog != null && alertDialog.isShowing()) {
					alertDialog.dismiss();
				}
			}
		});
		// show it
		alertDialog.show();
		setTitleDividerColor(alertDialog, ContextCompat.getColor(context, R.color.color_accent));
	}

}
