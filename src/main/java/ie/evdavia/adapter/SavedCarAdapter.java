/*
 * Lists saved cars using CarAdapter's search result row, and swaps in a newer set of saved cars
 * when one arrives with a later timestamp. Every position is a result row, and there is never a
 * progress row.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.util.datastructure.SavedCar;
import ie.evdavia.util.datastructure.SavedCars;

import java.util.ArrayList;
import java.util.List;

public class SavedCarAdapter extends CarAdapter {

    /**
     * Timestamp of the data now shown. It starts at the time the initial list was saved.
     */
    private long mLastUpdate;

    public SavedCarAdapter(List<SearchResult> searchResults, Context context, long savedAt) {
        super(searchResults, context, true);
        mLastUpdate = savedAt;
    }

    @Override
    protected void performViewHolderBinding(RecyclerView.ViewHolder viewHolder, int position) {
        bindSearchResultViewHolder((SearchResultViewHolder)viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return mSearchResults.size();
    }

    @Override
    protected RecyclerView.ViewHolder obtainViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int position) {
        View view = layoutInflater.inflate(LAYOUT_RESOURCE_SEARCH_RESULT, viewGroup, false);
        return new SearchResultViewHolder(view);
    }

    public void updateSavedCars(SavedCars cars) {
        if (cars != null) {
            // Only strictly newer data is taken. With mLastUpdate at 100, a set stamped 100 is
            // ignored and one stamped 101 replaces the list.
            if (cars.getTimestamp() > mLastUpdate) {
                mLastUpdate = cars.getTimestamp();
                // A new list is built from each saved car's preview instead of editing the old
                // one, and the whole view is refreshed afterwards.
                mSearchResults = new ArrayList<>(cars.getCars().size());
                for (SavedCar car : cars.getCars()) {
                    mSearchResults.add(car.getCarPreview());
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_SEARCH_RESULT;
    }
}
