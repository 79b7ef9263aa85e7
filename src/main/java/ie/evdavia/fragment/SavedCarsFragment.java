/*
 * Lists the user's saved cars on the shared car-list base class, with infinite scroll and the
 * search bean switched off. newInstance turns the stored saved cars into car previews under the
 * same argument keys SearchResultsFragment uses. It also keeps the store's timestamp for the
 * adapter. onStart rereads the store on every start, so the list matches its current content, and
 * switches between the list and an empty-state text.
 */
package ie.evdavia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordavex.evdavia.R;

import ie.evdavia.adapter.CarAdapter;
import ie.evdavia.adapter.SavedCarAdapter;
import ie.evdavia.manager.SavedCarsManager;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.util.datastructure.SavedCar;
import ie.evdavia.util.datastructure.SavedCars;

import java.util.ArrayList;

public class SavedCarsFragment extends AbstractCarListFragment {

    public static final String TAG = SavedCarsFragment.class.getSimpleName();

    @Override
    public String getLocalTag() {

        return TAG;
    }

    private final static String BUNDLE_KEY_LAST_UPDATE = "last_update";

    private long mLastUpdate;

    private TextView mTextViewEmptySearchList;

    /**
     * Returns an instance of this fragment.
     */
    public static final SavedCarsFragment newInstance(SavedCars savedCars) {

        SavedCarsFragment fragment = new SavedCarsFragment();

        // pass arguments, if needed
        Bundle args = new Bundle();
        fragment.setArguments(args);

        // Raw list of car previews, one per saved car, in stored order.
        ArrayList carPreviews = new ArrayList<>();

        // Stays 0 when savedCars is null, which also leaves the preview list empty.
        long lastUpdate = 0;

        if (savedCars != null) {

            for (SavedCar car : savedCars.getCars()) {

                carPreviews.add(car.getCarPreview());
            }

            lastUpdate = savedCars.getTimestamp();
        }

        // Same keys that SearchResultsFragment writes; the count always equals the list size.
        args.putInt("total_results", carPreviews.size());
        args.putParcelableArrayList("search_results", carPreviews);
        args.putLong(BUNDLE_KEY_LAST_UPDATE, lastUpdate);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Defaults to 0 when the argument is missing.
        mLastUpdate = getArguments().getLong(BUNDLE_KEY_LAST_UPDATE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        mTextViewEmptySearchList = (TextView) v.findViewById(R.id.textView_emptySearchList);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The total-results count is hidden for this list.
        hideTextViewTotalResults();
    }

    @Override
    public void onStart() {

        super.onStart();

        // The store is read up to three times. The list is shown only when a read is non-null and
        // holds at least one car; otherwise the empty text replaces it. The adapter cast holds
        // because instantiateAdapter here returns a SavedCarAdapter.
        if (SavedCarsManager.readSavedCars(getActivity()) != null
                && !(SavedCarsManager.readSavedCars(getActivity()).getCars().size() == 0)) {

            ((SavedCarAdapter) mAdapter).updateSavedCars(SavedCarsManager.readSavedCars(getActivity()));

            showRecyclerView();
            mTextViewEmptySearchList.setVisibility(View.GONE);
        }

        else {

            hideRecyclerView();
            mTextViewEmptySearchList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean disableScrollingIfNoResults() {

        return false;
    }

    @Override
    protected int getLayoutResource() {

        return R.layout.fragment_saved_cars;
    }

    @Override
    protected CarAdapter instantiateAdapter() {

        // The adapter receives the saved timestamp from the arguments along with the previews.
        return new SavedCarAdapter(mSearchResults, getActivity(), mLastUpdate);
    }

    @Override
    protected SearchBean getSearchBean() {

        // Null because this list is not backed by a SearchBean.
        return null;
    }

    @Override
    protected boolean hasListFixedSize() {

        return true;
    }

    @Override
    protected boolean isInfiniteScrollEnabled() {

        // Saved cars arrive complete in the arguments, so no further pages are requested.
        return false;
    }

    @Override
    protected void onNextPageLoaded() {}

    @Override
    protected void performOnScrolledDownAction() {}

    @Override
    protected void performOnScrolledToTopAction() {}
}
