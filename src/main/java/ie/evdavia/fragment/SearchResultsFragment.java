/*
 * Shows car search results on the shared car-list base class, with infinite scroll on. newInstance
 * stores the total count, the first results, the search bean and a saved-search flag in the
 * arguments. onStart and each loaded page report a results view with that flag, and onStart also
 * switches the host into save-search mode. The host must implement DetailBridge, which the result
 * adapter also receives.
 */
package ie.evdavia.fragment;

import android.os.Bundle;

import com.nordavex.evdavia.R;

import ie.evdavia.adapter.CarAdapter;
import ie.evdavia.adapter.SearchResultAdapter;
import ie.evdavia.interfaze.DetailBridge;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.search.SearchResult;

import java.util.ArrayList;

public class SearchResultsFragment extends AbstractCarListFragment {

    public static final String TAG = SearchResultsFragment.class.getSimpleName();

    @Override
    public String getLocalTag() {

        return TAG;
    }

    private final static String BUNDLE_KEY_IS_SAVED_SEARCH = "is_saved_search";

    private boolean mIsSavedSearch;

    private DetailBridge mDetailBridge;

    /**
     * Returns an instance of this fragment.
     */
    public static SearchResultsFragment newInstance(int totalResults, ArrayList<SearchResult> results, SearchBean searchBean,
                                                                                                        boolean isSavedSearch) {

        SearchResultsFragment fragment = new SearchResultsFragment();

        // pass arguments, if needed
        Bundle args = new Bundle();
        fragment.setArguments(args);

        // Keys shared with the arguments SavedCarsFragment builds.
        args.putInt("total_results", totalResults);
        args.putParcelableArrayList("search_results", results);
        args.putParcelable("search_bean", searchBean);
        args.putBoolean(BUNDLE_KEY_IS_SAVED_SEARCH, isSavedSearch);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Defaults to false when the flag is missing.
        mIsSavedSearch = getArguments().getBoolean(BUNDLE_KEY_IS_SAVED_SEARCH);
    }

    @Override
    protected int getLayoutResource() {

        return R.layout.fragment_search_results;
    }

    @Override
    protected SearchBean getSearchBean() {

        // Read from the arguments on every call, so it returns the bean given to newInstance, or
        // null if none was given.
        return getArguments().getParcelable("search_bean");
    }

    @Override
    public void onStart() {

        super.onStart();

        mTrackingDispatcher.trackShowSearchResults(mSearchBean, mIsSavedSearch);
        mDetailBridge.switchMode(DetailBridge.Mode.SAVE_SEARCH);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Set before the super call, so an adapter built during it through instantiateAdapter
        // receives a non-null bridge.
        mDetailBridge = (DetailBridge) getActivity();

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected CarAdapter instantiateAdapter() {

        return new SearchResultAdapter(mSearchResults, getActivity(), mDetailBridge);
    }

    @Override
    protected void onNextPageLoaded() {

        // Each further page loaded by infinite scroll is tracked again as a results view.
        mTrackingDispatcher.trackShowSearchResults(mSearchBean, mIsSavedSearch);
    }

    @Override
    protected boolean disableScrollingIfNoResults() {

        return false;
    }

    @Override
    protected boolean hasListFixedSize() {

        return true;
    }

    @Override
    protected boolean isInfiniteScrollEnabled() {

        return true;
    }

    @Override
    protected void performOnScrolledDownAction() {

        // not used
    }

    @Override
    protected void performOnScrolledToTopAction() {

        // not used
    }
}
