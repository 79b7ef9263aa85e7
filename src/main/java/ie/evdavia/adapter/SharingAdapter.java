/*
 * Lists the apps that can receive a share intent and, when one is tapped, launches that app with a
 * message about one car ad. The constructor builds all the texts from the car's fields once. The
 * click handler in onBindViewHolder then picks one text by the target's package name: Facebook
 * gets only the ad link, WhatsApp the long plain text, Twitter and unlisted apps the short text,
 * and packages in the mail list get a subject, an HTML body and an optional image. The selection
 * listener is notified before the activity starts, so its owner can close the surrounding dialog
 * first.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.constants.Constants;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.util.HtmlUtils;

import java.util.ArrayList;

public class SharingAdapter extends RecyclerView.Adapter<SharingAdapter.ViewHolder> {

	private static final int LAYOUT_RESOURCE = R.layout.layout_sharing_item;
	private Context mContext;
	private ArrayList<ResolveInfo> mItems;
	private OnSharingOptionSelectedListener mListener;
	private Uri mImageUri;
	private DetailResponse mCar;
	/**
	 * Package names treated as mail clients; a tapped item is matched against it with contains, so
	 * it must hold exact package names.
	 */
	private ArrayList<String> mMailActivityList;
	private String mShortMessage;
	/**
	 * HTML body for mail clients, with the car details in bold and a clickable ad link.
	 */
	private Spanned mLongMessage;
	private String mWhatsAppMessage;
	private String mSubject;

	public SharingAdapter(Context context, DetailResponse car, ArrayList<ResolveInfo> items, Uri imageUri,
			ArrayList<String> mailActivityList) {
		mContext = context;
		mItems = items;
		mImageUri = imageUri;
		mCar = car;
		mMailActivityList = mailActivityList;
		// Runs last because every message reads mCar and mContext, which must already be set.
		initMessages();
	}

	private void initMessages() {
		// Shared four-line block, for example "2015 MakeX ModelY\nVariantZ\n10000 - 50000\n1.6
		// Diesel"; each getter's value is joined as returned, so a null field appears as the text
		// "null".
		String carDetails = mCar.getRegistrationYear() + " " + mCar.getMake()
				+ " " + mCar.getModel() + "\n" + mCar.getVariant()
				+ "\n" + mCar.getPrice() + " - " + mCar.getMileage()
				+ "\n" + mCar.getEngineSize() + " " + mCar.getFuelType();

		mShortMessage = carDetails + "\n" + "\n"
				+ mContext.getString(R.string.message_share_suffix) + mCar.getAdId();
		// Newlines become <br/> before parsing because HTML ignores raw line breaks; the app name
		// fills the placeholder in message_share_by_mail, and the link's href and visible text are
		// both the share suffix followed by the ad id.
		mLongMessage = HtmlUtils.fromHtml(
				String.format(mContext.getString(R.string.message_share_by_mail), mContext.getString(R.string.app_name))
						.replace("\n", "<br/>") // Replacing '\n' with '<br/>' to convert to HTML
						+ "<b>" + carDetails.replace("\n", "<br/>") + "</b>" // Replacing '\n' with '<br/>' to convert to HTML
						+ "<br/>" + "<br/>" + "<a href=\"" + mContext.getString(R.string.message_share_suffix)
						+ mCar.getAdId() + "\">" + mContext.getString(R.string.message_share_suffix) + mCar.getAdId()
						+ "</a>");
		// Same intro, details and link as the mail body, but as plain text with real newlines.
		mWhatsAppMessage = String.format(mContext.getString(R.string.message_share_by_mail),
				mContext.getString(R.string.app_name)) + carDetails + "\n"
				+ "\n" + mContext.getString(R.string.message_share_suffix) + mCar.getAdId();
		// Subject holds only the first details line, e.g. "2015 MakeX ModelY".
		mSubject = mCar.getRegistrationYear() + " " + mCar.getMake()
				+ " " + mCar.getModel();
	}

	public void setOnSharingOptionSelectedListener(OnSharingOptionSelectedListener listener) {
		mListener = listener;
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	@Override
	public SharingAdapter.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		return new SharingAdapter.ViewHolder(inflater.inflate(LAYOUT_RESOURCE, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(SharingAdapter.ViewHolder holder, int position) {
		final ResolveInfo item = mItems.get(position);
		// Label and icon are loaded from the PackageManager on every bind; the icon is the
		// application's, not the activity's.
		String label = item.loadLabel(mContext.getPackageManager()).toString();
		holder.textViewSharingItemTitle.setText(label);
		Drawable iconDrawable = item.activityInfo.applicationInfo.loadIcon(mContext.getPackageManager());
		holder.imageViewSharingItemThumbnail.setImageDrawable(iconDrawable);
		holder.layoutSharingItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent launchIntent = new Intent();
				launchIntent.setAction(Intent.ACTION_SEND);
				// Pinning the package sends the intent straight to the tapped app rather than
				// through a chooser; the type stays text/plain unless the mail branch changes it.
				launchIntent.setPackage(item.activityInfo.packageName);
				launchIntent.setType("text/plain");

				if (Constants.APP_PACKAGE_FACEBOOK.equals(item.activityInfo.packageName)) { // If it is Facebook
					launchIntent.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.message_share_suffix)
							+ mCar.getAdId()); // Only the link is added
				} else if (Constants.APP_PACKAGE_WHATSAPP.equals(item.activityInfo.packageName)) { // If it is WhatsApp
					launchIntent.putExtra(Intent.EXTRA_TEXT, mWhatsAppMessage); // Add text with longer message for WhatsApp
				} else if (Constants.APP_PACKAGE_TWITTER.equals(item.activityInfo.packageName)) { // If it is Twitter
					launchIntent.putExtra(Intent.EXTRA_TEXT, mShortMessage); // We add the short text message
				} else if (mMailActivityList.contains(item.activityInfo.packageName)) {// If it is e-mail or Gmail
					launchIntent.putExtra(Intent.EXTRA_SUBJECT, mSubject); // Add a subject to e-mail
					launchIntent.putExtra(Intent.EXTRA_TEXT, mLongMessage); // Add text with longer message for Email
					if (mImageUri != null) {
						launchIntent.setType("image/*"); // Set send image type if there is an image to send
						launchIntent.putExtra(Intent.EXTRA_STREAM, mImageUri);
					}
				} else {
					launchIntent.putExtra(Intent.EXTRA_TEXT, mShortMessage); // We add the short text message
				}

				// Notified before startActivity so the dialog holding this list can dismiss
				// itself; with no listener, the app is still launched.
				if (mListener != null) {
					mListener.onSharingOptionSelected();
				}
				mContext.startActivity(launchIntent);
			}
		});

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private ImageView imageViewSharingItemThumbnail;
		private TextView textViewSharingItemTitle;
		private ViewGroup layoutSharingItem;

		public ViewHolder(View itemView) {
			super(itemView);
			textViewSharingItemTitle = (TextView) itemView.findViewById(R.id.textView_sharingItemText);
			imageViewSharingItemThumbnail = (ImageView) itemView.findViewById(R.id.imageView_sharingItemThumbnail);
			layoutSharingItem = (ViewGroup) itemView.findViewById(R.id.layout_sharingItem);
		}

	}

	/**
	 * Called with no arguments once per tap, just before the share activity is started.
	 */
	public interface OnSharingOptionSelectedListener {
		public void onSharingOptionSelected();
	}
}
