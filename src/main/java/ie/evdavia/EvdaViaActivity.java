/*
 * Runs the main tabbed screen, where a ViewPager of four section fragments (search, saved cars,
 * saved searches, dealer counties) is linked to a TabLayout. Selecting a tab records its TabType
 * in mSelectedTab and sends the matching tracking call. onStop sets a flag so that onStart repeats
 * the tracking call for mSelectedTab, and a tab change clears that flag. onCreate initialises the
 * consent SDK, removes a stored preference, builds the layout and tracks the search tab. The
 * bridge callbacks open search results, a county's dealer list (fetched over the network first)
 * and the email screen as new activities.
 */
package ie.evdavia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.nordavex.evdavia.BuildConfig;
import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.LocationActivity;
import ie.evdavia.adapter.SectionFragmentPagerAdapter;
import ie.evdavia.constants.TabType;
import ie.evdavia.fragment.BaseFragment;
import ie.evdavia.fragment.DealerCountiesFragment;
import ie.evdavia.fragment.SavedCarsFragment;
import ie.evdavia.fragment.SavedSearchesFragment;
import ie.evdavia.fragment.SearchFragment;
import ie.evdavia.interfaze.Bridge;
import ie.evdavia.interfaze.ContactBridge;
import ie.evdavia.manager.SavedCarsManager;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.Dealer;
import ie.evdavia.model.response.countydealers.CountyDealersResponse;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.net.JacksonRequest;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.EnvironmentSwitch;
import ie.evdavia.util.IntentBuilder;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;

import java.util.ArrayList;

/**
 * The Class EvdaViaActivity.
 */
public class EvdaViaActivity extends LocationActivity implements Bridge, ContactBridge {
	/**
	 * The Interface Extra.
	 */
	public interface Extra {
		
		/** The Constant BACK_TO_SEARCH. */
		public static final String BACK_TO_SEARCH = "back_to_search";
		
		/** The Constant DEALERS. */
		public static final String DEALERS = "dealers";
	}
	
	/** The Constant TAG. */
	public static final String TAG = "EvdaViaActivity";
	
	// === Layout: Views and Strings ===
	/** The m view pager sections. */
	private ViewPager mViewPagerSections;
	
	/** The m tab layout sections. */
	private TabLayout mTabLayoutSections;
	
	/** The m section adapter. */
	private SectionFragmentPagerAdapter mSectionAdapter;
	
	/** The m is tracking needed on start. */
	private boolean mIsTrackingNeededOnStart;
	/** The m selected tab. */
	private TabType mSelectedTab;
	/** The m dealers. */
	private ArrayList<Dealer> mDealers;
	
	@Override
	protected String[] getFragmentTags() {
		return new String[]{SearchFragment.TAG};
	}
	
	@Override
	public String getTag() {
		return TAG;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any exception from the consent SDK setup is caught and logged, so the rest of onCreate
		// still runs.
		try {
			Didomi didomi = Didomi.getInstance();

			DidomiInitializeParameters parameters = new DidomiInitializeParameters(
					"YOUR_DIDOMI_API_KEY",
					null,
					null,
					null,
					false,
					null,
					"YOUR_DIDOMI_NOTICE_ID",
					null,
					false
			);

			// Pass the initialization parameters to the Didomi object
			didomi.initialize(getApplication(), parameters);

			// The consent UI is set up only after the SDK reports it is ready, and it is bound to
			// this activity.
			didomi.onReady(() -> Didomi.getInstance().setupUI(EvdaViaActivity.this));

		} catch (Exception e) {
			Log.e("App", "Error while initializing the Didomi SDK", e);
		}

		SharedPreferences sharedPref = getSharedPreferences(BuildConfig.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// The key is removed on each launch, so any value stored under it does not carry over to a
		// new instance; commit() writes synchronously before the layout is built.
		sharedPref.edit().remove("dont_show_location_message").commit();
		setContentView(R.layout.main);
		// The soft keyboard starts hidden, and the window pans instead of resizing when the
		// keyboard appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setLocationCheck(false);
		mDealers = getIntent().getParcelableArrayListExtra(Extra.DEALERS);
		initLayout();
		// The pager opens on the search page, so the selected tab and the first tracking call
		// match what is shown.
		mSelectedTab = TabType.SEARCH;
		trackShowSearch();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only an Intent carrying BACK_TO_SEARCH set to true moves the existing instance back to
		// the first tab; if that tab was not already selected, select() fires onTabSelected, which
		// tracks it and updates mSelectedTab.
		if (intent.getBooleanExtra(Extra.BACK_TO_SEARCH, false)) {
			if (mTabLayoutSections != null) {
				TabLayout.Tab tab = mTabLayoutSections.getTabAt(0);
				if (tab != null) {
					tab.select();
				}
			}
		}
		
	}
	
	@Override
	protected void animateOnFinish() {
		// Avoid animations on finish
	}
	
	@Override
	public boolean hasUtilityButtons() {
		return false;
	}
	
	/**
	 * Inits the layout.
	 */
	private void initLayout() {
		Toolbar toolbar = findViewById(R.id.toolbar_mainBar);
		setSupportActionBar(toolbar);
		setupToolbarManager(toolbar);
		mViewPagerSections = findViewById(R.id.viewPager_sections);
		setupViewPagerSections();
		mTabLayoutSections = findViewById(R.id.tabLayout_sections);
		// The adapter must already be set on the pager, because setupWithViewPager builds the tabs
		// from the adapter's pages.
		mTabLayoutSections.setupWithViewPager(mViewPagerSections);
		mTabLayoutSections.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// The position is compared with each TabType position, which are the same indices
				// used to insert the fragments; a position that matches none still moves the pager
				// but leaves mSelectedTab unchanged.
				int position = tab.getPosition();
				mViewPagerSections.setCurrentItem(position);
				if (position == TabType.SEARCH.getPosition()) {
					trackShowSearch();
					mSelectedTab = TabType.SEARCH;
				} else if (position == TabType.SAVED_CARS.getPosition()) {
					trackShowSavedCars();
					mSelectedTab = TabType.SAVED_CARS;
				} else if (position == TabType.SAVED_SEARCHES.getPosition()) {
					trackShowSavedSearches();
					mSelectedTab = TabType.SAVED_SEARCHES;
				} else if (position == TabType.DEALERS.getPosition()) {
					trackShowDealersHome();
					mSelectedTab = TabType.DEALERS;
				}
				// Clearing the flag means onStart does not resend tracking unless onStop has run
				// since this tab change.
				mIsTrackingNeededOnStart = false;
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// Leaving a tab hides the keyboard, so a keyboard opened on one page does not stay
				// over the next page.
				hideKeyboard(mViewPagerSections);
			}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {}
		});
		// Each tab's default view is replaced by the adapter's custom view; this must run after
		// setupWithViewPager, which creates the tabs.
		for (int i = 0; i < mTabLayoutSections.getTabCount(); i++) {
			mTabLayoutSections.getTabAt(i).setCustomView(mSectionAdapter.getTabView(i));
		}
	}

	/**
	 * Setup view pager sections.
	 */
	private void setupViewPagerSections() {
		// ArrayList.add(index, element) throws if the index exceeds the current size, so in this
		// insertion order the TabType positions must be 0, 1, 2 and 3.
		ArrayList<BaseFragment> sectionFragments = new ArrayList<BaseFragment>();

		// Add the Sections Fragments to the ArrayList:
		sectionFragments.add(TabType.SEARCH.getPosition(), SearchFragment.newInstance());
		// Saved cars are read once, when the fragment is created.
		sectionFragments.add(TabType.SAVED_CARS.getPosition(), SavedCarsFragment.newInstance(SavedCarsManager.readSavedCars(this)));
		sectionFragments.add(TabType.SAVED_SEARCHES.getPosition(), SavedSearchesFragment.newInstance());
		sectionFragments.add(TabType.DEALERS.getPosition(), DealerCountiesFragment.newInstance());
		
		// Create the ArrayList of Fragment Titles:
		String[] sectionTitlesArray = getResources().getStringArray(R.array.section_names);
		TypedArray sectionIconsArray = getResources().obtainTypedArray(R.array.section_icons);
		ArrayList<String> titlesForSections = new ArrayList<String>(sectionTitlesArray.length);
		ArrayList<Integer> iconsForSections = new ArrayList<Integer>(sectionIconsArray.getIndexCount());
		// The titles array sets the loop length, and each icon is read at the same index, with -1
		// when that entry has no resource id.
		for (int i = 0; i < sectionTitlesArray.length; i++) {
			
			titlesForSections.add(sectionTitlesArray[i]);
			
			iconsForSections.add(sectionIconsArray.getResourceId(i, -1));
		}
		
		// Setup the ViewPager using the Fragments and the titles by default:
		mSectionAdapter = new SectionFragmentPagerAdapter(getSupportFragmentManager(), this, sectionFragments, titlesForSections, iconsForSections);
		mViewPagerSections.setAdapter(mSectionAdapter);
		// With four pages, a limit of 3 keeps every section fragment alive while any one of them
		// is shown, so switching tabs does not recreate them.
		mViewPagerSections.setOffscreenPageLimit(3);
		
		// Recycle the icons array:
		sectionIconsArray.recycle();
	}
	
	@Override
	public void showSearchResults(int totalResults, ArrayList<SearchResult> results, SearchBean currentSearch, final boolean isSavedSearch) {
		startActivity(IntentBuilder.createSearchResultsIntent(this, totalResults, results, currentSearch, isSavedSearch));
	}
	
	@Override
	public void openCountyDealerList(int countyId) {
		// Only the success listener below hides this progress dialog.
		performShowProgressDialog();
		final String url = EnvironmentSwitch.getCountyDealersUrl(countyId);
		NetworkClient.getInstance(getApplicationContext()).addToRequestQueue(new JacksonRequest<CountyDealersResponse>(Request.Method.GET, url, new Response.Listener<CountyDealersResponse>() {
			
			@Override
			public void onResponse(CountyDealersResponse response) {
				// A response that arrives after finish() is ignored, and a null body shows a short
				// generic error toast instead of opening the list.
				if (!isFinishing()) {
					performHideProgressDialog();
					if (response != null) {
						startActivity(IntentBuilder.createCountyDealersIntent(EvdaViaActivity.this, response.getCounty(), response.getDealers()));
					} else {
						Toast.makeText(EvdaViaActivity.this, getString(R.string.message_generic_error), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// The error and the request URL are passed to notifyError without checking
				// isFinishing.
				notifyError(error, url);
			}
		}, CountyDealersResponse.class), TAG);
	}
	
	@Override
	protected void cancelPendingRequests() {
		// This cancels the requests queued under TAG, which include the county dealers request
		// above.
		NetworkClient.getInstance(getApplicationContext()).cancelPendingRequests(TAG);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Setting this flag makes the next onStart resend the screen tracking for mSelectedTab.
		mIsTrackingNeededOnStart = true;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (mIsTrackingNeededOnStart) {
			// mSelectedTab is assigned in onCreate, which runs before the first onStart.
			switch (mSelectedTab) {
				case SEARCH:
					trackShowSearch();
					break;
				case SAVED_CARS:
					trackShowSavedCars();
					break;
				case SAVED_SEARCHES:
					trackShowSavedSearches();
					break;
				case DEALERS:
					trackShowDealersHome();
					break;
			}
		}
	}
	
	@Override
	protected String getLocationMessage() {
		return getString(R.string.message_activate_location);
	}
	
	@Override
	public void openEmailDealer(int dealerId, String dealerName) {
		// Unlike DealersActivity, which swaps in an EmailSenderFragment in place, this opens
		// EmailSenderActivity and passes the name and id as extras.
		Intent intent = new Intent(this, EmailSenderActivity.class);
		intent.putExtra(EmailSenderActivity.Extra.DEALER_NAME, dealerName);
		intent.putExtra(EmailSenderActivity.Extra.DEALER_ID, dealerId);
		startActivity(intent);
		
	}
	
}
