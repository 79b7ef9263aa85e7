/*
 * Lists saved searches by name. When a search is tapped, it runs that search through the shared
 * NetworkClient request queue and passes the results to the Bridge. Each tap shows a progress
 * dialog: a response hides it and opens the results, while an error goes to notifyError, which
 * stays silent when the queue holds a cached response for the URL. Requests carry the tag given to
 * the constructor, and error messages use the same tag. A newer set of saved searches can replace
 * the current one through updateSavedSearches.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordavex.evdavia.R;

import ie.evdavia.interfaze.Bridge;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.search.SearchResponse;
import ie.evdavia.net.JacksonRequest;
import ie.evdavia.net.NetworkClient;
import ie.evdavia.util.EnvironmentSwitch;
import ie.evdavia.util.ErrorMapper;
import ie.evdavia.util.LocalBroadcastUtils;
import ie.evdavia.util.Utils;
import ie.evdavia.util.datastructure.SavedSearches;

import java.util.concurrent.atomic.AtomicBoolean;

public class SavedSearchAdapter extends RecyclerView.Adapter<SavedSearchAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewSearchName;
        private ViewGroup layoutSavedSearch;

        public ViewHolder(View view) {
            super(view);
            textViewSearchName = (TextView) view.findViewById(R.id.textView_searchName);
            layoutSavedSearch = (ViewGroup) view.findViewById(R.id.layout_savedSearch);
        }
    }

    private Context mContext;

    /**
     * Tag attached to every request queued here and to the error messages shown through
     * LocalBroadcastUtils.
     */
    private String mTag;

    private SavedSearches mSavedSearches;

    private Bridge mBridge;

    public SavedSearchAdapter(Context context, SavedSearches searches, Bridge bridge, String tag) {
        mSavedSearches = searches;
        mBridge = bridge;
        mContext = context;
        mTag = tag;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // A row is bound only when there are searches to show, and a missing or empty set leaves
        // the row as inflated.
        if (mSavedSearches != null && !Utils.isArrayListEmpty(mSavedSearches.getSearches())) {

            final SearchBean savedSearch = mSavedSearches.getSearches().get(position);
            // A search saved after its list had paged holds the last page asked for; it runs
            // again from its first page.
            savedSearch.setPage(0);
            // The URL is built once per bind, after the page reset, and is reused both for the
            // request and as the cache key checked in notifyError.
            final String url = EnvironmentSwitch.getSearchUrl(savedSearch);

            viewHolder.textViewSearchName.setText(savedSearch.getName());
            viewHolder.layoutSavedSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards against handling both a response and an error for the same request
                    final AtomicBoolean isWaiting = new AtomicBoolean(true);
                    LocalBroadcastUtils.showProgressDialog(mContext);
                    NetworkClient.getInstance(mContext.getApplicationContext())
                            .addToRequestQueue(
                        new JacksonRequest<SearchResponse>(Request.Method.GET, url,
                            new Response.Listener<SearchResponse>() {
                                @Override
                                public void onResponse(SearchResponse response) {
                                    // Only the first callback to run for this request acts, and it
                                    // clears the flag before passing the results on.
                                    if (isWaiting.get()) {
                                        isWaiting.set(false);
                                        LocalBroadcastUtils.hideProgressDialog(mContext);
                                        mBridge.showSearchResults(response.getTotal(),
                                                response.getResults(), savedSearch, true);
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    if (isWaiting.get()) {
                                        isWaiting.set(false);
                                        notifyError(volleyError, url);
                                    }
                                }
                            },
                            SearchResponse.class), mTag);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null set counts as empty, so no rows are shown.
        return mSavedSearches != null ? mSavedSearches.getSearches().size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.layout_saved_search, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private void notifyError(VolleyError volleyError, String key) {
        // When the queue holds a cached response for this URL, nothing is hidden or shown here.
        if (!NetworkClient.getInstance(mContext.getApplicationContext()).isCached(key)) {
            LocalBroadcastUtils.hideProgressDialog(mContext);
            // Connection failures get a fixed toast, and every other error is mapped to a message
            // and broadcast with the adapter's tag.
            if (volleyError instanceof NetworkError || volleyError instanceof NoConnectionError) {
                Toast.makeText(mContext, mContext.getString(R.string.
                        message_network_not_available), Toast.LENGTH_LONG).show();
            } else {
                String message = ErrorMapper.getErrorMessage(volleyError, mContext);
                LocalBroadcastUtils.showMessage(mContext, mTag, message,
                        mContext.getString(R.string.message_error));
            }
        }
    }

    public void updateSavedSearches(SavedSearches searches) {
        // The first set is always accepted. After that, only a strictly newer timestamp replaces
        // it, so a set with an equal timestamp is ignored.
        if (mSavedSearches == null || searches.getTimestamp() > mSavedSearches.getTimestamp()) {
            mSavedSearches = searches;
            notifyDataSetChanged();
        }
    }
}
