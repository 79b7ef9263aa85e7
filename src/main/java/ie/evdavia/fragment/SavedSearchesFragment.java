/*
 * Lists the user's saved searches in a vertical RecyclerView, with an empty-state text when there
 * are none. onActivityCreated builds the adapter from the stored searches. onStart, which runs
 * after it, rereads the store and either refreshes the adapter or hides the list. The host
 * activity must implement Bridge, which goes to the adapter together with the activity tag.
 */
package ie.evdavia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.adapter.SavedSearchAdapter;
import ie.evdavia.interfaze.Bridge;
import ie.evdavia.manager.SavedSearchesManager;

public class SavedSearchesFragment extends BaseFragment {

    public static final String TAG = SavedSearchesFragment.class.getSimpleName();

    @Override
    public String getLocalTag() {

        return TAG;
    }

    private Bridge mBridge;

    private TextView mTextViewEmptySearchList;
    private RecyclerView mRecyclerViewSavedSearches;

    private SavedSearchAdapter mAdapter;

    /**
     * Returns an instance of this fragment.
     */
    public static final SavedSearchesFragment newInstance() {

        return new SavedSearchesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_saved_searches, container, false);

        mTextViewEmptySearchList = (TextView) v.findViewById(R.id.textView_emptySearchList);
        mRecyclerViewSavedSearches = (RecyclerView) v.findViewById(R.id.recyclerView_savedSearches);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if the host does not implement Bridge.
        mBridge = (Bridge) getActivity();

        setupRecyclerViewSavedSearches();
    }

    private void setupRecyclerViewSavedSearches() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSavedSearches.setLayoutManager(layoutManager);
        mRecyclerViewSavedSearches.setHasFixedSize(true);

        // Built from whatever the store holds now, which can be null; onStart replaces the data
        // when the store is non-empty.
        mAdapter = new SavedSearchAdapter(getActivity(), SavedSearchesManager.readSavedSearches(getActivity()),
                mBridge, getActivityTag());
        mRecyclerViewSavedSearches.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {

        super.onStart();

        // Shown only when a read returns a non-null store with at least one search; a null or
        // empty store shows the empty text instead.
        if (SavedSearchesManager.readSavedSearches(getActivity()) != null
                && !(SavedSearchesManager.readSavedSearches(getActivity()).getSearches().size() == 0)) {

            // Refreshed on every start because onStart also runs when returning to an existing
            // view, where onActivityCreated does not run again.
            mAdapter.updateSavedSearches(SavedSearchesManager.readSavedSearches(getActivity()));

            mRecyclerViewSavedSearches.setVisibility(View.VISIBLE);
            mTextViewEmptySearchList.setVisibility(View.GONE);
        }

        else {

            mRecyclerViewSavedSearches.setVisibility(View.GONE);
            mTextViewEmptySearchList.setVisibility(View.VISIBLE);
        }
    }
}
