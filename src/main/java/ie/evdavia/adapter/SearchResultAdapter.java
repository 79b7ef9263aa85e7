/*
 * Lists search results using CarAdapter's result row and treats each null entry in the list as a
 * progress row. Whether an entry is null decides the view type for its position, and progress rows
 * are not bound.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import ie.evdavia.interfaze.DetailBridge;
import ie.evdavia.model.response.search.SearchResult;

import java.util.List;

public class SearchResultAdapter extends CarAdapter {

    public SearchResultAdapter(List<SearchResult> searchResults, Context context, DetailBridge bridge) {
        super(searchResults, context, bridge);
    }

    @Override
    public int getItemViewType(int position) {
        // For [r1, r2, null], positions 0 and 1 are result rows and position 2 is a progress row.
        return mSearchResults.get(position) == null ? VIEW_TYPE_SEARCH_PROGRESS : VIEW_TYPE_SEARCH_RESULT;
    }

    @Override
    protected void performViewHolderBinding(RecyclerView.ViewHolder viewHolder, int position) {
        // Progress rows get no binding here, since they have no result to show.
        if (getItemViewType(position) == VIEW_TYPE_SEARCH_RESULT) {
            bindSearchResultViewHolder((SearchResultViewHolder)viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mSearchResults.size();
    }

    @Override
    protected RecyclerView.ViewHolder obtainViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int position) {
        // The same result layout and holder are created whatever view type is requested.
        View view = layoutInflater.inflate(LAYOUT_RESOURCE_SEARCH_RESULT, viewGroup, false);
        return new SearchResultViewHolder(view);
    }
}
