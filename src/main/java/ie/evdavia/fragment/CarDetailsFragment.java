/*
 * Shows the full details of one car advert and the actions a buyer can take on it. newInstance
 * packs the advert, its search preview, the last known location and a saved flag into the
 * arguments, and onCreate unpacks them. onCreateView binds the views and fills four collapsible
 * parameter lists, and onActivityCreated fills the header, picture, seller rows, detail rows and
 * action buttons. The host activity must implement DetailBridge and TrackingDispatcher; the
 * fragment uses them to track views, switch the top mode, open the email screen and refresh the
 * top buttons. Between onResume and onPause, two local broadcast receivers keep the note label and
 * the directions distance up to date.
 */
package ie.evdavia.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordavex.evdavia.R;
import com.squareup.picasso.Picasso;

import ie.evdavia.ExpandedHeightListView;
import ie.evdavia.YoutubeActivity;
import ie.evdavia.adapter.CarsParametersAdapter;
import ie.evdavia.constants.Constants;
import ie.evdavia.dialogbuilder.DialogBuilder;
import ie.evdavia.interfaze.DetailBridge;
import ie.evdavia.interfaze.TrackingDispatcher;
import ie.evdavia.manager.ConfigManager;
import ie.evdavia.manager.SavedCarsManager;
import ie.evdavia.manager.SharingManager;
import ie.evdavia.model.response.TabsCommonModel;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.detail.Dimension;
import ie.evdavia.model.response.detail.ImageObject;
import ie.evdavia.model.response.detail.Performance;
import ie.evdavia.model.response.detail.RunningCost;
import ie.evdavia.model.response.detail.Safety;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.receiver.LocationReceiver;
import ie.evdavia.receiver.OnCarRemovedReceiver;
import ie.evdavia.util.CarUtils;
import ie.evdavia.util.IntentBuilder;
import ie.evdavia.util.PermissionUtils;
import ie.evdavia.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every view method here reads mCar, so the fragment works only when it is built through
 * newInstance with a non-null advert whose tab lists are present.
 */
public class CarDetailsFragment extends ToolbarFragment {

    /**
     * Returned by getLocalTag.
     */
    public static final String TAG                   = "CarDetailsFragment";

    /**
     * Argument keys written by newInstance and read back in onCreate, so both sides must use the
     * same constants.
     */
    private static final String BUNDLE_KEY_CAR               = "car";
    private static final String BUNDLE_KEY_CAR_PREVIEW       = "car_preview";
    private static final String BUNDLE_KEY_CURRENT_LOCATION  = "current_location";
    private static final String BUNDLE_KEY_IS_SAVED_CAR      = "is_saved_car";

    /**
     * Request code passed to requestPermissions by the share action and matched in
     * onRequestPermissionsResult to finish the share.
     */
    private static final int PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE = 456;

    private ImageView                 mImageViewCarPicture;
    private TextView                  mTextViewCarPictureCounter;
    private TextView                  mTextViewRegistrationYearAndMake;
    private TextView                  mTextViewModel;
    private TextView                  mTextViewPrice;
    private TextView                  mTextViewLocation;
    private LinearLayout              mLayoutCarDetails;
    private Button                    mButtonCallSeller;
    private Button                    launchVideo;
    private Button                    mButtonEmailSeller;
    private TextView                  mTextViewVariant;
    private TextView                  mTextViewSellerReference;
    private TextView                  mTextViewAdditionalInfo;
    private ViewGroup                 mLayoutOpenDealerDetails;
    private ViewGroup                 mLayoutViewOnGoogleMaps;
    private ViewGroup                 mLayoutGetDirections;
    private ViewGroup                 mLayoutAddNote;
    /**
     * Label switched between the add-note and view-note wording by setupTextViewAddNote, the note
     * dialog and the car-removed receiver.
     */
    private TextView                  mTextViewAddNote;
    private ViewGroup                 mLayoutShare;
    private TextView                  mTextViewInsuranceQuote;
    private ViewGroup                 mLayoutInsuranceQuote;
    private ViewGroup                 mLayoutFinanceLink;
    private View                      mViewInsuranceQuoteSeparator;
    private View                      mViewOpenDealerDetailsSeparator;
    private View                      mViewViewOnGoogleMapsSeparator;
    private View                      mViewGetDirectionsSeparator;
    /**
     * Label that updateDistance rewrites with a distance suffix.
     */
    private TextView                  mTextViewGetDirections;
    private ViewGroup                 mLayoutEmailSeller;
    private ViewGroup                 mLayoutCallSeller;
    private ViewGroup                 mLayoutHistoryChecks;

    /**
     * Section lists are filled once in onCreateView and shown or hidden by the display methods;
     * their header layouts and arrow images are declared below.
     */
    private ExpandedHeightListView rvPerformance;
    private ExpandedHeightListView listRunningCosts;
    private ExpandedHeightListView listDimensions;
    private LinearLayout layout_runningcosts,
            layout_performance,
            layout_dimensions,
            layout_safety;
    private ImageView imgPerformance,imgDimensions,imgRunningCosts, imgSafety;
    /**
     * Holds whichever adapter was built last. After onCreateView that is the safety list's
     * adapter, because each of the four set...Adapter methods overwrites it.
     */
    private CarsParametersAdapter mCardParamsAdapter;
    private ScrollView scrollViewCarsDetails;
    private ExpandedHeightListView listSafety;

    /**
     * The advert shown; it is unpacked in onCreate and read by the setup methods and click
     * handlers below.
     */
    private DetailResponse            mCar;
    /**
     * The search-result form of the same car, passed to tracking in onStart and to
     * SavedCarsManager.addCar when the car is saved before a note is added.
     */
    private SearchResult              mCarPreview;
    /**
     * Starts as the location given to newInstance and is replaced by updateDistance with each
     * non-null location it receives.
     */
    private Location                  mCurrentLocation;
    /**
     * Only forwarded to trackShowCarDetails.
     */
    private boolean                   mIsSavedCar;

    /**
     * Both hold the host activity, cast in onActivityCreated. They are null until then, so onStart
     * and the click handlers depend on onActivityCreated having run first.
     */
    private DetailBridge              mDetailBridge;
    private TrackingDispatcher        mTrackingDispatcher;

    private OnCarRemovedReceiver      mOnCarRemovedReceiver;
    private LocationReceiver          mLocationReceiver;

    /**
     * Created in onActivityCreated on the main thread and used by updateDistance to post the
     * delayed label update there.
     */
    private Handler                   mHandler;

    /**
     * Storage permissions checked before sharing. Given this order, the first grant result read in
     * onRequestPermissionsResult is the read permission.
     */
    private String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public String getLocalTag() {
        return TAG;
    }

    /**
     * Stores the inputs as arguments rather than in fields, so the system can rebuild the fragment
     * from the bundle. A null currentLocation is tolerated later by updateDistance.
     */
    public static CarDetailsFragment newInstance(DetailResponse car, SearchResult carPreview, Location currentLocation, boolean isSavedCar) {
        CarDetailsFragment carDetailsFragment = new CarDetailsFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY_CAR, car);
        bundle.putParcelable(BUNDLE_KEY_CAR_PREVIEW, carPreview);
        bundle.putParcelable(BUNDLE_KEY_CURRENT_LOCATION, currentLocation);
        bundle.putBoolean(BUNDLE_KEY_IS_SAVED_CAR, isSavedCar);
        carDetailsFragment.setArguments(bundle);

        return carDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless newInstance or setArguments was used, so these reads
        // assume that path.
        mCar            = getArguments().getParcelable(BUNDLE_KEY_CAR);
        mCarPreview     = getArguments().getParcelable(BUNDLE_KEY_CAR_PREVIEW);
        mCurrentLocation = getArguments().getParcelable(BUNDLE_KEY_CURRENT_LOCATION);
        mIsSavedCar      = getArguments().getBoolean(BUNDLE_KEY_IS_SAVED_CAR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_car_details, container, false);

        mImageViewCarPicture             = (ImageView) view.findViewById(R.id.imageView_carPicture);
        mTextViewCarPictureCounter       = (TextView) view.findViewById(R.id.textView_carPictureCounter);
        mTextViewRegistrationYearAndMake = (TextView) view.findViewById(R.id.textView_registrationYearAndMake);
        mTextViewModel                   = (TextView) view.findViewById(R.id.textView_model);
        mTextViewPrice                   = (TextView) view.findViewById(R.id.textView_price);
        mTextViewLocation                = (TextView) view.findViewById(R.id.textView_location);
        mTextViewVariant                 = (TextView) view.findViewById(R.id.textView_variant);
        mLayoutCarDetails                = (LinearLayout) view.findViewById(R.id.layout_carDetails);
        mButtonCallSeller                = (Button) view.findViewById(R.id.button_callSeller);
        mButtonEmailSeller               = (Button) view.findViewById(R.id.button_emailSeller);
        launchVideo                      = view.findViewById(R.id.launchVideo);
        mTextViewSellerReference         = (TextView) view.findViewById(R.id.textView_sellerReference);
        mTextViewAdditionalInfo          = (TextView) view.findViewById(R.id.textView_additionalInfo);
        mLayoutOpenDealerDetails         = (ViewGroup) view.findViewById(R.id.layout_openDealerDetails);
        mLayoutViewOnGoogleMaps          = (ViewGroup) view.findViewById(R.id.layout_viewOnGoogleMaps);
        mLayoutGetDirections             = (ViewGroup) view.findViewById(R.id.layout_getDirections);
        mLayoutAddNote                   = (ViewGroup) view.findViewById(R.id.layout_addNote);
        mTextViewAddNote                 = (TextView) view.findViewById(R.id.textView_addNote);
        mLayoutShare                     = (ViewGroup) view.findViewById(R.id.layout_share);
        mTextViewInsuranceQuote          = (TextView) view.findViewById(R.id.textView_insuranceQuote);
        mLayoutInsuranceQuote            = (ViewGroup) view.findViewById(R.id.layout_insuranceQuote);
        mLayoutFinanceLink               = (ViewGroup) view.findViewById(R.id.layout_FinanceLink);
        mViewInsuranceQuoteSeparator     = view.findViewById(R.id.view_insuranceQuoteSeparator);
        mViewOpenDealerDetailsSeparator  = view.findViewById(R.id.view_openDealerDetailsSeparator);
        mViewViewOnGoogleMapsSeparator   = view.findViewById(R.id.view_viewOnGoogleMapsSeparator);
        mViewGetDirectionsSeparator      = view.findViewById(R.id.view_getDirectionsSeparator);
        mTextViewGetDirections           = (TextView) view.findViewById(R.id.textView_getDirections);
        mLayoutEmailSeller               = (ViewGroup) view.findViewById(R.id.layout_emailSeller);
        mLayoutCallSeller                = (ViewGroup) view.findViewById(R.id.layout_callSeller);
        mLayoutHistoryChecks             = (ViewGroup) view.findViewById(R.id.layout_historyChecks);

        rvPerformance = view.findViewById(R.id.rvPerformance);
        listRunningCosts= view.findViewById(R.id.listRunningCosts);
        listDimensions= view.findViewById(R.id.listDimensions);

        layout_runningcosts = view.findViewById(R.id.layout_runningcosts);
        layout_performance = view.findViewById(R.id.layout_performance);
        layout_dimensions = view.findViewById(R.id.layout_dimensions);
        imgPerformance = view.findViewById(R.id.imgPerformance);
        imgDimensions = view.findViewById(R.id.imgDimensions);
        imgRunningCosts = view.findViewById(R.id.imgRunningCosts);
        imgSafety = view.findViewById(R.id.imgSafety);
        layout_safety = view.findViewById(R.id.layout_safety);
        scrollViewCarsDetails = view.findViewById(R.id.scrollViewCarsDetails);
        listSafety= view.findViewById(R.id.listSafety);

        // The lists are filled here, before onActivityCreated. This works because mCar was already
        // unpacked in onCreate.
        setPerformanceAdapter();
        setRunningCostAdapter();
        setDimensionAdapter();
        setSafetyAdapter();

        // Opens an external history-check website. Any exception while starting the activity,
        // including ActivityNotFoundException, ends in a short toast instead of a crash.
        mLayoutHistoryChecks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webviewIntent = IntentBuilder.createWebsiteIntent("www.cartell.ie");
                try {
                    startActivity(webviewIntent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(),
                            getString(R.string.message_unable_to_open_dealer_website),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each section header toggles only its own list through the matching display method below.
        layout_runningcosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              displayRunningCost();
            }
        });

        layout_performance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              displayPerformance();
            }
        });

        layout_dimensions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              displayDimensions();
            }
        });

        layout_safety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              displaySafety();
            }
        });

        return view;
    }

    /**
     * Copies each Performance entry's title, value, colour, max rating and rating into the shared
     * TabsCommonModel shape, so one adapter type can draw all four sections. An empty list gives
     * an empty adapter, while a null list would throw at size().
     */
    private void setPerformanceAdapter()
    {
        ArrayList<TabsCommonModel> mListModel = new ArrayList<TabsCommonModel>();
        for(int i = 0; i< mCar.getTabs().getPerformance().size(); i++)
        {
            Performance data = mCar.getTabs().getPerformance().get(i);
            TabsCommonModel commonModel = new TabsCommonModel();
            commonModel.setTitle(data.getTitle());
            commonModel.setValue(data.getValue());
            commonModel.setColor(data.getColor());
            commonModel.setMaxRating(data.getMaxRating());
            commonModel.setRating(data.getRating());
            mListModel.add(commonModel);
        }
        mCardParamsAdapter  =   new CarsParametersAdapter(getActivity(), mListModel);
        rvPerformance.setAdapter(mCardParamsAdapter);
        rvPerformance.setExpanded(true);
    }

    /**
     * Same conversion for the running-cost entries, bound to listRunningCosts.
     */
    private void setRunningCostAdapter()
    {
        ArrayList<TabsCommonModel> mListModel = new ArrayList<TabsCommonModel>();

        for(int i = 0; i< mCar.getTabs().getRunningCosts().size(); i++)
        {
            TabsCommonModel commonModel = new TabsCommonModel();
            RunningCost data = mCar.getTabs().getRunningCosts().get(i);
            commonModel.setTitle(data.getTitle());
            commonModel.setValue(data.getValue());
            commonModel.setColor(data.getColor());
            commonModel.setMaxRating(data.getMaxRating());
            commonModel.setRating(data.getRating());
            mListModel.add(commonModel);
        }
        mCardParamsAdapter  =   new CarsParametersAdapter(getActivity(), mListModel);
        listRunningCosts.setAdapter(mCardParamsAdapter);
        listRunningCosts.setExpanded(true);
    }

    /**
     * Same conversion for the dimension entries, bound to listDimensions.
     */
    private void setDimensionAdapter()
    {
        ArrayList<TabsCommonModel> mListModel = new ArrayList<TabsCommonModel>();
        for(int i = 0; i< mCar.getTabs().getDimensions().size(); i++)
        {
            TabsCommonModel commonModel = new TabsCommonModel();
            Dimension data = mCar.getTabs().getDimensions().get(i);
            commonModel.setTitle(data.getTitle());
            commonModel.setValue(data.getValue());
            commonModel.setColor(data.getColor());
            commonModel.setMaxRating(data.getMaxRating());
            commonModel.setRating(data.getRating());
            mListModel.add(commonModel);
        }
        mCardParamsAdapter  =   new CarsParametersAdapter(getActivity(), mListModel);
        listDimensions.setAdapter(mCardParamsAdapter);
        listDimensions.setExpanded(true);
    }

    /**
     * Same conversion for the safety entries, bound to listSafety.
     */
    private void setSafetyAdapter()
    {
        ArrayList<TabsCommonModel> mListModel = new ArrayList<TabsCommonModel>();
        for(int i = 0; i< mCar.getTabs().getSafety().size(); i++)
        {
            TabsCommonModel commonModel = new TabsCommonModel();
            Safety data = mCar.getTabs().getSafety().get(i);
            commonModel.setTitle(data.getTitle());
            commonModel.setValue(data.getValue());
            commonModel.setColor(data.getColor());
            commonModel.setMaxRating(data.getMaxRating());
            commonModel.setRating(data.getRating());
            mListModel.add(commonModel);
        }
        mCardParamsAdapter  =   new CarsParametersAdapter(getActivity(), mListModel);
        listSafety.setAdapter(mCardParamsAdapter);
        listSafety.setExpanded(true);
    }

    /**
     * Toggles the safety list. A visible list becomes GONE with its arrow rotated to 90 degrees,
     * and a hidden one becomes VISIBLE with the arrow at 270 degrees. Only opening asks the scroll
     * view to bring the section header into view, so collapsing leaves the scroll position as it
     * is.
     */
    private void displaySafety(){

        if(listSafety.getVisibility() == View.VISIBLE) {
            imgSafety.setRotation(90);
            listSafety.setVisibility(View.GONE);

        } else {
            imgSafety.setRotation(270);
            listSafety.setVisibility(View.VISIBLE);

            scrollViewCarsDetails.requestChildFocus(layout_safety, layout_safety);
        }
    }

    /**
     * Same toggle as displaySafety, applied to the performance list and its arrow.
     */
    private void displayPerformance(){

        if(rvPerformance.getVisibility() == View.VISIBLE) {
            imgPerformance.setRotation(90);
            rvPerformance.setVisibility(View.GONE);

        } else {
            imgPerformance.setRotation(270);
            rvPerformance.setVisibility(View.VISIBLE);

            scrollViewCarsDetails.requestChildFocus(layout_performance, layout_performance);
        }
    }

    /**
     * Same toggle as displaySafety, applied to the dimensions list and its arrow.
     */
    private void displayDimensions(){

        if(listDimensions.getVisibility() == View.VISIBLE) {
            imgDimensions.setRotation(90);
            listDimensions.setVisibility(View.GONE);

        } else {
            imgDimensions.setRotation(270);
            listDimensions.setVisibility(View.VISIBLE);

            scrollViewCarsDetails.requestChildFocus(layout_dimensions, layout_dimensions);
        }
    }

    /**
     * Same toggle as displaySafety, applied to the running-costs list and its arrow.
     */
    private void displayRunningCost(){

        if(listRunningCosts.getVisibility() == View.VISIBLE) {
            imgRunningCosts.setRotation(90);
            listRunningCosts.setVisibility(View.GONE);

        } else {
            imgRunningCosts.setRotation(270);
            listRunningCosts.setVisibility(View.VISIBLE);

            scrollViewCarsDetails.requestChildFocus(layout_runningcosts, layout_runningcosts);
        }
    }

    /**
     * Runs after onCreateView, so all view fields are already bound. The casts throw
     * ClassCastException if the host activity does not implement both interfaces.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDetailBridge = (DetailBridge) getActivity();
        mTrackingDispatcher = (TrackingDispatcher) getActivity();
        // Must exist before onStart calls updateDistance, which posts to it.
        mHandler = new Handler();

        setupHeader();
        setupPicture();
        setupLayoutSellerReference();
        setupLayoutCarDetails();
        setupButtons();

        // An empty or null description leaves whatever text the layout gives the additional-info
        // view.
        if (!TextUtils.isEmpty(mCar.getDescription())) {
            mTextViewAdditionalInfo.setText(mCar.getDescription());
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to this screen tracks another view.
        mTrackingDispatcher.trackShowCarDetails(mCarPreview, mIsSavedCar);

        // Recomputes the distance label from the stored location; updateDistance skips the work
        // when that location is null.
        updateDistance(mCurrentLocation);

        // Tells the host to show the save-car controls while this screen is visible.
        mDetailBridge.switchMode(DetailBridge.Mode.SAVE_CAR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and removing in onPause means each receiver is registered at
        // most once at a time and gets no broadcasts while the fragment is paused.
        registerReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registerReceivers in onResume.
        unregisterReceivers();
    }

    private boolean isMultiDealers() {
        return ConfigManager.getInstance(getActivity().getApplicationContext()).isMultiDealers();
    }

    public void playVideo(View view) {
        Intent intent = new Intent(getActivity(), YoutubeActivity.class);
        startActivity(intent);
    }

    /**
     * The header joins year and make with one space; for example, year 2018 and make M give "2018
     * M". The location line is always made visible, even when empty, while the variant line
     * disappears when empty.
     */
    private void setupHeader() {
        mTextViewRegistrationYearAndMake.setText(mCar.getRegistrationYear() + " " + mCar.getMake());
        mTextViewModel.setText(mCar.getModel());
        mTextViewPrice.setText(mCar.getPrice());

        mTextViewLocation.setVisibility(View.VISIBLE);
        mTextViewLocation.setText(mCar.getLocation());

        setTextOrHide(mTextViewVariant, mCar.getVariant());
    }

    /**
     * Each seller action row is hidden when its contact detail is empty. The click listeners are
     * set regardless, but a button inside a GONE row cannot be tapped.
     */
    private void setupLayoutSellerReference() {
        setTextOrHide(mTextViewSellerReference, mCar.getContactName());

        // Call seller
        hideIfEmpty(mLayoutCallSeller, mCar.getPhoneNumber());

        mButtonCallSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.managePhoneCalls(getActivity(), mCar.getPhoneNumber(), getString(R.string.label_call_seller));
            }
        });

        // Email seller
        hideIfEmpty(mLayoutEmailSeller, mCar.getEmail());

        mButtonEmailSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the car title in the same "year make model" form as the header and passes
                // the ad, dealer and contact name, so the host can open its email screen.
                mDetailBridge.openEmailSeller(mCar.getAdId(), mCar.getRegistrationYear() + " " + mCar.getMake() + " " + mCar.getModel(), mCar.getDealerId(), mCar.getContactName());
            }
        });
    }

    /**
     * Sizes the picture to the full screen width, with a height of that width times
     * Constants.CAR_PICTURE_RATIO. It loads the first image only when an images object exists, its
     * base URL is non-empty and its image list is non-empty; otherwise it shows the no-photo
     * drawable and hides the counter.
     */
    private void setupPicture() {
        int screenWidth = Utils.getDisplaySize(getActivity()).x;
        // Picture height is 3/4 of the screen width
        mImageViewCarPicture.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth * Constants.CAR_PICTURE_RATIO)));
        if (mCar.getImages() != null
                && !TextUtils.isEmpty(mCar.getImages().getBaseUrl())
                && !Utils.isArrayListEmpty(mCar.getImages().getImageObjects())) {
            // Stays empty when the first image has no large version; otherwise it becomes the base
            // URL followed by the large image name.
            String imageUrl = "";
            if (!TextUtils.isEmpty(mCar.getImages().getImageObjects().get(0).getLargeImage())) {
                imageUrl = mCar.getImages().getBaseUrl() + mCar.getImages().getImageObjects().get(0).getLargeImage();
            }
            Picasso.get()
                    .load(Uri.parse(imageUrl))
                    .placeholder(R.drawable.gallery_loading)
                    .error(R.drawable.gallery_no_photo)
                    .fit()
                    .centerInside()
                    .into(mImageViewCarPicture);

            // Counts the images beyond the one shown. With 5 images the counter reports 4 more and
            // tapping the picture opens the gallery; with 1 image the count is 0, the counter is
            // hidden and the picture gets no click listener.
            int morePhotos = mCar.getImages().getImageObjects().size() - 1;
            if (morePhotos > 0) {
                mTextViewCarPictureCounter.setText(String.format(getString(R.string.label_more_photos), morePhotos));
                mImageViewCarPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().startActivity(IntentBuilder.createGalleryIntent(getActivity(), mCar));
                    }
                });
            } else {
                mTextViewCarPictureCounter.setVisibility(View.GONE);
            }
        } else {
            mImageViewCarPicture.setImageResource(R.drawable.gallery_no_photo);
            mTextViewCarPictureCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one row per map entry: a star-rating row for the green-rating and Euro NCAP labels
     * (NCAP with its own layout), and a text row for everything else. Rating values must parse as
     * floats, since Float.parseFloat throws NumberFormatException otherwise. Rows follow the
     * HashMap's iteration order, which the map does not define.
     */
    private void setupLayoutCarDetails() {
        HashMap<String, String> carDetailsMap = CarUtils.getDetailPrintMap(mCar, getActivity());

        boolean isEven = true;
        for (String key : carDetailsMap.keySet()) {
            if (key.equals(getString(R.string.label_car_details_green_rating))) {
                mLayoutCarDetails.addView(createRatingDetailLayout(key, Float.parseFloat(carDetailsMap.get(key)), isEven, false));
            } else if (key.equals(getString(R.string.label_car_details_euro_ncap))) {
                mLayoutCarDetails.addView(createRatingDetailLayout(key, Float.parseFloat(carDetailsMap.get(key)), isEven, true));
            } else if (key.equals(getString(R.string.label_car_details_shortcode))) {
                mLayoutCarDetails.addView(createDetailLayout(key, carDetailsMap.get(key), isEven));
            } else {
                mLayoutCarDetails.addView(createDetailLayout(key, carDetailsMap.get(key), isEven));
            }
            // Flipped after every row, so neighbouring rows always alternate between the even and
            // odd colours.
            isEven = !isEven;
        }
    }

    /**
     * Wires the note, share, insurance, video and finance actions, then shows or hides the
     * dealer-only rows.
     */
    private void setupButtons() {

        setupTextViewAddNote();
        setupLayoutShare();
        setupGetInsuranceQuote();
        setupVideoButton();


        // The video button is hidden when the advert has no video id, even though setupVideoButton
        // has already given it a listener.
        if (TextUtils.isEmpty(mCar.getYoutubeID()))
        {
            launchVideo.setVisibility(View.GONE);
        }

        // The finance row opens a fixed link through the web view intent, whatever car is shown.
        mLayoutFinanceLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String link = "https://affiliate.autos.example/affiliate/finance-app-link";
                    startActivity(IntentBuilder.createWebViewIntent(getContext(), link));
                }
            });

        // Dealer rows need a positive dealer id. With 0 or a negative id, the three dealer rows
        // and their three separators are all hidden.
        if (mCar.getDealerId() > 0) {
            setupLayoutOpenDealerDetails();
            setupLayoutViewOnGoogleMaps();
            setupLayoutGetDirections();
        } else {
            mViewGetDirectionsSeparator.setVisibility(View.GONE);
            mViewOpenDealerDetailsSeparator.setVisibility(View.GONE);
            mViewViewOnGoogleMapsSeparator.setVisibility(View.GONE);
            mLayoutOpenDealerDetails.setVisibility(View.GONE);
            mLayoutViewOnGoogleMaps.setVisibility(View.GONE);
            mLayoutGetDirections.setVisibility(View.GONE);
        }
    }

    /**
     * The label reflects whether a note is stored when the screen is built. Adding a note requires
     * a saved car: an unsaved car first gets a confirm dialog. On confirm, the car is saved, the
     * host refreshes its top buttons and an empty note dialog opens; if the save fails, a generic
     * error toast appears and no dialog opens.
     */
    private void setupTextViewAddNote() {
        String note = SavedCarsManager.getCarNote(getActivity(), mCar.getAdId());
        mTextViewAddNote.setText(getString(TextUtils.isEmpty(note) ? R.string.label_add_note : R.string.label_view_note));
        mLayoutAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SavedCarsManager.isAlreadySaved(getActivity(), mCar.getAdId())) { // if I'm not saved, prompt first to save
                    DialogBuilder.showConfirmCancelDialog(getActivity(),
                            getString(R.string.message_save_before_adding_note), getString(R.string.message_save_before_adding_note_title), getString(R.string.message_save_before_adding_note_confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (SavedCarsManager.addCar(getActivity(), mCar, mCarPreview)) { // save first
                                        mDetailBridge.updateTopButtonsVisibility();
                                        showAddNoteInputDialog(""); // then show input dialog WITHOUT description (always blank)
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.message_generic_error), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, getString(R.string.message_cancel));
                } else { // already saved, show input dialog with a description (if any)
                    showAddNoteInputDialog(SavedCarsManager.getCarNote(getActivity(), mCar.getAdId()));
                }
            }
        });
    }

    /**
     * With both storage permissions held, the car is shared at once with the flag set to true.
     * Otherwise the permissions are requested, and onRequestPermissionsResult finishes the share.
     */
    private void setupLayoutShare() {
        mLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PermissionUtils.checkPermissions(getActivity(), mPermissions)) {
                    SharingManager.shareCar(getActivity(), mCar, true);
                } else {
                    requestPermissions(mPermissions, PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE);
                }
            }
        });
    }

    /**
     * Passes the advert's video id to YoutubeActivity under the "video" extra.
     */
    private void setupVideoButton() {
        launchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), YoutubeActivity.class);
                intent.putExtra("video", mCar.getYoutubeID());
                startActivity(intent);
            }
        });
    }

    /**
     * The configured link only decides whether the insurance row and its separator are shown. A
     * click opens the fixed link below, which is first logged at verbose level.
     */
    private void setupGetInsuranceQuote() {
        if (ConfigManager.getInstance(getActivity().getApplicationContext()).getInsuranceQuoteLink() != null) {
            mLayoutInsuranceQuote.setVisibility(View.VISIBLE);
            mViewInsuranceQuoteSeparator.setVisibility(View.VISIBLE);

            mLayoutInsuranceQuote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String link = "https://affiliate.autos.example/affiliate/insurance-android";
                    Log.v("insuranceDetails", link);
                    startActivity(IntentBuilder.createWebViewIntent(getContext(), link));
                }
            });
        } else {
            mLayoutInsuranceQuote.setVisibility(View.GONE);
            mViewInsuranceQuoteSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dealer row and its separator; a click opens the dealer screen for this car's
     * dealer id.
     */
    private void setupLayoutOpenDealerDetails() {
        mViewOpenDealerDetailsSeparator.setVisibility(View.VISIBLE);
        mLayoutOpenDealerDetails.setVisibility(View.VISIBLE);

        mLayoutOpenDealerDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentBuilder.createDealerIntent(getActivity(), mCar.getDealerId()));
            }
        });
    }

    /**
     * Opens the map only when both latitude and longitude are non-zero. If either coordinate is 0,
     * a no-directions toast appears instead.
     */
    private void setupLayoutViewOnGoogleMaps() {
        mViewViewOnGoogleMapsSeparator.setVisibility(View.VISIBLE);
        mLayoutViewOnGoogleMaps.setVisibility(View.VISIBLE);

        mLayoutViewOnGoogleMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCar.getLatitude() != 0 && mCar.getLongitude() != 0) {
                    startActivity(IntentBuilder.createMapsIntent(getActivity(), mCar.getLatitude(), mCar.getLongitude(),mCar.getContactName(),"",mCar.getDealerId(),mCar.getContactName() ));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.message_no_directions), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rejects only the case where both coordinates are 0. For example, 0,0 shows the no-directions
     * toast, while 53.3,0 starts directions. If no app can handle the directions intent, a toast
     * appears instead of a crash.
     */
    private void setupLayoutGetDirections() {
        mViewGetDirectionsSeparator.setVisibility(View.VISIBLE);
        mLayoutGetDirections.setVisibility(View.VISIBLE);

        mLayoutGetDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCar.getLatitude() == 0 && mCar.getLongitude() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.message_no_directions), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        startActivity(IntentBuilder.createDirectionsIntent(mCar.getLatitude(), mCar.getLongitude()));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), getContext().getString(R.string.message_unable_to_get_directions), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Inflates one text row with no parent, since setupLayoutCarDetails adds it later. The
     * background colour depends on isEven.
     */
    private LinearLayout createDetailLayout(String title, final String value, boolean isEven) {
        LinearLayout layoutLabel = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_car_detail_item, null);
        // Title
        TextView textViewTitle = (TextView) layoutLabel.findViewById(R.id.textView_itemTitle);
        textViewTitle.setText(title);

        // Value
        TextView textViewValue = (TextView) layoutLabel.findViewById(R.id.textView_itemValue);

        // If shortcode layout, add long click copies link to the clipboard
        if (getString(R.string.label_car_details_shortcode).equals(title)) {
            textViewValue.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData linkData = ClipData.newPlainText(value, "http://www." + value);
                    clipboard.setPrimaryClip(linkData);
                    Toast.makeText(getActivity(), getString(R.string.message_ad_url_copied_to_clipboard),  Toast.LENGTH_SHORT).show();
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

        textViewValue.setText(value);
        layoutLabel.setBackgroundColor(ContextCompat.getColor(getActivity(), isEven ? R.color.car_detail_item_even : R.color.car_detail_item_odd));

        return layoutLabel;
    }

    /**
     * Picks the NCAP layout or the green-rating layout. Both must contain textView_itemTitle and
     * ratingBar_itemRating, as the lookups below expect.
     */
    private LinearLayout createRatingDetailLayout(String title, float rating, boolean isEven, boolean isEuroNcap) {
        LinearLayout layoutRating = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                (isEuroNcap ? R.layout.layout_car_euro_ncap : R.layout.layout_car_green_rating), null);
        // Title
        TextView textViewTitle = (TextView) layoutRating.findViewById(R.id.textView_itemTitle);
        textViewTitle.setText(title);
        // Value
        RatingBar ratingBar = (RatingBar) layoutRating.findViewById(R.id.ratingBar_itemRating);
        ratingBar.setRating(rating);
        layoutRating.setBackgroundColor(ContextCompat.getColor(getActivity(), isEven ? R.color.car_detail_item_even : R.color.car_detail_item_odd));

        return layoutRating;
    }

    /**
     * Tracks the note view, then opens an input dialog prefilled with description and limited to
     * Constants.CAR_NOTE_MAX_LINES lines. The entered text goes to SavedCarsManager.addNoteToCar;
     * on success the label follows that text, so clearing an existing note returns the label to
     * the add-note wording.
     */
    private void showAddNoteInputDialog(String description) {
        mTrackingDispatcher.trackShowNote(mCar);
        DialogBuilder.showInputDialog(getActivity(), "", getString(R.string.message_save_before_adding_note_title),
                description, getString(R.string.message_save_note), Constants.CAR_NOTE_MAX_LINES,
                new DialogBuilder.OnTextReadListener() {
                    @Override
                    public void onTextRead(String text) {
                        // Saving note or removing already existing note
                        if (SavedCarsManager.addNoteToCar(getActivity(), mCar.getAdId(), text)) {
                            Toast.makeText(getActivity(), getString(R.string.message_note_added), Toast.LENGTH_SHORT).show();
                            // Update the add note label
                            int idText = TextUtils.isEmpty(text) ? R.string.label_add_note : R.string.label_view_note;
                            mTextViewAddNote.setText(getString(idText));
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.message_generic_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Does nothing when the fragment is detached, the activity is finishing or the location is
     * null; in the last case the previous location is kept. A valid location is stored, and the
     * label is rewritten 500 ms later on the handler's thread.
     */
    private void updateDistance(Location location) {
        if (getActivity() == null || getActivity().isFinishing() || location == null)
        {
            return;
        }

        mCurrentLocation = location;

        // Updating distance
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity is checked again because it may have gone during the delay. A car
                // with latitude 0 or longitude 0 keeps its label unchanged.
                if (getActivity() == null || getActivity().isFinishing() || mCar.getLatitude() == 0 || mCar.getLongitude() == 0) {
                    return;
                }

                if (mCurrentLocation == null) {
                    mTextViewGetDirections.setText(getString(R.string.label_get_directions));
                } else {
                    // The suffix is whatever Utils.getDistanceInKm returns, wrapped in parentheses
                    // after the directions label.
                    mTextViewGetDirections.setText(getString(R.string.label_get_directions) + " (" +
                            Utils.getDistanceInKm(mCurrentLocation, mCar.getLatitude(), mCar.getLongitude(), mCar.getContactName(), getActivity()) + ")");
                }
            }
        }, 500);
    }

    /**
     * Created once and reused across resumes. It resets the note label only when the removed ad id
     * matches this car's id.
     */
    private void initOnCarRemovedReceiver() {
        mOnCarRemovedReceiver = new OnCarRemovedReceiver() {
            @Override
            protected void onCarRemoved(long adId) {
                if (adId == mCar.getAdId()) {
                    mTextViewAddNote.setText(getString(R.string.label_add_note));
                }
            }
        };
    }

    /**
     * Forwards each broadcast location to updateDistance, so every location update schedules its
     * own delayed label refresh.
     */
    private void initLocationReceiver() {
        mLocationReceiver = new LocationReceiver() {
            @Override
            protected void onLocationUpdated(Location location) {
                updateDistance(location);
            }
        };
    }

    /**
     * Receivers are built lazily on the first resume, and the same instances are registered each
     * time, matching the unregister calls in onPause.
     */
    private void registerReceivers() {
        if (mOnCarRemovedReceiver == null) {
            initOnCarRemovedReceiver();
        }

        IntentFilter carsReceiverFilter = new IntentFilter();
        // Cars-removed broadcasts are matched by this action string, so senders must use the same
        // text.
        carsReceiverFilter.addAction("on_car_removed");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mOnCarRemovedReceiver, carsReceiverFilter);

        if (mLocationReceiver == null) {
            initLocationReceiver();
        }

        IntentFilter locationReceiverFilter = new IntentFilter();
        locationReceiverFilter.addAction("on_location_received");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocationReceiver, locationReceiverFilter);
    }

    /**
     * The null checks cover a pause that happens before any resume has created the receivers.
     */
    private void unregisterReceivers() {
        if (mOnCarRemovedReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mOnCarRemovedReceiver);
        }

        if (mLocationReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocationReceiver);
        }
    }

    /**
     * Shows and fills the view for non-empty text; null or empty text hides it.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Sets only the visibility and leaves any text untouched; TextUtils.isEmpty treats null as
     * empty.
     */
    private void hideIfEmpty(View view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Handles the storage request from the share action. The car is shared in both outcomes, with
     * the flag telling SharingManager whether storage access was granted. An empty result array,
     * as when the request is cancelled, counts as not granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE:
                boolean storageGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if(storageGranted){
                    SharingManager.shareCar(getActivity(), mCar, true);
                }else{
                    SharingManager.shareCar(getActivity(), mCar, false);
                }
                break;

            default:
                break;
        }
    }

}
