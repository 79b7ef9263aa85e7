/*
 * Shows each gallery image URL as a thumbnail in a RecyclerView. When a thumbnail is tapped, it
 * reports that image's index to the GalleryBridge and then goes back. Each bind starts a Picasso
 * load of the full URL built from the base URL, with a loading image shown meanwhile and an error
 * image if the load fails. The context must be a BaseActivity, since the tap handler casts it to
 * one.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;
import com.squareup.picasso.Picasso;

import ie.evdavia.abstractactivity.BaseActivity;
import ie.evdavia.constants.Uris;
import ie.evdavia.interfaze.GalleryBridge;

import java.util.List;

/**
 * Adapter for displaying a preview of the gallery.
 */
public class GalleryPreviewAdapter extends RecyclerView.Adapter<GalleryPreviewAdapter.ViewHolder> {

    private static final int LAYOUT_RESOURCE = R.layout.layout_gallery_preview_item;

    public static final String TAG = "GalleryPreviewAdapter";

    private Context mContext;

    private String mBaseUrl;

    private List<String> mUrls;

    private GalleryBridge mGalleryBridge;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewPreviewItem;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewPreviewItem = (ImageView) itemView.findViewById(R.id.imageView_previewItem);
        }
    }

    public GalleryPreviewAdapter(Context context,
                                 String baseUrl,
                                 List<String> urls,
                                 GalleryBridge galleryBridge) {
        mContext = context;
        mBaseUrl = baseUrl;
        mUrls = urls;
        mGalleryBridge = galleryBridge;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // fit() makes Picasso wait for the view's measured size and scale the image to it, and
        // centerInside keeps the whole image visible within that size.
        Picasso.get()
                .load(Uris.getCompleteImageUrl(mBaseUrl, mUrls.get(position)))
                .placeholder(R.drawable.search_result_loading)
                .error(R.drawable.search_result_error)
                .fit().centerInside()
                .into(viewHolder.imageViewPreviewItem);

        viewHolder.imageViewPreviewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound and is the index within this
                // adapter's URL list. It is handed to the bridge before the back press closes this
                // screen.
                mGalleryBridge.setGalleryPosition(position);
                ((BaseActivity)mContext).onBackPressed();
            }
        });
    }

    @Override
    public GalleryPreviewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(LAYOUT_RESOURCE, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mUrls.size();
    }
}
