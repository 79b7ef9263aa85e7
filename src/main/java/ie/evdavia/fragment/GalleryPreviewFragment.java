/*
 * Shows all of one car's images as a thumbnail grid. The car comes from the arguments in onCreate.
 * The grid is built in onActivityCreated, once the host activity is available; the host must
 * implement GalleryBridge and TrackingDispatcher. onStart tracks the view and shows the toolbar
 * each time the fragment starts.
 */
package ie.evdavia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.adapter.GalleryPreviewAdapter;
import ie.evdavia.interfaze.GalleryBridge;
import ie.evdavia.interfaze.TrackingDispatcher;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.detail.ImageObject;
import ie.evdavia.util.Utils;
import ie.evdavia.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GalleryPreviewFragment extends BaseFragment {

    public static final String TAG = GalleryPreviewFragment.class.getSimpleName();

    private final static String BUNDLE_KEY_CAR = "car";

    @Override
    public String getLocalTag() {

        return TAG;
    }

    private DetailResponse mCar;
    private GalleryBridge mGalleryBridge;
    private TrackingDispatcher mTrackingDispatcher;

    private RecyclerView mRecyclerViewGalleryPreview;

    /**
     * Returns an instance of this fragment.
     */
    public static GalleryPreviewFragment newInstance(DetailResponse car) {

        GalleryPreviewFragment fragment = new GalleryPreviewFragment();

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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_gallery_preview, container, false);

        mRecyclerViewGalleryPreview = (RecyclerView) v.findViewById(R.id.recyclerView_galleryPreview);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The host must implement both interfaces, or these casts throw ClassCastException; the
        // bridge is also handed to the grid adapter.
        mGalleryBridge = (GalleryBridge) getActivity();
        mTrackingDispatcher = (TrackingDispatcher) getActivity();

        setupRecyclerViewGalleryPreview();
    }

    @Override
    public void onStart() {

        super.onStart();

        mTrackingDispatcher.trackShowCarAllPictures(mCar);
        // Runs on every start, so returning here shows the toolbar again after the full-size
        // gallery hides it in its own onStart.
        mGalleryBridge.showToolbar();
    }

    private void setupRecyclerViewGalleryPreview() {

        // Empty base URL when the images object or its base URL is null; with no images the
        // adapter gets an empty name list.
        String baseUrl = (mCar.getImages() != null ? (mCar.getImages().getBaseUrl() != null
                ? mCar.getImages().getBaseUrl() : "") : "");
        List<String> imageNames = new ArrayList<>();

        if (mCar.getImages() != null) {

            if (!Utils.isArrayListEmpty(mCar.getImages().getImageObjects()))
                for (int i = 0; i < mCar.getImages().getImageObjects().size(); i++) {

                    // Uses thumbnail names rather than the large images the pager uses, in the
                    // same list order.
                    imageNames.add(mCar.getImages().getImageObjects().get(i).getAppThumbnail());
                }
        }

        GalleryPreviewAdapter adapter = new GalleryPreviewAdapter(getActivity(), baseUrl,
                imageNames, mGalleryBridge);
        mRecyclerViewGalleryPreview.setAdapter(adapter);

        // Integer division drops partial columns: a 1080-pixel-wide display with 300-pixel
        // thumbnails gives 3 columns. The width comes from the display, not from this view.
        int spanCount = Utils.getDisplaySize(getActivity()).x
                / (int) getResources().getDimension(R.dimen.search_result_thumbnail_width);
        mRecyclerViewGalleryPreview.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        // The decoration gets the same span count, so its spacing lines up with the grid columns.
        mRecyclerViewGalleryPreview.addItemDecoration(new GridItemDecoration(spanCount,
                (int) getResources().getDimension(R.dimen.gallery_preview_padding), false));
        mRecyclerViewGalleryPreview.setHasFixedSize(true);
    }
}
