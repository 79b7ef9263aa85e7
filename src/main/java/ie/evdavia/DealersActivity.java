package ie.evdavia;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.LocationActivity;
import ie.evdavia.dialogbuilder.DialogBuilder;
import ie.evdavia.fragment.CountyDealersFragment;
import ie.evdavia.fragment.DealerDetailsFragment;
import ie.evdavia.fragment.EmailSenderFragment;
import ie.evdavia.interfaze.ContactBridge;
import ie.evdavia.interfaze.DealersBridge;
import ie.evdavia.manager.ConfigManager;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.Dealer;
import ie.evdavia.model.response.ServiceOption;
import ie.evdavia.model.response.countydealers.CountyDealer;
import ie.evdavia.model.response.options.OptionsResponse;
import ie.evdavia.model.response.search.SearchResponse;
import ie.evdavia.net.JacksonRequest;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.EnvironmentSwitch;
import ie.evdavia.util.FragmentManagerUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Class DealersActivity.
 * It can be used either to show all the Dealers of a County, or to show the stock offered by a Dealer
 */
public class DealersActivity extends LocationActivity implements DealersBridge, ContactBridge {
	
	/**
	 * The Enum StartPoint, which Fragment shall be used to start the Activity.
	 */
	public enum StartPoint {
		
		/**
		 * Start the Activity with the Details of a single Dealer.
		 */
		CAR_DETAILS,
		
		/**
		 * Start the Activity with the list of the Dealers of a County.
		 */
		HOME
	}
	
	
	/**
	 * The Interface Extra.
	 */
	public interface Extra {
		
		/**
		 * The Constant COUNTY_NAME.
		 */
		public static final String COUNTY_NAME = "county_name";
		
		/**
		 * The Constant DEALERS.
		 */
		public static final String DEALERS = "dealers";
		
		/**
		 * The Constant DEALER_ID.
		 */
		public static final String DEALER_ID = "dealer_id";
		
		/**
		 * The Constant START_POINT.
		 */
		public static final String START_POINT = "start_point";
	}
	
	/**
	 * The Constant TAG.
	 */
	public static final String TAG = "DealersActivity";
	
	/**
	 * The list of Dealers.
	 */
	private ArrayList<CountyDealer> mCountyDealers;
	
	/**
	 * The name of the County.
	 */
	private String mCountyName;
	
	/**
	 * the Dealer Id to show the stock of the Dealer's cars.
	 */
	private int mDealerId;
	
	/**
	 * The progress bar used when retrieving the location of the User.
	 */
	private ProgressBar mProgressBarRetrievingPosition;
	
	/**
	 * The start point: it indicate which is the Starting Point of the Dealers Activity.
	 */
	private StartPoint mStartPoint;
	
	
	@Override
	protected String[] getFragmentTags() {
		return new String[]{CountyDealersFragment.TAG, DealerDetailsFragment.TAG};
	}
	
	@Override
	public String getTag() {
		return TAG;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealers);
		setupToolbar();
		// Location check is on here, unlike the main screen.
		setLocationCheck(true);
		/* Initialize the ProgressBar:
		 * this view is hidden at start
		 */
		mProgressBarRetrievingPosition = (ProgressBar) findViewById(R.id.progressBar_retrievingPosition);
		// SRC_ATOP tints the spinner drawable with the accent colour and keeps its shape.
		mProgressBarRetrievingPosition.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.color_accent), PorterDuff.Mode.SRC_ATOP);
		mProgressBarRetrievingPosition.setVisibility(View.GONE);
		
		Intent intent = getIntent();
		// Null when the extra is absent. Any value other than CAR_DETAILS, including null, takes
		// the county list path.
		mStartPoint = (StartPoint) intent.getSerializableExtra(Extra.START_POINT);
		if (mStartPoint == StartPoint.CAR_DETAILS) {
			/* This DealerActivity starts from the "Car Details" section:
			 * here the Activity is started from the Fragment showing the Dealer Details
			 */
			mDealerId = intent.getIntExtra(Extra.DEALER_ID, 0);
			// The first fragment gets no animation and no back stack entry, so Back leaves the
			// activity. A missing dealer id falls back to 0.
			openDealerDetails(mDealerId, false, false);
		} else {
			/* This DealerActivity starts from the "Dealer Home" section:
			 * here the Activity is started from the list of the County Dealers
			 */
			mCountyDealers = intent.getParcelableArrayListExtra(Extra.DEALERS);
			mCountyName = intent.getStringExtra(Extra.COUNTY_NAME);
			CountyDealersFragment countyDealersFragment = CountyDealersFragment.newInstance(mCountyName, mCountyDealers);
			// Like the dealer path, the county list is added without animation or back stack
			// entry.
			FragmentManagerUtils.add(getSupportFragmentManager(), R.id.layout_mainContainer, countyDealersFragment, CountyDealersFragment.TAG, false, false);
		}
	}
	
	@Override
	public boolean hasUtilityButtons() {
		return true;
	}
	
	/**
	 * Setup toolbar.
	 */
	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_mainBar);
		setSupportActionBar(toolbar);
		setupToolbarManager(toolbar);
		hideUtilityButtons();
		showImageViewHome();
	}
	
	@Override
	protected void cancelPendingRequests() {
		// Nothing needs to be done here
	}
	
	@Override
	protected String getLocationMessage() {
		return getString(R.string.message_activate_location);
	}
	
	@Override
	public void openDealerDetails(int dealerId) {
		// Opened from inside the activity: it is animated and put on the back stack, so Back
		// returns to the previous fragment.
		openDealerDetails(dealerId, true, true);
	}
	
	@Override
	public void openEmailDealer(int dealerId, String dealerName) {
		EmailSenderFragment f = EmailSenderFragment.newInstance(dealerId, dealerName);
		// The email form replaces the current fragment and is pushed on the back stack with
		// animation.
		FragmentManagerUtils.replace(getSupportFragmentManager(), R.id.layout_mainContainer, f, EmailSenderFragment.TAG, true, true);
	}
	
	/**
	 * Open dealer details: this method looks for a Dealer according to the specified id,
	 * then it retrieves the Options and finally it searches the "Stock of Dealer's Cars" according to the
	 * Dealer's Id
	 *
	 * @param dealerId        the id of the dealer
	 * @param useAnimations   the animations
	 * @param addToBackStack  the add to back stack
	 */
	private void openDealerDetails(int dealerId, final boolean useAnimations, final boolean addToBackStack) {
		// Starts a chain of three requests (dealer, options, then the dealer's stock). The
		// progress dialog shown here is hidden in searchDealerCars when the stock arrives.
		performShowProgressDialog();
		final String url = EnvironmentSwitch.getDealerUrl(dealerId, true);
		// Cleared by the first callback, so a response or error is acted on at most once.
		final AtomicBoolean isDealerResponsePending = new AtomicBoolean(true);
		NetworkClient.getInstance(getApplicationContext()).addToRequestQueue(new JacksonRequest<Dealer[]>(Request.Method.GET, url, new Response.Listener<Dealer[]>() {
			
			@Override
			public void onResponse(Dealer[] response) {
				if (!isFinishing() && isDealerResponsePending.get()) {
					isDealerResponsePending.set(false);
					if (response == null || response.length == 0) {
						performHideProgressDialog();
						DialogBuilder.showOKDialog(getString(R.string.message_generic_error), getString(R.string.message_error), DealersActivity.this);
						return;
					}
					/* The Options are requested in order to calculate the
					 * Book A Service url of the selected Dealer
					 */
					getOptions(response[0], useAnimations, addToBackStack);
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if (!isFinishing() && isDealerResponsePending.get()) {
					isDealerResponsePending.set(false);
				}
				// notifyError runs even when the activity is finishing or the flag was already
				// cleared.
				notifyError(error, url);
			}
		}, Dealer[].class), TAG);
	}

	/**
	 * Retrieve the options in order to calculate the Book A Service Web url of the Dealer:
	 * from these options the url can be calculated and set to the Dealer.
	 *
	 * @param returnedDealer  the return dealer
	 * @param useAnimations   true if the animations should be used
	 * @param addToBackStack  true if the Activity should be added to the Back Stack
	 */
	private void getOptions(final Dealer returnedDealer, final boolean useAnimations, final boolean addToBackStack) {
		// Starts true and is cleared by the first callback of either kind, so the stock search
		// starts at most once.
		final AtomicBoolean isOptionsResponsePending = new AtomicBoolean(true);
		ConfigManager.getInstance(getApplicationContext()).getOptions(new ConfigManager.GlobalOptionListListener() {
			@Override
			public void onGlobalOptionListObtained(OptionsResponse response) {
				if (!isFinishing() && isOptionsResponsePending.get()) {
					isOptionsResponsePending.set(false);
					ArrayList<ServiceOption> serviceOptions = response.getServiceOptions();
					// Only the first service option is used. With no options the url is left
					// unset, and a null first entry sets it to "".
					if (serviceOptions != null && serviceOptions.size() > 0) {
						returnedDealer.setBookAServiceUrl(serviceOptions.get(0) == null ? "" : serviceOptions.get(0).getServiceUrl(returnedDealer.getDealerId()));
					}
					searchDealerCars(returnedDealer, useAnimations, addToBackStack);
				}
			}
			@Override
			public void onGlobalOptionListError(VolleyError error) {
				if (!isFinishing() && isOptionsResponsePending.get()) {
					isOptionsResponsePending.set(false);
					// A failed options request does not stop the flow. The dealer is shown without
					// a Book A Service url.
					searchDealerCars(returnedDealer, useAnimations, addToBackStack);
				}
			}
		}, TAG);
	}
	
	/**
	 * Search dealer's cars: it opens the Dealer Details according to the specified Dealer.
	 *
	 * @param dealer          the dealer
	 * @param useAnimations   true if the animations should be used
	 * @param addToBackStack  true if the Activity should be added to the Back Stack
	 */
	private void searchDealerCars(final Dealer dealer, final boolean useAnimations, final boolean addToBackStack) {
		SearchBean dealerSearch = new SearchBean();
		// Only the dealer id is set, so every other filter keeps its SearchBean default.
		dealerSearch.setDealerId(dealer.getDealerId());
		final String carsUrl = EnvironmentSwitch.getSearchUrl(dealerSearch);
		
		final AtomicBoolean isCarsResponsePending = new AtomicBoolean(true);
		NetworkClient.getInstance(getApplicationContext()).addToRequestQueue(new JacksonRequest<SearchResponse>(Request.Method.GET, carsUrl, new Response.Listener<SearchResponse>() {
			
			@Override
			public void onResponse(SearchResponse response) {
				if (!isFinishing() && isCarsResponsePending.get()) {
					isCarsResponsePending.set(false);
					performHideProgressDialog();
					DealerDetailsFragment f = DealerDetailsFragment.newInstance(dealer, response.getTotal(), response.getResults(), getCurrentLocation());
					FragmentManagerUtils.replace(getSupportFragmentManager(), R.id.layout_mainContainer, f, DealerDetailsFragment.TAG, addToBackStack, useAnimations);
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if (!isFinishing() && isCarsResponsePending.get()) {
					isCarsResponsePending.set(false);
					notifyError(error, carsUrl);
				}
			}
		}, SearchResponse.class), getTag());
	}
}
