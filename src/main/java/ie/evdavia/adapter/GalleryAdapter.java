/*
 * Pages through gallery images, loading each one by URL with Picasso into a newly inflated page,
 * and flips an immersive mode flag when an image is tapped. When more than one URL is given, the
 * list is padded at both ends with copies of the opposite ends before any page is built, so every
 * position the pager uses refers to the padded list. The immersive flag is one field shared by all
 * pages, and each tap reports its new value through ImmersiveModeSwitch.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordavex.evdavia.R;
import com.squareup.picasso.Picasso;

import ie.evdavia.constants.Uris;
import ie.evdavia.interfaze.ImmersiveModeSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for handling paging inside the gallery.
 */
public class GalleryAdapter extends PagerAdapter {

    private static final int LAYOUT_RESOURCE = R.layout.layout_gallery_image;

    public static final String TAG = "GalleryAdapter";

    private Context mContext;

    private List<String> mImageUrls;

    private String mBaseUrl;

    private ImmersiveModeSwitch mImmersiveModeSwitch;

    private boolean mIsImmersiveMode;

    public GalleryAdapter(Context context,
                          String baseUrl,
                          List<String> imageUrls,
                          ImmersiveModeSwitch immersiveModeSwitch) {
        mContext = context;
        mBaseUrl = baseUrl;

        // With zero or one URL there is nothing to pad, and the caller's list is kept as it is.
        if (imageUrls.size() > 1) {
            createFakeBoundElements(imageUrls);
        } else {
            mImageUrls = imageUrls;
        }

        mIsImmersiveMode = false;
        mImmersiveModeSwitch = immersiveModeSwitch;
    }

    /**
     * Builds a copy two entries longer than the input by putting the last URL in front and
     * appending the first. For [A, B, C], original is 3 and full is 5: index full - 3 = 2 puts C
     * in front, giving [C, A, B, C], and index full - 1 = 4 appends A, giving [C, A, B, C, A].
     */
    private void createFakeBoundElements(List<String> imageUrls) {
        int original = imageUrls.size();
        int full = original + 2;
        mImageUrls = new ArrayList<>();

        for (int i = 0; i < original; i++) {
            mImageUrls.add(imageUrls.get(i));
        }

        mImageUrls.add(0, imageUrls.get(full - 3));
        mImageUrls.add(full - 1, imageUrls.get(0));
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == ((RelativeLayout)o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater)mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without a parent because it is added to the pager explicitly
        // further down.
        ViewGroup view = (ViewGroup)layoutInflater.inflate(LAYOUT_RESOURCE, null);

        ImageView imageView = (ImageView)view.findViewById(R.id.imageView_galleryItem);
        imageView.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is shared by every page, so a tap on any page toggles the mode relative
                // to the last tap on any other page.
                mIsImmersiveMode = !mIsImmersiveMode;
                mImmersiveModeSwitch.switchToImmersiveMode(mIsImmersiveMode);
            }
        });

        Picasso.get()
                .load(Uris.getCompleteImageUrl(mBaseUrl, mImageUrls.get(position)))
                .placeholder(R.drawable.search_result_loading)
                .error(R.drawable.search_result_loading)
                .fit().centerInside()
                .into(imageView);

        ((ViewPager) container).addView(view);
        // The tag holds the index within the padded list, not within the list the caller passed
        // in.
        view.setTag(position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        ((ViewPager) container).removeView((ViewGroup)o);
    }
}
