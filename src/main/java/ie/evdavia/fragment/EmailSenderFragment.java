/*
 * A form for sending an enquiry about one ad or about a dealer; which of the two depends on the
 * newInstance overload that built it. onCreate reads the enquiry type and ids from the arguments.
 * onActivityCreated fills name, phone and email from shared preferences, adds a caption-based
 * message for ads, and wires the Clear and Send buttons. Send checks the fields in a fixed order,
 * saves the personal fields back to preferences and POSTs an AdEnquiryBean or DealerEnquiryBean to
 * the matching URL while a progress dialog shows. The host activity must implement
 * TrackingDispatcher and be a BaseActivity.
 */
package ie.evdavia.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.BaseActivity;
import ie.evdavia.interfaze.TrackingDispatcher;
import ie.evdavia.model.request.AdEnquiryBean;
import ie.evdavia.model.request.DealerEnquiryBean;
import ie.evdavia.model.request.EnquiryBean;
import ie.evdavia.model.response.EnquiryResponse;
import ie.evdavia.net.JacksonRequest;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.EnvironmentSwitch;
import ie.evdavia.util.LocalBroadcastUtils;

public class EmailSenderFragment extends ToolbarFragment {
    public static final String TAG = "EmailSenderFragment";

    @Override
    public String getLocalTag() {
        return TAG;
    }

    /**
     * The type chooses the request bean, the URL, the tracking event, the Send label and whether
     * the enquiry text is prefilled.
     */
    public enum EnquiryType {
        AD, DEALER
    }

    private static final String BUNDLE_KEY_AD_ID = "ad_id",
            BUNDLE_KEY_CAPTION = "caption",
            BUNDLE_KEY_DEALER_ID = "dealer_id",
            BUNDLE_KEY_DEALER_NAME = "dealer_name",
            BUNDLE_KEY_ENQUIRY_TYPE = "enquiry_type";

    /**
     * Keys in the "EvdaViaPreferences" file; populatePersonalData reads them and savePersonalData
     * writes them, so the two must use the same keys.
     */
    private static final String PREF_EMAIL = "enquiry_email",
            PREF_NAME = "enquiry_name",
            PREF_PHONE = "enquiry_phone";

    private EnquiryType mEnquiryType;

    /**
     * mAdId and mCaption are read only for AD enquiries; for DEALER they stay 0 and null.
     */
    private long mAdId;
    private String mCaption;
    private int mDealerId;
    private String mDealerName;

    private AppCompatEditText mEditTextName;
    private AppCompatEditText mEditTextEmail;
    private AppCompatEditText mEditTextPhone;
    private AppCompatEditText mEditTextEnquiry;

    private Button mButtonClear;
    private Button mButtonSend;

    private TrackingDispatcher mTrackingDispatcher;

    public static EmailSenderFragment newInstance(int dealerId, String dealerName) {
        final EmailSenderFragment emailSenderFragment = new EmailSenderFragment();

        final Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_DEALER_ID, dealerId);
        args.putSerializable(BUNDLE_KEY_ENQUIRY_TYPE, EnquiryType.DEALER);
        args.putString(BUNDLE_KEY_DEALER_NAME, dealerName);
        emailSenderFragment.setArguments(args);

        return emailSenderFragment;
    }

    public static EmailSenderFragment newInstance(long adId, String caption,
                                                  int dealerId, String dealerName) {
        final EmailSenderFragment emailSenderFragment = new EmailSenderFragment();

        final Bundle args = new Bundle();
        // Arguments are attached before they are filled, which works because the fragment holds
        // this same Bundle object.
        emailSenderFragment.setArguments(args);
        args.putLong(BUNDLE_KEY_AD_ID, adId);
        args.putSerializable(BUNDLE_KEY_ENQUIRY_TYPE, EnquiryType.AD);
        args.putInt(BUNDLE_KEY_DEALER_ID, dealerId);
        args.putString(BUNDLE_KEY_DEALER_NAME, dealerName);
        args.putString(BUNDLE_KEY_CAPTION, caption);

        return emailSenderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mEnquiryType = (EnquiryType) getArguments().getSerializable(BUNDLE_KEY_ENQUIRY_TYPE);
        mDealerId = getArguments().getInt(BUNDLE_KEY_DEALER_ID);
        mDealerName = getArguments().getString(BUNDLE_KEY_DEALER_NAME);

        if (mEnquiryType == EnquiryType.AD) {
            mAdId = getArguments().getLong(BUNDLE_KEY_AD_ID);
            mCaption = getArguments().getString(BUNDLE_KEY_CAPTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_email_seller, container, false);

        mEditTextName = (AppCompatEditText) view.findViewById(R.id.editText_name);
        mEditTextEmail = (AppCompatEditText) view.findViewById(R.id.editText_email);
        mEditTextPhone = (AppCompatEditText) view.findViewById(R.id.editText_phone);
        mEditTextEnquiry = (AppCompatEditText) view.findViewById(R.id.editText_enquiry);
        mButtonSend = (Button) view.findViewById(R.id.button_send);
        mButtonClear = (Button) view.findViewById(R.id.button_clear);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTrackingDispatcher = (TrackingDispatcher) getActivity();

        // Anchors the multi-line enquiry text to the top-left instead of the vertical centre.
        mEditTextEnquiry.setGravity(Gravity.TOP | Gravity.LEFT);

        // Stored contact details are filled in before the buttons are wired.
        populatePersonalData();

        setupButtonClear();
        setupButtonSend();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both tracking calls send the dealer id and name; only the event differs by enquiry type.
        if (mEnquiryType == EnquiryType.AD) {
            mTrackingDispatcher.trackShowEmailSellerForCar(mDealerId, mDealerName);
        } else {
            mTrackingDispatcher.trackShowEmailSellerForDealer(mDealerId, mDealerName);
        }

        // Any toolbar utility buttons are hidden while this form is showing.
        if (getToolbarBridge().hasUtilityButtons()) {
            getToolbarBridge().hideUtilityButtons();
        }
    }

    private void setupButtonClear() {
        mButtonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear empties all four fields, including any caption prefilled for an ad, and
                // does not restore that prefill.
                mEditTextName.setText("");
                mEditTextEmail.setText("");
                mEditTextPhone.setText("");
                mEditTextEnquiry.setText("");
            }
        });
    }

    private void setupButtonSend() {
        final String sendText;

        if (mEnquiryType == EnquiryType.AD) {
            sendText = getString(R.string.label_email_seller_send);
        } else {
            sendText = getString(R.string.label_email_dealer_send);
        }

        mButtonSend.setText(sendText);

        mButtonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order (name, phone, email, enquiry) and only the first failing
                // one shows a toast. The phone must have at least 10 characters: "0123456789"
                // passes, while "012345678" fails. The email is only checked for being non-empty,
                // not for its format.
                if (TextUtils.isEmpty(mEditTextName.getText().toString())) {
                    Toast.makeText(getActivity(), getString(R.string.message_missing_name)
                            .toString(), Toast.LENGTH_LONG).show();

                } else if (TextUtils.isEmpty(mEditTextPhone.getText().toString())
                        || mEditTextPhone.length() < 10) {
                    Toast.makeText(getActivity(), getString(R.string.message_missing_phone)
                            .toString(), Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(mEditTextEmail.getText().toString())) {
                    Toast.makeText(getActivity(), getString(R.string.message_missing_email)
                            .toString(), Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(mEditTextEnquiry.getText().toString())) {
                    Toast.makeText(getActivity(), getString(R.string.message_missing_enquiry)
                            .toString(), Toast.LENGTH_LONG).show();

                } else {
                    // An AD enquiry sends the ad id; a DEALER enquiry sends the dealer id, widened
                    // from int.
                    final EnquiryBean enquiryBean;

                    if (mEnquiryType == EnquiryType.AD) {
                        enquiryBean = new AdEnquiryBean();
                        enquiryBean.setId(mAdId);
                    } else {
                        enquiryBean = new DealerEnquiryBean();
                        enquiryBean.setId(mDealerId);
                    }

                    enquiryBean.setEmail(mEditTextEmail.getText().toString());
                    enquiryBean.setName(mEditTextName.getText().toString());
                    enquiryBean.setPhoneNumber(mEditTextPhone.getText().toString());
                    enquiryBean.setComments(mEditTextEnquiry.getText().toString());

                    // The details are saved before the request goes out, so they are kept even if
                    // sending fails.
                    savePersonalData();

                    performSend(enquiryBean);
                }
            }
        });
    }

    private void performSend(final EnquiryBean enquiryBean) {
        final String url;

        if (mEnquiryType == EnquiryType.AD) {
            url = EnvironmentSwitch.getAdEnquiryUrl();

        } else {
            url = EnvironmentSwitch.getDealerEnquiryUrl();
        }

        // The dialog is shown here; the success callback hides it.
        LocalBroadcastUtils.showProgressDialog(getActivity());

        NetworkClient.getInstance(getActivity().getApplicationContext())
                .addToRequestQueue(new JacksonRequest<>(
                                Request.Method.POST,
                                url,
                                enquiryBean.getParamMap(),
                                new Response.Listener<EnquiryResponse>() {
                                    @Override
                                    public void onResponse(final EnquiryResponse response) {
                                        // When the server answers but isOk() is false, the toast
                                        // shows the server's own message instead of the sent
                                        // confirmation.
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            LocalBroadcastUtils.hideProgressDialog(getActivity());

                                            Toast.makeText(getActivity(), response.isOk()
                                                            ? getString(R.string.message_email_sent)
                                                            : response.getMessage(),
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Failures are passed to notifyError together with the URL
                                        // that was posted.
                                        notifyError(error, url);
                                    }
                                },
                                EnquiryResponse.class),
                        ((BaseActivity) getActivity()).getTag()
                );
    }

    /**
     * Any missing preference falls back to an empty string, so a first use shows blank fields.
     */
    private void populatePersonalData() {
        final SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("EvdaViaPreferences", Context.MODE_PRIVATE);

        mEditTextName.setText(sharedPreferences.getString(PREF_NAME, ""));
        mEditTextPhone.setText(sharedPreferences.getString(PREF_PHONE, ""));
        mEditTextEmail.setText(sharedPreferences.getString(PREF_EMAIL, ""));

        // The ad prefill is used only when the enquiry field is empty; it is the
        // message_email_model string, a space and the caption, for example "<model text> Ford
        // Focus 2015".
        if (TextUtils.isEmpty(mEditTextEnquiry.getText().toString())
                && mEnquiryType == EnquiryType.AD) {
            mEditTextEnquiry.setText(getString(R.string.message_email_model) + " " + mCaption);
        }
    }

    /**
     * commit() writes the preferences synchronously on the calling thread before it returns.
     */
    private void savePersonalData() {
        getActivity().getSharedPreferences("EvdaViaPreferences", Context.MODE_PRIVATE)
                .edit()
                .putString(PREF_NAME, mEditTextName.getText().toString())
                .putString(PREF_PHONE, mEditTextPhone.getText().toString())
                .putString(PREF_EMAIL, mEditTextEmail.getText().toString())
                .commit();
    }
}
