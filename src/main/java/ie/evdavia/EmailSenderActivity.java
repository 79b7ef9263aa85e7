/*
 * Hosts the email form for contacting one dealer: onCreate reads the dealer name and id from the
 * launching Intent, sets up the toolbar with an up button, and places an EmailSenderFragment in
 * the main container.
 */
package ie.evdavia;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.TrackingActivity;
import ie.evdavia.fragment.EmailSenderFragment;
import ie.evdavia.util.FragmentManagerUtils;

public class EmailSenderActivity extends TrackingActivity {
	public interface Extra {
		public static final String DEALER_NAME = "dealer_name";
		public static final String DEALER_ID = "dealer_id";
	}
	
	public static final String TAG = "EmailSenderActivity";
	
	
	@Override
	protected String[] getFragmentTags() {
		return new String[]{EmailSenderFragment.TAG};
	}
	
	@Override
	public String getTag() {
		return TAG;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_or_email_sender);
		String dealerName = getIntent().getStringExtra(Extra.DEALER_NAME);
		// A missing DEALER_ID extra yields 0, which is passed to the fragment unchanged.
		int dealerId = getIntent().getIntExtra(Extra.DEALER_ID, 0);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_mainBar);
		setSupportActionBar(toolbar);
		setupToolbarManager(toolbar);
		showImageViewUp();
		
		EmailSenderFragment f = EmailSenderFragment.newInstance(dealerId, dealerName);
		// Both flags are false, so the fragment is not added to the back stack and no transition
		// animation is used.
		FragmentManagerUtils.replace(getSupportFragmentManager(), R.id.layout_mainContainer, f, EmailSenderFragment.TAG, false, false);
	}
	
	@Override
	public boolean hasUtilityButtons() {
		return false;
	}
	
	@Override
	protected void cancelPendingRequests() {
		// here nothing needs to be done
	}
}
