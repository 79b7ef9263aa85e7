/*
 * Shows one car's large images in a swipeable pager, with a position counter, previous and next
 * arrows, a caption, and buttons to close or open the thumbnail grid. The car arrives through the
 * arguments in onCreate. onActivityCreated counts the images and wires the views, and onStart
 * restores the position saved in the host, which must implement GalleryBridge and
 * TrackingDispatcher. With more than one image, pager pages are shifted by one from image indices,
 * and landing on either end page jumps back into the inner range, so browsing wraps around. The
 * page listener and the arrow clicks share mCurrentPosition and the idle flag.
 */
package ie.evdavia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nordavex.evdavia.R;

import ie.evdavia.adapter.GalleryAdapter;
import ie.evdavia.interfaze.GalleryBridge;
import ie.evdavia.interfaze.ImmersiveModeSwitch;
import ie.evdavia.interfaze.TrackingDispatcher;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.detail.ImageObject;
import ie.evdavia.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GalleryNavigatorFragment extends BaseFragment implements ImmersiveModeSwitch {

    public static final String TAG = GalleryNavigatorFragment.class.getSimpleName();

    private final static String BUNDLE_KEY_CAR = "car";

    @Override
    public String getLocalTag() {

        return TAG;
    }

    private DetailResponse mCar;
    private GalleryBridge mGalleryBridge;
    private TrackingDispatcher mTrackingDispatcher;

    private ViewPager mViewPagerGallery;
    private TextView mTextViewGalleryCounter;
    private ImageView mImageViewGalleryPreviousItem;
    private ImageView mImageViewGalleryNextItem;
    private ImageView mImageViewCloseGallery;
    private TextView mTextViewGalleryCaption;
    private Button mButtonSeeAll;
    private ViewGroup mLayoutBottomNavigator;

    /**
     * Pager page index, not image index; with more than one image it is one higher than the
     * 0-based image index kept in the bridge.
     */
    private int mCurrentPosition;
    private int mTotalImages;
    private String mCaption;

    /**
     * True while the pager is at rest; the arrows read it so a click during a swipe or wrap jump
     * does not start another move.
     */
    private AtomicBoolean mIsViewPagerIdle;

    /**
     * Returns an instance of this fragment.
     */
    public static GalleryNavigatorFragment newInstance(DetailResponse car) {

        GalleryNavigatorFragment fragment = new GalleryNavigatorFragment();

        // pass arguments, if needed
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_KEY_CAR, car);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mCar = getArguments().getParcelable(BUNDLE_KEY_CAR);

        // Starts true because the pager is at rest before any scroll.
        mIsViewPagerIdle = new AtomicBoolean(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_gallery_navigator, container, false);

        mViewPagerGallery = (ViewPager) v.findViewById(R.id.viewPager_gallery);
        mTextViewGalleryCounter = (TextView) v.findViewById(R.id.textView_galleryCounter);
        mImageViewGalleryPreviousItem = (ImageView) v.findViewById(R.id.imageView_galleryPreviousItem);
        mImageViewGalleryNextItem = (ImageView) v.findViewById(R.id.imageView_galleryNextItem);
        mImageViewCloseGallery = (ImageView) v.findViewById(R.id.imageView_closeGallery);
        mTextViewGalleryCaption = (TextView) v.findViewById(R.id.textView_galleryCaption);
        mButtonSeeAll = (Button) v.findViewById(R.id.button_seeAll);
        mLayoutBottomNavigator = (ViewGroup) v.findViewById(R.id.layout_bottomNavigator);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The host activity must implement both interfaces, otherwise these casts throw
        // ClassCastException.
        mGalleryBridge = (GalleryBridge) getActivity();
        mTrackingDispatcher = (TrackingDispatcher) getActivity();

        // Zero when the car has no images object or an empty image list, otherwise the list size;
        // later steps branch on 0, 1 or more.
        mTotalImages = (mCar.getImages() != null ? (Utils.isArrayListEmpty(mCar.getImages().getImageObjects()) ? 0 : mCar.getImages().getImageObjects().size()) : 0);
        // Two lines, year and make, then model and price; string concatenation prints a null part
        // as "null".
        mCaption = mCar.getRegistrationYear() + " " + mCar.getMake() + "\n" + mCar.getModel() + " " + mCar.getPrice();

        setupImageViewCloseGallery();
        setupGalleryButtons();
        setupViewPagerGallery();
        setupButtonSeeAll();

        mTextViewGalleryCaption.setText(mCaption);
    }

    @Override
    public void onStart() {

        super.onStart();

        mGalleryBridge.hideToolbar();
        mTrackingDispatcher.trackShowCarGallery(mCar);

        // Example: stored index 2 with four images gives page 3, because page 0 is the leading
        // wrap page; with a single image no offset is added.
        mCurrentPosition = (mTotalImages > 1 ? mGalleryBridge.getGalleryPosition() + 1 : mGalleryBridge.getGalleryPosition());

        mViewPagerGallery.setCurrentItem(mCurrentPosition);
    }

    private void setupButtonSeeAll() {

        mButtonSeeAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mGalleryBridge.openGalleryPreview();
            }
        });
    }

    private void setupViewPagerGallery() {

        // Falls back to an empty base URL when the images object or its base URL is null.
        String baseUrl = (mCar.getImages() != null ? (mCar.getImages().getBaseUrl() != null
                ? mCar.getImages().getBaseUrl() : "") : "");
        List<String> imageNames = new ArrayList<>();

        if (mCar.getImages() != null) {

            if (!Utils.isArrayListEmpty(mCar.getImages().getImageObjects()))
                for (int i = 0; i < mCar.getImages().getImageObjects().size(); i++) {

                    // Large image names in list order, so image i of the car is name i passed to
                    // the adapter.
                    imageNames.add(mCar.getImages().getImageObjects().get(i).getLargeImage());
                }
        }

        GalleryAdapter adapter = new GalleryAdapter(getActivity(), baseUrl, imageNames,
                this);
        mViewPagerGallery.setAdapter(adapter);
        // On first creation mCurrentPosition is still 0 here, which the counter displays as the
        // total.
        updateTextViewGalleryCounter(mCurrentPosition, mTotalImages);

        // With no images no listener is added, so the counter is never recomputed from a page
        // position.
        if (mTotalImages > 0)
            mViewPagerGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {

                    mCurrentPosition = position;
                    updateTextViewGalleryCounter(mCurrentPosition, mTotalImages);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    if (state == ViewPager.SCROLL_STATE_IDLE) {

                        mIsViewPagerIdle.set(true);

                        int numberOfPages = mViewPagerGallery.getAdapter().getCount();

                        // Landing on the leading edge page jumps without animation to the
                        // second-to-last page, and the trailing edge page jumps to page 1. Example
                        // with three images and five pages: page 0 becomes page 3, and page 4
                        // becomes page 1.
                        if (mTotalImages > 1 && mCurrentPosition == 0)
                            mViewPagerGallery.setCurrentItem(numberOfPages - 2, false);

                        else if (mTotalImages > 1 && mCurrentPosition == numberOfPages - 1)
                            mViewPagerGallery.setCurrentItem(1, false);

                        // Saved as a 0-based image index; onStart adds the 1 back when there
                        // is more than one image.
                        mGalleryBridge.setGalleryPosition(mTotalImages > 1 ? mCurrentPosition - 1 : mCurrentPosition);
                    }

                    else
                        mIsViewPagerIdle.set(false);
                }
            });
    }

    private void setupGalleryButtons() {

        // Arrows appear only with more than one image; with 0 or 1 image they are removed from the
        // layout and get no listeners.
        if (mTotalImages > 1) {

            mImageViewGalleryPreviousItem.setVisibility(View.VISIBLE);
            mImageViewGalleryNextItem.setVisibility(View.VISIBLE);

            mImageViewGalleryNextItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mIsViewPagerIdle.get()) {

                        // Stepping onto an edge page is allowed; the scroll-state listener jumps
                        // to the matching inner page once the pager settles.
                        mCurrentPosition++;
                        mViewPagerGallery.setCurrentItem(mCurrentPosition);
                    }
                }
            });

            mImageViewGalleryPreviousItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mIsViewPagerIdle.get()) {

                        // Mirrors the next arrow, with the leading edge page handled the same way.
                        mCurrentPosition--;
                        mViewPagerGallery.setCurrentItem(mCurrentPosition);
                    }
                }
            });
        }

        else {

            mImageViewGalleryPreviousItem.setVisibility(View.GONE);
            mImageViewGalleryNextItem.setVisibility(View.GONE);
        }
    }

    private void setupImageViewCloseGallery() {

        mImageViewCloseGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closing finishes the whole host activity rather than removing only this
                // fragment.
                getActivity().finish();
            }
        });
    }

    private void updateTextViewGalleryCounter(int currentPosition, int totalImages) {

        // Maps a page index to a 1-based image number. With three images, page 1 shows 1 and page
        // 3 shows 3. Page 0, the leading edge, shows 3, and page 4 gives 4 % 3 = 1. A zero
        // position short-circuits before the modulo, so a total of 0 shows 0 without dividing by
        // zero.
        mTextViewGalleryCounter.setText((currentPosition == 0 || currentPosition == totalImages ? totalImages : currentPosition % totalImages)
                + " " + getString(R.string.label_gallery_counter) + " " + totalImages);
    }

    @Override
    public void switchToImmersiveMode(boolean immersive) {

        // Only the counter and the bottom navigator change; the pager and the close button keep
        // their visibility.
        int visibility;

        if (immersive)
            visibility = View.GONE;

        else
            visibility = View.VISIBLE;

        mTextViewGalleryCounter.setVisibility(visibility);
        mLayoutBottomNavigator.setVisibility(visibility);
    }
}
