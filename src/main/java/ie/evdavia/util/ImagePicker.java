/*
 * Prepares a car photo for sharing off the main thread. doInBackground downloads the image with
 * Picasso, writes it as a JPEG named after the ad id and returns a content Uri from the app's
 * FileProvider; any failure yields null. onPostExecute then hides the progress dialog and opens
 * the sharing dialog with the stored share targets, the car and that Uri.
 */
package ie.evdavia.util;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import com.nordavex.evdavia.R;
import com.squareup.picasso.Picasso;

import ie.evdavia.constants.Constants;
import ie.evdavia.dialogbuilder.SharingDialogBuilder;
import ie.evdavia.model.response.detail.DetailResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ImagePicker extends AsyncTask<Void, Void, Uri> {

    private Context mContext;

    private String mUrl;

    private DetailResponse mCar;

    private ArrayList<ResolveInfo> mItems;

    private ArrayList<String> mMailActivityList;

    public ImagePicker(Context context, String url, DetailResponse car, ArrayList<ResolveInfo> items, ArrayList<String> mailActivityList) {
        mContext = context;
        mUrl = url;
        mCar = car;
        mItems = items;
        mMailActivityList = mailActivityList;
    }

    @Override
    protected Uri doInBackground(Void... params) {

        Bitmap bitmap = null;
        FileOutputStream fileOutputStream = null;

        try {
            File imageDir = new File(Constants.IMAGE_DIR);
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }

            // Picasso's get is a blocking load, allowed here because doInBackground runs on a
            // worker thread.
            bitmap = Picasso.get().load(mUrl).get();

            // Naming the file by ad id means sharing the same car again overwrites the earlier
            // file.
            String imagePath = Constants.IMAGE_DIR + "/" + mCar.getAdId() + ".jpg";

            fileOutputStream = new FileOutputStream(imagePath);

            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                Uri imgUri = FileProvider.getUriForFile(
                        mContext,
                        mContext.getApplicationContext().getPackageName() + ".provider",
                        new File(imagePath));

                return imgUri;
            }
        } catch (Exception e) {

        } finally {
            try {
                if (bitmap != null) {
                    bitmap.recycle();
                }

                fileOutputStream.close();
            } catch (Exception e) {

            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Uri imgUri) {
        LocalBroadcastUtils.hideProgressDialog(mContext);
        SharingDialogBuilder.showSharingDialog(mContext, mContext.getString(R.string.message_share_title), mItems, mCar, imgUri, mMailActivityList);
    }
}
