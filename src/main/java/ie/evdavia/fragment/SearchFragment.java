/*
 * Runs a car search form: it loads the choice lists for each field, filters the dependent lists as
 * the user picks, and turns the current selections into a search request. Once the activity
 * exists, onActivityCreated wires every view. It then asks ConfigManager for the global option
 * lists, and that callback sets up each SearchOptionTextView. Picking a dealer, make or model
 * rebuilds the fields below it and reloads the year lists, so each choice narrows the next. The
 * Show Cars button reads all views through buildSearchBean, sends one search request, and hands
 * the results to the host activity through the Bridge interface. Each asynchronous callback checks
 * that the activity is still alive before it touches the views.
 */
package ie.evdavia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.BaseActivity;
import ie.evdavia.dialogbuilder.SearchOptionDialogBuilder;
import ie.evdavia.interfaze.Bridge;
import ie.evdavia.manager.ConfigManager;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.Dealer;
import ie.evdavia.model.response.options.MakeOption;
import ie.evdavia.model.response.options.ModelOption;
import ie.evdavia.model.response.options.Option;
import ie.evdavia.model.response.options.OptionsResponse;
import ie.evdavia.model.response.options.YearOption;
import ie.evdavia.model.response.search.SearchResponse;
import ie.evdavia.net.JacksonRequest;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.EnvironmentSwitch;
import ie.evdavia.util.ErrorMapper;
import ie.evdavia.util.IntentBuilder;
import ie.evdavia.util.LocalBroadcastUtils;
import ie.evdavia.util.SearchOptionUtils;
import ie.evdavia.util.datastructure.OrderByOption;
import ie.evdavia.util.view.ViewUtils;
import ie.evdavia.widget.SearchOptionTextView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Many asynchronous callbacks below share the view fields and the cached option lists, so they
 * should only be used after onCreateView and onActivityCreated have run.
 */
public class SearchFragment extends BaseFragment {
    public static final String TAG = "SearchFragment";

    private static final String BUNDLE_KEY_DEALERS = "dealers";

    /**
     * Filled from the global options response in setupSpinners, never null after that, and reused
     * by Clear All to rebuild the make field.
     */
    private ArrayList<MakeOption> mMakeOptions;
    /**
     * Model lists, each keyed by make id (and carrying dealer ids), that the make listeners filter
     * when a make is chosen.
     */
    private ArrayList<ModelOption> mModelOptions;

    private SearchOptionTextView mTextViewDealer;
    private SearchOptionTextView mTextViewMake;
    private SearchOptionTextView mTextViewModel;
    private SearchOptionTextView mTextViewMinYear;
    private SearchOptionTextView mTextViewMaxYear;
    private TextInputEditText mEditTextMinPrice;
    private TextInputEditText mEditTextMaxPrice;
    private SearchOptionTextView mTextViewCounty;
    private SearchOptionTextView mTextViewSortBy;
    private AppCompatTextView mTextViewAdvancedOptions;
    private ViewGroup mLayoutAdvancedOptionsContainer;
    private SearchOptionTextView mTextViewBodyType;
    private SearchOptionTextView mTextViewFuelType;
    private SearchOptionTextView mTextViewMinEngineSize;
    private SearchOptionTextView mTextViewMaxEngineSize;
    private SearchOptionTextView mTextViewMinMileage;
    private SearchOptionTextView mTextViewMaxMileage;
    private SearchOptionTextView mTextViewTransmission;
    private SearchOptionTextView mTextViewColour;
    private SearchOptionTextView mTextViewDoors;
    private SearchOptionTextView mTextViewSellerType;
    private Button mButtonClearAll;
    private Button mButtonShowCars;
    private FrameLayout mLayoutTouchInterceptor;
    private TextView mTextViewInsuranceQuote;
    private View mViewCountySeparator;
    private View mViewDealerSeparator;

    /**
     * Dealers passed in through the arguments bundle; null when the no-argument factory was used.
     */
    private ArrayList<Dealer> mDealers;

    /**
     * The host activity, cast in onActivityCreated; search results are delivered through it.
     */
    private Bridge mBridge;

    /**
     * One queue shared by every instance of this fragment. It is created lazily on the application
     * context, so it does not hold on to any single activity.
     */
    private static RequestQueue sPixelQueue;

    @Override
    public String getLocalTag() {
        return TAG;
    }

    /**
     * Creates the fragment with no arguments, so onCreate leaves mDealers null.
     */
    public static final SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    /**
     * Stores the dealers as a parcelable list under BUNDLE_KEY_DEALERS, so they survive the
     * fragment being re-created from its arguments.
     */
    public static final SearchFragment newInstance(ArrayList<Dealer> dealers) {
        SearchFragment fragment = new SearchFragment();
        Bundle bdl = new Bundle();
        bdl.putParcelableArrayList(BUNDLE_KEY_DEALERS, dealers);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies the list only when both the arguments and the entry exist; otherwise mDealers
        // keeps its null default.
        if (getArguments() != null && getArguments().getParcelableArrayList(BUNDLE_KEY_DEALERS) != null) {
            mDealers = getArguments().getParcelableArrayList(BUNDLE_KEY_DEALERS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is inflated with attachToRoot false because the fragment framework attaches the
        // returned view to the container itself.
        View fragmentView = inflater.inflate(R.layout.fragment_search_form, container, false);

        mLayoutTouchInterceptor = (FrameLayout) fragmentView.findViewById(R.id.layout_touchInterceptor);

        mTextViewDealer = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_dealer);

        mTextViewMake = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_make);

        mTextViewModel = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_model);

        mTextViewMinYear = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_minYear);

        mTextViewMaxYear = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_maxYear);

        mEditTextMinPrice = (TextInputEditText) fragmentView.findViewById(R.id.editText_minPrice);

        mEditTextMaxPrice = (TextInputEditText) fragmentView.findViewById(R.id.editText_maxPrice);

        mTextViewCounty = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_county);

        mTextViewSortBy = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_sortBy);

        mTextViewAdvancedOptions = (AppCompatTextView) fragmentView.findViewById(R.id.textView_advancedOptions);

        mLayoutAdvancedOptionsContainer = (ViewGroup) fragmentView.findViewById(R.id.layout_advancedOptionsContainer);

        mTextViewBodyType = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_bodyType);

        mTextViewFuelType = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_fuelType);

        mTextViewMinEngineSize = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_minEngineSize);

        mTextViewMaxEngineSize = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_maxEngineSize);

        mTextViewMinMileage = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_minMileage);

        mTextViewMaxMileage = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_maxMileage);

        mTextViewTransmission = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_transmission);

        mTextViewColour = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_colour);

        mTextViewDoors = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_doors);

        mTextViewSellerType = (SearchOptionTextView) fragmentView.findViewById(R.id.textView_sellerType);

        mButtonClearAll = (Button) fragmentView.findViewById(R.id.button_clearAll);

        mButtonShowCars = (Button) fragmentView.findViewById(R.id.button_showCars);

        // The null check keeps the queue to one per process, even though each view creation
        // reaches this point.
        if (sPixelQueue == null) {
            sPixelQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }

        // Impression tracking pixel
        StringRequest pixelReq = new StringRequest(
                Request.Method.GET,
                "https://ad.doubleclick.net/ddm/trackimp/NETWORK_ID/PLACEMENT_ID;dc_trk_aid=AD_ID;dc_trk_cid=CREATIVE_ID;ord=[timestamp];dc_lat=;dc_rdid=;tag_for_child_directed_treatment=;tfua=?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("impressionLogged",response);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // One request is queued each time the form view is created. The response body only goes to
        // the debug log, and the error listener does nothing, so a failure here has no effect on
        // the form.
        sPixelQueue.add(pixelReq);

        mViewCountySeparator = fragmentView.findViewById(R.id.view_countySeparator);

        mViewDealerSeparator = fragmentView.findViewById(R.id.view_dealerSeparator);

        mTextViewInsuranceQuote = (TextView) fragmentView.findViewById(R.id.textView_insuranceQuote);

        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException if the host activity does not implement Bridge. It must run
        // before any listener that calls mBridge.
        mBridge = (Bridge) getActivity();

        // Runs before any option setup because buildSearchBean decides whether to send a dealer id
        // from the dealer view's visibility.
        manageFieldsIfDealerFlavor();

        // The remaining setup calls only attach listeners. The option lists fill in later, when
        // the asynchronous callback started here arrives.
        setupSpinners();

        setupTextViewAdvancedOptions();

        setupLayoutTouchInterceptor();

        setupButtonClearAll();

        setupButtonShowCars();
    }

    /**
     * Shows county, its separator and seller type, and hides the dealer field and its separator,
     * on every call. Because the dealer view is GONE, buildSearchBean never sets a dealer id.
     */
    private void manageFieldsIfDealerFlavor() {
        mTextViewCounty.setVisibility(View.VISIBLE);
        mViewCountySeparator.setVisibility(View.VISIBLE);
        mTextViewSellerType.setVisibility(View.VISIBLE);

        mTextViewDealer.setVisibility(View.GONE);
        mViewDealerSeparator.setVisibility(View.GONE);
    }

    /**
     * Clears the view, then optionally marks entry 0 as its default. Tapping the view opens the
     * options dialog, and a selection there notifies the listener. When setDefaultOption is true,
     * options must hold at least one entry, or options[0] throws; in this class every such call
     * uses getOptionArray with the "All" label.
     */
    private void setupTextViewSearchOption(final SearchOptionTextView textView, final String title, final Option[] options,
                                           SearchOptionDialogBuilder.OnOptionSelectedListener listener, final boolean setDefaultOption) {
        textView.reset();

        if (setDefaultOption) {
            textView.setDefaultOption(options[0], 0);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchOptionDialogBuilder.showSearchOptionsDialog(getActivity(), title, options, textView, listener);
            }
        });
    }

    private void setupTextViewSearchOption(final SearchOptionTextView textView, final String title, final Option[] options,
                                           final boolean setDefaultOption) {
        // Same as the five-argument version, with no selection listener, so picking an option only
        // updates the view itself.
        setupTextViewSearchOption(textView, title, options, null, setDefaultOption);
    }

    /**
     * Clears every option view, including the dealer and sort views. The two price edit texts are
     * not covered here; the Clear All handler empties them itself.
     */
    private void resetTextViews() {
        mTextViewDealer.reset();
        mTextViewMake.reset();
        mTextViewModel.reset();
        mTextViewMinYear.reset();
        mTextViewMaxYear.reset();
        mTextViewCounty.reset();
        mTextViewBodyType.reset();
        mTextViewFuelType.reset();
        mTextViewMinEngineSize.reset();
        mTextViewMaxEngineSize.reset();
        mTextViewMinMileage.reset();
        mTextViewMaxMileage.reset();
        mTextViewTransmission.reset();
        mTextViewColour.reset();
        mTextViewDoors.reset();
        mTextViewSellerType.reset();
        mTextViewSortBy.reset();
    }

    private void setupButtonClearAll() {
        mButtonClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditTextMinPrice.setText("");
                mEditTextMaxPrice.setText("");
                // After the reset, make, model and year are rebuilt so their choice lists and
                // "All" defaults exist again. The model list goes back to the unfiltered empty
                // list, and the year list goes back to the global years, since the make and model
                // picks are gone.
                resetTextViews();
                if (isMultiDealers()) {
                    setupTextViewMake(mMakeOptions, mModelOptions);
                }
                setupTextViewModel();
                setupYearTextViews();
            }
        });
    }

    private void setupButtonShowCars() {
        mButtonShowCars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown before validation, so each early exit below has to
                // hide it again.
                LocalBroadcastUtils.showProgressDialog(getActivity());

                final SearchBean searchBean = buildSearchBean();

                // A null bean means a price failed to parse and buildSearchBean has already shown
                // a toast.
                if (searchBean == null) {
                    LocalBroadcastUtils.hideProgressDialog(getActivity());
                    return;
                }

                final String url = EnvironmentSwitch.getSearchUrl(searchBean);

                // The flag lets only the first callback act. It also keeps a late callback from
                // touching the views after the activity starts finishing.
                final AtomicBoolean isWaiting = new AtomicBoolean(true);

                NetworkClient.getInstance(getActivity().getApplicationContext()).addToRequestQueue(
                        new JacksonRequest<SearchResponse>(
                                Request.Method.GET,
                                url,
                                new Response.Listener<SearchResponse>() {
                                    @Override
                                    public void onResponse(final SearchResponse response) {
                                        // Check that the activity is running and was on waiting mode
                                        if (getActivity() != null && !getActivity().isFinishing() && isWaiting.get()) {

                                            // Stop waiting
                                            isWaiting.set(false);

                                            // Hide the progress dialog
                                            LocalBroadcastUtils.hideProgressDialog(getActivity());

                                            // Show results
                                            mBridge.showSearchResults(
                                                    response.getTotal(),
                                                    response.getResults(),
                                                    searchBean,
                                                    false
                                            );
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Check that the activity is running and was on waiting mode
                                        if (getActivity() != null && !getActivity().isFinishing() && isWaiting.get()) {
                                            // Clears the flag before reporting so that only one
                                            // outcome is handled; notifyError receives the URL
                                            // along with the error.
                                            isWaiting.set(false);

                                            // Handle error
                                            notifyError(error, url);
                                        }
                                    }
                                },
                                SearchResponse.class
                        ),
                        ((BaseActivity) getActivity()).getTag()
                );
            }
        });
    }

    /**
     * Whether a link is configured only decides if the view is clickable. The text is set to empty
     * in both branches, and the page opened on tap is the fixed string below, not the configured
     * value.
     */
    private void setupTextViewInsuranceQuote() {
        if (ConfigManager.getInstance(getActivity().getApplicationContext()).getInsuranceQuoteLink() != null) {
            mTextViewInsuranceQuote.setText("");
            mTextViewInsuranceQuote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open the insurance quote page in a web view
                    String insuranceLink = "https://affiliate.example/affiliate/insurer-android";
                    Log.v("insuranceSearch",insuranceLink);
                    // The web view intent is built from the fragment's context and started from
                    // the fragment.
                    startActivity(IntentBuilder.createWebViewIntent(getContext(), insuranceLink));
                }
            });
        } else {
            mTextViewInsuranceQuote.setText("");
            mTextViewInsuranceQuote.setOnClickListener(null);
        }
    }

    /**
     * Returns null when either price field holds text that Integer.parseInt rejects, such as
     * "12,000", "1e5" or anything above Integer.MAX_VALUE; a toast is shown before returning. An
     * empty price field leaves that bound unset. Any field left at its default option is sent as
     * SearchBean.NO_VALUE.
     */
    private SearchBean buildSearchBean() {
        SearchBean searchBean = new SearchBean();

        try {
            if (!TextUtils.isEmpty(mEditTextMinPrice.getText())) {
                // Example: "15000" becomes 15000. Surrounding spaces are not trimmed, so " 15000"
                // fails to parse and takes the catch branch.
                searchBean.setMinPrice(Integer.parseInt(mEditTextMinPrice.getText().toString()));
            }
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.message_invalid_min_price), Toast.LENGTH_SHORT).show();
            return null;
        }

        try {
            if (!TextUtils.isEmpty(mEditTextMaxPrice.getText())) {
                searchBean.setMaxPrice(Integer.parseInt(mEditTextMaxPrice.getText().toString()));
            }
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.message_invalid_max_price), Toast.LENGTH_SHORT).show();
            return null;
        }

        // The make and model names come from getOptionValue, while their numeric ids come from
        // getOptionId further down; both are set.
        if (mTextViewMake.getOption() != null) {
            searchBean.setMakeString(mTextViewMake.getOption().getOptionValue());
        }

        if (mTextViewModel.getOption() != null) {
            searchBean.setModelString(mTextViewModel.getOption().getOptionValue());
        }

        // Non-advanced options

        if (mTextViewDealer.getVisibility() == View.VISIBLE) {
            // Skipped while the dealer view is hidden, so its earlier selection is not sent.
            searchBean.setDealerId(getValueFromSearchOptionTextView(mTextViewDealer));
        }
        searchBean.setMakeId(getValueFromSearchOptionTextView(mTextViewMake));
        searchBean.setModelId(getValueFromSearchOptionTextView(mTextViewModel));
        searchBean.setMinYear(getValueFromSearchOptionTextView(mTextViewMinYear));
        searchBean.setMaxYear(getValueFromSearchOptionTextView(mTextViewMaxYear));
        searchBean.setLocationId(getValueFromSearchOptionTextView(mTextViewCounty));
        // The sort view has no default option, so it yields NO_VALUE until the user picks an
        // order. In that case the bean's own order setting is left untouched.
        if (getValueFromSearchOptionTextView(mTextViewSortBy) != SearchBean.NO_VALUE) {
            searchBean.setOrderBy(getValueFromSearchOptionTextView(mTextViewSortBy));
        }

        // Advanced options

        if (mLayoutAdvancedOptionsContainer.getVisibility() == View.VISIBLE) {
            searchBean.setBodyTypeId(getValueFromSearchOptionTextView(mTextViewBodyType));
            searchBean.setFuelTypeId(getValueFromSearchOptionTextView(mTextViewFuelType));
            searchBean.setMinEngineId(getValueFromSearchOptionTextView(mTextViewMinEngineSize));
            searchBean.setMaxEngineId(getValueFromSearchOptionTextView(mTextViewMaxEngineSize));
            searchBean.setMinOdometer(getValueFromSearchOptionTextView(mTextViewMinMileage));
            searchBean.setMaxOdometer(getValueFromSearchOptionTextView(mTextViewMaxMileage));
            searchBean.setTransmissionTypeId(getValueFromSearchOptionTextView(mTextViewTransmission));
            searchBean.setColourId(getValueFromSearchOptionTextView(mTextViewColour));
            searchBean.setDoors(getValueFromSearchOptionTextView(mTextViewDoors));

            String sellerValue = "";
            // Position 0 is the default "All" entry set up in setupTextViewSearchOptions, so only
            // a real choice is sent. That choice is sent as the raw option id string; otherwise an
            // empty string is sent.
            if (mTextViewSellerType.getOptionPosition() > 0 && mTextViewSellerType.getOption() != null) {
                sellerValue = mTextViewSellerType.getOption().getOptionId();
            }
            searchBean.setSeller(sellerValue);
        }

        return searchBean;
    }

    /**
     * Maps a view's selection to an int id, or to SearchBean.NO_VALUE. With a default option,
     * choosing the default yields NO_VALUE and anything else parses the option id. Example:
     * default at 0, picking position 2 with id "14" returns 14. Without a default, a negative
     * position (nothing chosen) yields NO_VALUE. Option ids reaching parseInt must be numeric, or
     * NumberFormatException escapes to the caller.
     */
    private int getValueFromSearchOptionTextView(SearchOptionTextView textView) {
        if (textView.hasDefaultOption()) {
            if (textView.getOptionPosition() != textView.getDefaultOptionPosition()) {
                return Integer.parseInt(textView.getOption().getOptionId());
            } else {
                return SearchBean.NO_VALUE;
            }
        } else {
            if (textView.getOptionPosition() >= 0) {
                return Integer.parseInt(textView.getOption().getOptionId());
            } else {
                return SearchBean.NO_VALUE;
            }
        }
    }


    /**
     * The interceptor layout covers the form; a touch down anywhere asks ViewUtils to drop focus
     * from the price fields.
     */
    private void setupLayoutTouchInterceptor() {
        mLayoutTouchInterceptor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ViewUtils.clearFocusFromEditText(mEditTextMinPrice, event, v);
                    ViewUtils.clearFocusFromEditText(mEditTextMaxPrice, event, v);
                }
                // Returning false leaves the touch unconsumed, so the views underneath still
                // receive it.
                return false;
            }
        });
    }

    /**
     * The listener is attached to the model field. Picking a specific model loads that model's
     * years into both year fields, and picking "All" restores the global year list.
     */
    private SearchOptionDialogBuilder.OnOptionSelectedListener createOnModelSelectedListener() {
        return new SearchOptionDialogBuilder.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(Option option, int position) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // "All" is recognised by its option id matching the localised
                    // search_option_all string. Any other id is passed to Integer.parseInt as a
                    // model id.
                    if (!option.getOptionId().equals(getString(R.string.search_option_all))) {
                        final String url = EnvironmentSwitch.getYearOptionsUrl(Integer.parseInt(option.getOptionId()));

                        LocalBroadcastUtils.showProgressDialog(getActivity());

                        NetworkClient.getInstance(getActivity().getApplicationContext()).addToRequestQueue(
                                new JacksonRequest<YearOption[]>(
                                        Request.Method.GET,
                                        url,
                                        new Response.Listener<YearOption[]>() {
                                            @Override
                                            public void onResponse(YearOption[] response) {
                                                if (getActivity() != null && !getActivity().isFinishing()) {
                                                    LocalBroadcastUtils.hideProgressDialog(getActivity());

                                                    ArrayList<Option> yearOptions = new ArrayList<Option>(response.length);
                                                    // Walks the response backwards, so the year list is
                                                    // reversed. Example: [2018, 2019, 2020] becomes
                                                    // 2020, 2019, 2018 before the "All" entry is added.
                                                    for (int i = response.length - 1; i >= 0; i--) {
                                                        yearOptions.add(response[i]);
                                                    }

                                                    // Both year fields get arrays built from the same
                                                    // list, with no selection listener, and each
                                                    // defaults to entry 0.
                                                    setupTextViewSearchOption(mTextViewMinYear, getString(R.string.search_option_min_year_dialog_title),
                                                            SearchOptionUtils.getOptionArray(yearOptions, getString(R.string.search_option_all)), null, true);
                                                    setupTextViewSearchOption(mTextViewMaxYear, getString(R.string.search_option_max_year_dialog_title),
                                                            SearchOptionUtils.getOptionArray(yearOptions, getString(R.string.search_option_all)), null, true);
                                                }
                                            }
                                        },
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                // On error, the progress dialog is hidden and the
                                                // global years are reloaded only when NetworkClient
                                                // reports the URL as not cached.
                                                if (getActivity() != null && !getActivity().isFinishing() && !NetworkClient.getInstance(getActivity().getApplicationContext()).isCached(url)) {
                                                    LocalBroadcastUtils.hideProgressDialog(getActivity());

                                                    setupYearTextViews();
                                                }
                                            }
                                        },
                                        YearOption[].class
                                ),
                                TAG
                        );
                    } else {
                        // Choosing "All" keeps the make's models and reloads the global years.
                        setupYearTextViews();
                    }
                }
            }
        };
    }

    /**
     * The model lists are captured when the listener is created, so a dealer-filtered make field
     * filters models against the dealer-filtered list.
     */
    private SearchOptionDialogBuilder.OnOptionSelectedListener createOnMakeSelectedListener(
            final ArrayList<ModelOption> modelOptionsList) {
        return new SearchOptionDialogBuilder.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(Option option, int position) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (!option.getOptionId().equals(getString(R.string.search_option_all))) {
                        // Example: picking make id 12 scans modelOptionsList for the first entry
                        // whose getMakeId is 12 and loads its models. If none matches, the model
                        // field keeps its previous setup.
                        int selectedMakeId = Integer.parseInt(option.getOptionId());

                        for (ModelOption modelOptions : modelOptionsList) {
                            if (modelOptions.getMakeId() == selectedMakeId) {
                                setupTextViewSearchOption(mTextViewModel, getString(R.string.search_option_model_dialog_title),
                                        SearchOptionUtils.getOptionArray(modelOptions.getModels(), getString(R.string.search_option_all)),
                                        createOnModelSelectedListener(), true);
                                break;
                            }
                        }
                    } else {
                        setupTextViewModel();
                    }

                    // Runs for every make choice, including "All", so any year list loaded for a
                    // model is replaced by the global one.
                    setupYearTextViews();
                }
            }
        };
    }

    /**
     * Picking a dealer keeps only the makes and models whose dealer id arrays contain that dealer,
     * and rebuilds the make field from them. Choosing "All" restores the full lists.
     */
    private SearchOptionDialogBuilder.OnOptionSelectedListener createOnDealerSelectedListener(
            final ArrayList<MakeOption> makeOptionsList, final ArrayList<ModelOption> modelOptionsList) {
        return new SearchOptionDialogBuilder.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(Option option, int position) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (!option.getOptionId().equals(getString(R.string.search_option_all))) {
                        int selectedDealerId = Integer.parseInt(option.getOptionId());

                        ArrayList<MakeOption> searchedMakeOptions = new ArrayList<>();
                        for (MakeOption makeOption : makeOptionsList) {
                            // The null check also happens inside searchDealer; entries without
                            // dealer ids are left out of the filtered lists.
                            if (makeOption.getDealerIds() != null && searchDealer(selectedDealerId, makeOption.getDealerIds())) {
                                searchedMakeOptions.add(makeOption);
                            }
                        }
                        ArrayList<ModelOption> searchedModelOptions = new ArrayList<>();
                        for (ModelOption modelOption : modelOptionsList) {
                            if (modelOption.getDealerIds() != null && searchDealer(selectedDealerId, modelOption.getDealerIds())) {
                                searchedModelOptions.add(modelOption);
                            }
                        }

                        setupTextViewSearchOption(mTextViewMake, getString(R.string.search_option_model_dialog_title),
                                SearchOptionUtils.getOptionArray(searchedMakeOptions, getString(R.string.search_option_all)),
                                createOnMakeSelectedListener(searchedModelOptions), true);
                    } else {
                        setupTextViewMake(makeOptionsList, modelOptionsList);
                    }

                    setupYearTextViews();
                }
            }
        };
    }

    /**
     * Linear scan of the dealer ids. A null or empty array returns false. Example: id 7 against
     * [3, 7] returns true at the second element.
     */
    private boolean searchDealer(int selectedDealerId, int[] dealerIds) {
        if (dealerIds == null || dealerIds.length <= 0) {
            return false;
        } else {
            for (int i = 0; i < dealerIds.length; i++) {
                if (dealerIds[i] == selectedDealerId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The dealer branches in setupSpinners and in the Clear All handler depend on this value. As
     * written it returns false.
     */
    private boolean isMultiDealers() {
        return false;
    }

    /**
     * Built from an empty list, so until a make is picked, the only model entries are the ones
     * getOptionArray produces with the "All" label.
     */
    private void setupTextViewModel() {
        setupTextViewSearchOption(mTextViewModel, getString(R.string.search_option_model_dialog_title),
                SearchOptionUtils.getOptionArray(new ArrayList(), getString(R.string.search_option_all)),
                createOnModelSelectedListener(), true);
    }

    /**
     * Each call creates a new make listener bound to the given model list.
     */
    private void setupTextViewMake(final ArrayList<MakeOption> makeOptions, final ArrayList<ModelOption> modelOptions) {
        setupTextViewSearchOption(mTextViewMake, getString(R.string.search_option_make_dialog_title),
                SearchOptionUtils.getOptionArray(makeOptions, getString(R.string.search_option_all)),
                createOnMakeSelectedListener(modelOptions), true);
    }

    /**
     * Shows progress and requests the global option lists. When the callback arrives, it fills
     * every option field in order: make, then model, county, the remaining filters, years, and
     * finally the insurance link.
     */
    private void setupSpinners() {
        LocalBroadcastUtils.showProgressDialog(getActivity());

        // Guards against handling both the success and the error callback, or a repeated callback,
        // more than once.
        final AtomicBoolean isWaiting = new AtomicBoolean(true);

        ConfigManager.getInstance(getActivity().getApplicationContext()).getOptions(
                new ConfigManager.GlobalOptionListListener() {
                    @Override
                    public void onGlobalOptionListObtained(OptionsResponse response) {
                        // Check that the activity is running and was on waiting mode
                        if (getActivity() != null && !getActivity().isFinishing() && isWaiting.get()) {

                            // Stop waiting
                            isWaiting.set(false);

                            LocalBroadcastUtils.hideProgressDialog(getActivity());

                            // Null lists are replaced with empty ones, so the filtering loops and
                            // Clear All never iterate over null.
                            mMakeOptions = (response.getMakeOptions() != null) ?
                                    response.getMakeOptions() : new ArrayList<MakeOption>();
                            mModelOptions = (response.getModelOptions() != null) ?
                                    response.getModelOptions() : new ArrayList<ModelOption>();

                            if (isMultiDealers()) {
                                // Dealer options
                                setupTextViewSearchOption(mTextViewDealer, getString(R.string.search_option_dealer_dialog_title),
                                        SearchOptionUtils.getOptionArray(mDealers, getString(R.string.search_option_all)),
                                        createOnDealerSelectedListener(mMakeOptions, mModelOptions), true);

                                // Make options
                                setupTextViewMake(response.getMakeOptions(), response.getModelOptions());
                            } else {
                                // Make options
                                setupTextViewSearchOption(mTextViewMake, getString(R.string.search_option_make_dialog_title),
                                        SearchOptionUtils.getOptionArray(mMakeOptions, getString(R.string.search_option_all)),
                                        createOnMakeSelectedListener(mModelOptions), true);
                            }

                            // Model options
                            setupTextViewModel();

                            // Location options
                            setupTextViewSearchOption(mTextViewCounty, getString(R.string.search_option_county_dialog_title),
                                    SearchOptionUtils.getOptionArray(response.getLocationOptions(), getString(R.string.search_option_all)), true);

                            // Remaining options
                            setupTextViewSearchOptions(response);


                            // Year options
                            setupYearTextViews();

                            // Insurance quote
                            setupTextViewInsuranceQuote();
                        }
                    }

                    // On failure no field is set up. The progress dialog is hidden and an error
                    // message is shown through the host activity's tag.
                    @Override
                    public void onGlobalOptionListError(VolleyError error) {
                        // Check that the activity is running and was on waiting mode
                        if (getActivity() != null && !getActivity().isFinishing() && isWaiting.get()) {
                            isWaiting.set(false);

                            LocalBroadcastUtils.hideProgressDialog(getActivity());
                            LocalBroadcastUtils.showMessage(getActivity(), getActivityTag(), ErrorMapper.getErrorMessage(error, getActivity()),
                                    getString(R.string.message_error));
                        }
                    }
                },
                TAG
        );
    }

    /**
     * Fields built with the "All" label get entry 0 as their default, so they send NO_VALUE while
     * left on it. Fields without one start with nothing selected and also send NO_VALUE until the
     * user picks. Sort order uses the fixed OrderByOption array rather than the server response.
     */
    private void setupTextViewSearchOptions(OptionsResponse response) {
        setupTextViewSearchOption(mTextViewSortBy, getString(R.string.search_option_sort_by_dialog_title),
                OrderByOption.getOptionArray(), false);
        setupTextViewSearchOption(mTextViewBodyType, getString(R.string.search_option_body_type_dialog_title),
                SearchOptionUtils.getOptionArray(response.getBodyTypeOptions()), false);
        setupTextViewSearchOption(mTextViewFuelType, getString(R.string.search_option_fuel_type_dialog_title),
                SearchOptionUtils.getOptionArray(response.getFuelTypeOptions()), false);
        setupTextViewSearchOption(mTextViewMinEngineSize, getString(R.string.search_option_min_engine_size_dialog_title),
                SearchOptionUtils.getOptionArray(response.getEngineOptions(), getString(R.string.search_option_all)), true);
        setupTextViewSearchOption(mTextViewMaxEngineSize, getString(R.string.search_option_max_engine_size_dialog_title),
                SearchOptionUtils.getOptionArray(response.getEngineOptions(), getString(R.string.search_option_all)), true);
        setupTextViewSearchOption(mTextViewMinMileage, getString(R.string.search_option_min_mileage_dialog_title),
                SearchOptionUtils.getOptionArray(response.getMileageOptions()), false);
        setupTextViewSearchOption(mTextViewMaxMileage, getString(R.string.search_option_max_mileage_dialog_title),
                SearchOptionUtils.getOptionArray(response.getMileageOptions()), false);
        setupTextViewSearchOption(mTextViewTransmission, getString(R.string.search_option_transmission_dialog_title),
                SearchOptionUtils.getOptionArray(response.getTransmissionOptions()), false);
        setupTextViewSearchOption(mTextViewColour, getString(R.string.search_option_colour_dialog_title),
                SearchOptionUtils.getOptionArray(response.getColourOptions()), false);
        setupTextViewSearchOption(mTextViewDoors, getString(R.string.search_option_doors_dialog_title),
                SearchOptionUtils.getOptionArray(response.getDoorsOptions()), false);
        setupTextViewSearchOption(mTextViewSellerType, getString(R.string.search_option_seller_type_dialog_title),
                SearchOptionUtils.getOptionArray(response.getSellerTypeOptions(), getString(R.string.search_option_all)), true);
    }

    /**
     * Called after the initial load, after Clear All, after each make or dealer choice, and after
     * errors while loading model years. Each call shows its own progress dialog and has its own
     * waiting flag, so two calls can be in flight at once.
     */
    private void setupYearTextViews() {
        final AtomicBoolean isWaiting = new AtomicBoolean(true);

        LocalBroadcastUtils.showProgressDialog(getActivity());

        // ConfigManager returns plain Integer years, and createYearOptionArray turns them into
        // options with the "All" label, unlike the model-specific YearOption path.
        ConfigManager.getInstance(getActivity().getApplicationContext()).getYearOptions(new ConfigManager.SingleOptionListListener<Integer>() {
            @Override
            public void onSingleOptionListObtained(ArrayList<Integer> yearOptions) {
                // Check that the activity is running and was on waiting mode
                if (getActivity() != null && !getActivity().isFinishing() && isWaiting.get()) {

                    // Stop waiting
                    isWaiting.set(false);

                    LocalBroadcastUtils.hideProgressDialog(getActivity());

                    // Min year
                    setupTextViewSearchOption(mTextViewMinYear, getString(R.string.search_option_min_year_dialog_title),
                            SearchOptionUtils.createYearOptionArray(yearOptions, getString(R.string.search_option_all)), null, true);

                    // Max year
                    setupTextViewSearchOption(mTextViewMaxYear, getString(R.string.search_option_max_year_dialog_title),
                            SearchOptionUtils.createYearOptionArray(yearOptions, getString(R.string.search_option_all)), null, true);
                }
            }

            @Override
            public void onSingleOptionListError(VolleyError error) {
                // Check that the activity is running and was on waiting mode
                if (getActivity() != null && !getActivity().isFinishing() && isWaiting.get()) {
                    isWaiting.set(false);

                    // On failure the year fields keep whatever setup they had before, and an error
                    // message is shown.
                    LocalBroadcastUtils.hideProgressDialog(getActivity());
                    LocalBroadcastUtils.showMessage(getActivity(), getActivityTag(), ErrorMapper.getErrorMessage(error, getActivity()),
                            getString(R.string.message_error));
                }
            }
        }, TAG);
    }

    /**
     * Toggles the advanced section and swaps the label and arrow icon to match. The container's
     * visibility is also what buildSearchBean checks before sending any advanced filter.
     */
    private void setupTextViewAdvancedOptions() {
        mTextViewAdvancedOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLayoutAdvancedOptionsContainer.getVisibility() != View.VISIBLE) {
                    mLayoutAdvancedOptionsContainer.setVisibility(View.VISIBLE);
                    mTextViewAdvancedOptions.setText(getString(R.string.label_hide_advanced_options));
                    mTextViewAdvancedOptions.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                } else {
                    mLayoutAdvancedOptionsContainer.setVisibility(View.GONE);
                    mTextViewAdvancedOptions.setText(getString(R.string.label_show_advanced_options));
                    mTextViewAdvancedOptions.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                }
            }
        });
    }
}
