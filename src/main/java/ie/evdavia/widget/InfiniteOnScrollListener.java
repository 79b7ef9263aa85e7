/*
 * Watches a RecyclerView that must use a LinearLayoutManager, reporting when the list first leaves
 * or returns to its top item and asking for more data when the last visible item nears the end. A
 * load request sets a flag that blocks further requests until setLoaded is called, so the subclass
 * must call it once new items arrive.
 */
package ie.evdavia.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 3;
    private int mFirstVisibleItem = 0;
    private int mLastVisibleItem, mTotalItemCount;
    private boolean mIsLoading;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();

        // Each callback fires once per crossing, because mFirstVisibleItem only records whether
        // the list was last seen at the top or away from it.
        if (firstVisibleItem == 0 && mFirstVisibleItem != 0) {
            mFirstVisibleItem = 0;
            onScrolledToTop();
        } else if (firstVisibleItem > 0 && mFirstVisibleItem == 0) {
            mFirstVisibleItem = firstVisibleItem;
            onScrolledDown();
        }

        mTotalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
        mLastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findLastVisibleItemPosition();

        // With 20 items, a last visible position of 17 gives 20 <= 17 + 3, so a load starts, while
        // position 16 does not.
        if (!mIsLoading && mTotalItemCount <= mLastVisibleItem + VISIBLE_THRESHOLD) {
            mIsLoading = true;
            onLoadMore();
        }
    }

    protected abstract void onLoadMore();

    protected abstract void onScrolledDown();

    protected abstract void onScrolledToTop();

    public void setLoaded() {
        mIsLoading = false;
    }

}
