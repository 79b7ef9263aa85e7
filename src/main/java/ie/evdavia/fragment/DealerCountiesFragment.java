/*
 * Shows a vertical list of dealer counties fetched by one GET request, with a spinner while
 * loading and a tappable refresh panel for empty results or errors. onCreateView binds the views.
 * onActivityCreated tints the spinner, hides and wires the refresh panel, sets up the list and
 * starts the first fetch. Each fetch shows the spinner. A non-empty answer fills the list with a
 * new adapter, while an empty answer or a request error shows the refresh panel with a message.
 * Both callbacks do nothing once the host activity is gone or finishing.
 */
package ie.evdavia.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordavex.evdavia.R;

import ie.evdavia.adapter.DealerCountyAdapter;
import ie.evdavia.interfaze.Bridge;
import ie.evdavia.model.response.DealerCounty;
import ie.evdavia.net.JacksonRequest;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.EnvironmentSwitch;
import ie.evdavia.util.LogUtils;

public class DealerCountiesFragment extends BaseFragment {
    public static final String TAG = "DealerCountiesFragment";

    @Override
    public String getLocalTag() {
        return TAG;
    }

    private ViewGroup mLayoutRefreshDealerCounties;
    private ProgressBar mProgressBarDealerCountiesLoading;
    private RecyclerView mRecyclerViewDealerCounties;
    private TextView mTextViewRefreshFirstLine;

    private DealerCountyAdapter mAdapter;
    private Bridge mBridge;

    public static final DealerCountiesFragment newInstance() {
        return new DealerCountiesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_dealer_counties, container, false);

        mRecyclerViewDealerCounties = (RecyclerView) view.findViewById(R.id.recyclerView_dealerCounties);
        mLayoutRefreshDealerCounties = (ViewGroup) view.findViewById(R.id.layout_refreshDealerCounties);
        mProgressBarDealerCountiesLoading = (ProgressBar) view.findViewById(R.id.progressBar_dealerCountiesLoading);
        mTextViewRefreshFirstLine = (TextView) view.findViewById(R.id.textView_refreshFirstLine);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement Bridge or this cast throws ClassCastException; the
        // bridge is handed to every adapter built in populateRecyclerView.
        mBridge = (Bridge) getActivity();

        // Tints the spinner's indeterminate drawable with the accent colour; SRC_ATOP keeps the
        // drawable's own shape and replaces only its colour.
        mProgressBarDealerCountiesLoading.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_accent),
                        PorterDuff.Mode.SRC_ATOP);

        // The refresh panel is hidden and wired before setupRecyclerViewDealerCounties starts the
        // first fetch.
        setupLayoutRefresh();
        setupRecyclerViewDealerCounties();
    }

    private void setupRecyclerViewDealerCounties() {
        // Fixed size tells RecyclerView that adapter changes never resize the view itself, so it
        // can skip a layout pass.
        mRecyclerViewDealerCounties.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewDealerCounties.setLayoutManager(linearLayoutManager);

        performGetDealerCounties();
    }

    private void setupLayoutRefresh() {
        mLayoutRefreshDealerCounties.setVisibility(View.GONE);
        mLayoutRefreshDealerCounties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the panel first stops a second tap from starting a duplicate request
                // while this one is in flight.
                mLayoutRefreshDealerCounties.setVisibility(View.GONE);
                performGetDealerCounties();
            }
        });
    }

    private void performGetDealerCounties() {
        mProgressBarDealerCountiesLoading.setVisibility(View.VISIBLE);

        final String url = EnvironmentSwitch.getDealerCountiesUrl();

        NetworkClient.getInstance(getActivity().getApplicationContext()).addToRequestQueue(
                new JacksonRequest<>(
                        Request.Method.GET,
                        url,
                        new Response.Listener<DealerCounty[]>() {
                            @Override
                            public void onResponse(DealerCounty[] response) {
                                // Volley delivers the answer later on the main thread; by then the
                                // activity may be finishing, and touching views or calling
                                // getString would then be wrong, so the whole update is skipped.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    mProgressBarDealerCountiesLoading.setVisibility(View.GONE);
                                    mLayoutRefreshDealerCounties.setVisibility(View.GONE);

                                    // A null or empty array counts as a failure: for example "[]"
                                    // shows the refresh panel with the generic error message
                                    // instead of an empty list.
                                    if (response != null && response.length > 0) {
                                        populateRecyclerView(response);

                                    } else {
                                        showRefreshDealerCountiesWidgets(getString(R.string.message_generic_error));
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // When the network client reports a stored response for this URL,
                                // the error is ignored and the screen is left as it is.
                                if (getActivity() != null && !getActivity().isFinishing()
                                        && !NetworkClient.getInstance(getActivity().getApplicationContext()).isCached(url)) {
                                    final String message;

                                    // Connectivity failures get the short network message and no
                                    // logging. Every other error has its stack trace logged and
                                    // gets the generic message.
                                    if (error instanceof NetworkError
                                            || error instanceof NoConnectionError) {
                                        message = getString(R.string.message_network_not_available_short);
                                    } else {
                                        LogUtils.printStackTrace(TAG, error);
                                        message = getString(R.string.message_generic_error);
                                    }

                                    showRefreshDealerCountiesWidgets(message);
                                }
                            }
                        },
                        DealerCounty[].class),
                getActivityTag());
    }

    /**
     * Swaps the list for the refresh panel. It also stops the spinner, because the error path does
     * not hide it anywhere else.
     */
    private void showRefreshDealerCountiesWidgets(String message) {
        mRecyclerViewDealerCounties.setVisibility(View.GONE);
        mTextViewRefreshFirstLine.setText(message);
        mLayoutRefreshDealerCounties.setVisibility(View.VISIBLE);
        mProgressBarDealerCountiesLoading.setVisibility(View.GONE);
    }

    private void populateRecyclerView(DealerCounty[] data) {
        mRecyclerViewDealerCounties.setVisibility(View.VISIBLE);
        // A new adapter is built on every successful fetch, replacing the one from any earlier
        // refresh.
        mAdapter = new DealerCountyAdapter(getActivity(), data, mBridge);
        mRecyclerViewDealerCounties.setAdapter(mAdapter);
    }
}
