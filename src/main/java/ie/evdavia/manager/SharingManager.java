/*
 * Shares a car ad through a dialog built from the apps that accept a send intent. shareCar can
 * pick the first large image URL; buildResolverList then queries send targets, moves packages
 * listed in Constants.APP_PACKAGES to the front, and collects the package names that also handle
 * mailto sends. With an image, the work goes to ImagePicker behind a progress dialog, and without
 * one the sharing dialog opens directly. When no app accepts a send, a short toast is shown
 * instead.
 */
package ie.evdavia.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.nordavex.evdavia.R;

import ie.evdavia.constants.Constants;
import ie.evdavia.constants.Uris;
import ie.evdavia.dialogbuilder.SharingDialogBuilder;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.util.ImagePicker;
import ie.evdavia.util.LocalBroadcastUtils;
import ie.evdavia.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SharingManager {

    private SharingManager(){
        //no instances
    }

    /**
     * Deletes every file directly inside Constants.IMAGE_DIR. File.delete fails on a directory
     * that is not empty, so such directories stay.
     */
    public static void clearTempImages() {
        File imageDir = new File(Constants.IMAGE_DIR);
        if (imageDir.exists() && imageDir.listFiles() != null) {
            //delete all temp images
            for (File temp: imageDir.listFiles()) {
                temp.delete();
            }
        }
    }

    public static void shareCar(Context context, DetailResponse detailResponse, boolean includeImage) {
        String imageUrl = "";
        if (includeImage) {
            // Old temp images are cleared before each share that includes an image.
            clearTempImages();
            // Uses the first image's large version, and only when the images object, its base URL
            // and its image list are all present; otherwise the URL stays empty and the text path
            // is taken.
            imageUrl = detailResponse.getImages() != null && !TextUtils.isEmpty(detailResponse.getImages().getBaseUrl()) && !Utils.isArrayListEmpty(detailResponse.getImages().getImageObjects()) ?
                    Uris.getCompleteImageUrl(detailResponse.getImages().getBaseUrl(), detailResponse.getImages().getImageObjects().get(0).getLargeImage()) :
                    "";
        }

        buildResolverList(context, imageUrl, detailResponse);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    private static void buildResolverList(Context context, String imagePath, DetailResponse detailResponse) {
        //get the Share options
        PackageManager pm = context.getPackageManager();

        //First check if there's a share option available.
        Intent intent = createSendIntent(imagePath, false);

        // A null resolveActivity means no app accepts the send intent, which leads to the toast
        // branch.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            //share options available, add them in for individualisation
            List<ResolveInfo> shareTargets = pm.queryIntentActivities(intent, 0);
            ArrayList<ResolveInfo> targetItems = new ArrayList<ResolveInfo>(shareTargets.size());

            for (ResolveInfo info: shareTargets) {
                String packageName = info.activityInfo.packageName;

                //move known app packages to top
                if (Constants.APP_PACKAGES.contains(packageName)) {
                    // Inserting at index 0 puts known packages first, in reverse of query order:
                    // with known A then B and others X, the list ends as B, A, X.
                    targetItems.add(0, info);
                } else {
                    targetItems.add(info);
                }
            }

            getMailActivityList(context, imagePath);

            //add this to a Dialog	and show
            if (!TextUtils.isEmpty(imagePath)) {
                // A non-empty path means an image is shared, so ImagePicker runs with a progress
                // dialog showing and gets the targets and mail package list.
                LocalBroadcastUtils.showProgressDialog(context);
                new ImagePicker(context, imagePath, detailResponse, targetItems, getMailActivityList(context, imagePath)).execute();
            } else {
                SharingDialogBuilder.showSharingDialog(context, context.getString(R.string.message_share_title), targetItems, detailResponse, null, getMailActivityList(context, imagePath));
            }
        } else {
            //show an alert box saying that it's not available
            Toast.makeText(context, context.getText(R.string.message_unable_to_share), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Package names of apps that handle the mailto send intent with the same MIME type. The list
     * is empty when none are found.
     */
    private static final ArrayList<String> getMailActivityList(Context context, String imagePath) {
        ArrayList<String> list = new ArrayList<String>();

        PackageManager pm = context.getPackageManager();

        //use the mailto: Uri scheme
        Intent intent = createSendIntent(imagePath, true);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            List<ResolveInfo> items = pm.queryIntentActivities(intent, 0);
            if (items != null) {
                for (ResolveInfo item: items) {
                    list.add(item.activityInfo.packageName);
                }
            }
        }

        return list;

    }

    private static Intent createSendIntent(String imagePath, boolean mailOnly) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        if (mailOnly) {
            intent.setData(Uri.parse("mailto:"));
        }
        intent.setType(!TextUtils.isEmpty(imagePath)? "image/*" : "text/plain");

        return intent;
    }

}
