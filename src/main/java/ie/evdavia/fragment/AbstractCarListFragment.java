/*
 * Shows car search results in a vertical RecyclerView and, when the subclass allows it, loads
 * further pages as the user scrolls. The first results and the total count come from the
 * arguments. Subclasses supply the layout, adapter, search criteria and scroll reactions through
 * the abstract hooks. The lifecycle order matters: onCreate reads the arguments, onCreateView
 * binds the views, and onActivityCreated wires up the adapter, layout manager and scroll listener.
 * Each further page is a Volley GET whose results are appended to mSearchResults, with a null
 * entry at the end while the request is in flight.
 */
package ie.evdavia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.BaseActivity;
import ie.evdavia.adapter.CarAdapter;
import ie.evdavia.constants.Constants;
import ie.evdavia.interfaze.TrackingDispatcher;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.search.SearchResponse;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.net.JacksonRequest;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.EnvironmentSwitch;
import ie.evdavia.util.Utils;
import ie.evdavia.widget.InfiniteOnScrollListener;

import java.util.ArrayList;

public abstract class AbstractCarListFragment extends ToolbarFragment {

    protected static final String BUNDLE_KEY_SEARCH_BEAN = "search_bean";
    protected static final String BUNDLE_KEY_SEARCH_RESULTS = "search_results";
    protected static final String BUNDLE_KEY_TOTAL_RESULTS = "total_results";

    protected RecyclerView mRecyclerViewSearchResults;
    protected TextView mTextViewTotalResults;

    /**
     * Results shown so far; while a page is loading, the last entry is a null placeholder that
     * both request listeners remove.
     */
    protected ArrayList<SearchResult> mSearchResults;
    protected SearchBean mSearchBean;
    protected int mTotalResults;

    protected CarAdapter mAdapter;

    protected TrackingDispatcher mTrackingDispatcher;

    private Handler mHandler;
    private InfiniteOnScrollListener mScrollListener;

    /**
     * Page value sent with the next load: it is post-incremented for each request and decremented
     * on failure, so the first load sends 1 and leaves 2 here.
     */
    private int mPage = 1;
    /**
     * Size of the last batch received, starting with the argument results, compared with
     * Constants.RESULTS_PER_PAGE to decide whether another page can exist.
     */
    private int mLastResultsTotal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must be non-null here; a total missing from the bundle reads as 0.
        mSearchResults = getArguments().getParcelableArrayList(BUNDLE_KEY_SEARCH_RESULTS);
        mTotalResults = getArguments().getInt(BUNDLE_KEY_TOTAL_RESULTS);
        mSearchBean = getSearchBean();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(getLayoutResource(), container, false);

        mRecyclerViewSearchResults = (RecyclerView) view.findViewById(R.id.recyclerView_searchResults);
        mTextViewTotalResults = (TextView) view.findViewById(R.id.textView_totalResults);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement TrackingDispatcher, or this cast throws
        // ClassCastException.
        mTrackingDispatcher = (TrackingDispatcher) getActivity();
        // The no-argument Handler binds to the looper of the thread running onActivityCreated,
        // which is the main thread.
        mHandler = new Handler();

        mTextViewTotalResults.setText(String.format(getString(R.string.label_total_results),
                mTotalResults));

        setupRecyclerViewSearchResults();
        // When disableScrollingIfNoResults is true and the total is 0, no scroll listener is
        // attached, so paging never starts; the layout manager applies the same test to block
        // scrolling.
        if (!disableScrollingIfNoResults() || mTotalResults > 0) {
            setupScrollListener();
        }
    }

    protected abstract boolean hasListFixedSize();

    protected abstract int getLayoutResource();

    protected abstract SearchBean getSearchBean();

    protected abstract void performOnScrolledToTopAction();
    protected abstract void performOnScrolledDownAction();
    protected abstract boolean isInfiniteScrollEnabled();
    protected abstract CarAdapter instantiateAdapter();
    protected abstract void onNextPageLoaded();
    protected abstract boolean disableScrollingIfNoResults();

    protected Handler getHandler() {
        return mHandler;
    }

    private void setupRecyclerViewSearchResults() {
        mAdapter = instantiateAdapter();
        mRecyclerViewSearchResults.setAdapter(mAdapter);

        // canScrollVertically repeats the onActivityCreated condition, so an empty result set can
        // be made unscrollable.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {

            @Override
            public boolean canScrollVertically() {
                return !disableScrollingIfNoResults() || mTotalResults > 0;
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);

        mRecyclerViewSearchResults.setLayoutManager(layoutManager);
        mRecyclerViewSearchResults.setHasFixedSize(hasListFixedSize());
        // With item animations off, the loading row and each new page appear and disappear
        // immediately.
        mRecyclerViewSearchResults.setItemAnimator(null);
    }

    private void setupScrollListener() {
        // Seeding with the initial batch size means paging starts only if the first results filled
        // a whole page.
        mLastResultsTotal = mSearchResults.size();

        mScrollListener = new InfiniteOnScrollListener() {

            @Override
            protected void onLoadMore() {
                showNextPage();
            }

            @Override
            protected void onScrolledToTop() {
                performOnScrolledToTopAction();
            }

            @Override
            protected void onScrolledDown() {
                performOnScrolledDownAction();
            }
        };

        mRecyclerViewSearchResults.addOnScrollListener(mScrollListener);
    }

    private void showNextPage() {
        if (isInfiniteScrollEnabled()) {
            if (mLastResultsTotal != Constants.RESULTS_PER_PAGE) {
                // A last page that isn't full means there are no more results to request
                return;
            }

            // The bean gets the current mPage before it advances, so successive loads send 1, 2, 3
            // unless a failure steps the value back.
            mSearchBean.setPage(mPage++);
            final String searchUrl = EnvironmentSwitch.getSearchUrl(mSearchBean);

            // The null entry is the loading row at the end of the list, and removing it is the
            // first list change in both listeners.
            mSearchResults.add(null);
            // The insert notification is deferred to a later main-thread message instead of being
            // sent inside the scroll callback that started the load; stopScroll then halts any
            // fling at the loading row.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
                    mRecyclerViewSearchResults.stopScroll();
                }
            });

            Response.Listener<SearchResponse> listener = new Response.Listener<SearchResponse>() {
                @Override
                public void onResponse(SearchResponse searchResponse) {
                    // A response that arrives after the activity is gone or finishing is ignored,
                    // including its placeholder and listener bookkeeping.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        onNextPageLoaded();

                        mSearchResults.remove(mSearchResults.size() - 1);
                        // After the removal, the item count equals the placeholder's old index, so
                        // that is the position reported as removed.
                        mAdapter.notifyItemRemoved(mAdapter.getItemCount());
                        // setLoaded lets the scroll listener trigger the next load.
                        mScrollListener.setLoaded();

                        if (searchResponse != null && !Utils.isArrayListEmpty(searchResponse.getResults())) {
                            // Example: with 20 real results shown and the placeholder gone,
                            // startPosition is 20, and a batch of 20 fills positions 20 to 39.
                            int startPosition = mAdapter.getItemCount();
                            mSearchResults.addAll(searchResponse.getResults());
                            mAdapter.notifyItemRangeInserted(startPosition, searchResponse.getResults().size());

                            // Only a non-empty batch updates this value; a short batch makes the
                            // next showNextPage return early.
                            mLastResultsTotal = searchResponse.getResults().size();
                        }
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // An error steps mPage back, so the next load asks for the failed page
                        // again.
                        mPage--;
                        mSearchResults.remove(mSearchResults.size() - 1);
                        mAdapter.notifyItemRemoved(mAdapter.getItemCount());
                        mScrollListener.setLoaded();

                        // notifyError in BaseFragment uses the URL to check the request cache
                        // before showing anything.
                        notifyError(error, searchUrl);
                    }
                }
            };

            JacksonRequest request = new JacksonRequest(Request.Method.GET,
                    searchUrl,
                    listener,
                    errorListener,
                    SearchResponse.class);

            // The request is tagged with the host's tag, so the host activity must be a
            // BaseActivity.
            NetworkClient.getInstance(getActivity().getApplicationContext()).addToRequestQueue(request,
                    ((BaseActivity) getActivity()).getTag());
        }
    }

    protected void hideTextViewTotalResults() {
        mTextViewTotalResults.setVisibility(View.GONE);
    }

    protected void hideRecyclerView() {
        mRecyclerViewSearchResults.setVisibility(View.GONE);
    }

    protected void showRecyclerView() {
        mRecyclerViewSearchResults.setVisibility(View.VISIBLE);
    }
}
