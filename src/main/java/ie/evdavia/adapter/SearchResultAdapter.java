package ie.evdavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.interfaze.DetailBridge;
import ie.evdavia.model.response.search.SearchResult;

import java.util.List;

public class SearchResultAdapter extends CarAdapter {

    public SearchResultAdapter(List<SearchResult> searchResults, Context context, DetailBridge bridge) {
        super(searchResults, context, bridge);
    }

    /**
     * A null entry marks a row that is not a result (type 1). All other rows are type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return mSearchResults.get(position) == null ? 1 : 0;
    }

    @Override
    protected void performViewHolderBinding(RecyclerView.ViewHolder viewHolder, int position) {
        // Type 1 rows get no binding here, since they have no result to show.
        if (getItemViewType(position) == 0) {
            bindSearchResultViewHolder((SearchResultViewHolder)viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mSearchResults.size();
    }

    @Override
    protected RecyclerView.ViewHolder obtainViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int position) {
        View view = layoutInflater.inflate(R.layout.layout_search_result, viewGroup, false);
        return new SearchResultViewHolder(view);
    }
}
