/*
 * Base class for the app's fragments. It records the host activity's tag once the activity exists
 * and turns Volley errors into user messages. notifyError passes that tag on, so it is meant to be
 * called after onActivityCreated.
 */
package ie.evdavia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.BaseActivity;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.ErrorMapper;
import ie.evdavia.util.LocalBroadcastUtils;

/**
 * Contains logic common to all fragments in this application.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onActivityCreated; before that, getActivityTag returns null.
     */
    private String mActivityTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be a BaseActivity, or this cast throws.
        mActivityTag = ((BaseActivity) getActivity()).getTag();
    }

    protected String getActivityTag() {
        return mActivityTag;
    }

    protected void notifyError(VolleyError error, String url) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Nothing is shown when NetworkClient holds a cached copy for the failing URL.
            if (!NetworkClient.getInstance(getActivity().getApplicationContext()).isCached(url)) {
                LocalBroadcastUtils.hideProgressDialog(getActivity());
                // Connectivity failures get a long toast; any other error is mapped through
                // ErrorMapper and sent as a message under the activity tag, titled with
                // message_error.
                if (error instanceof NetworkError || error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(),
                            getActivity().getString(R.string.message_network_not_available),
                            Toast.LENGTH_LONG).show();
                } else {
                    LocalBroadcastUtils.showMessage(getActivity(), getActivityTag(),
                            ErrorMapper.getErrorMessage(error, getActivity()),
                            getString(R.string.message_error));
                }
            }
        }
    }

    public abstract String getLocalTag();

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view; subclasses inflate their own layout and ignore this result when they
        // call super.
        return null;
    }
}
