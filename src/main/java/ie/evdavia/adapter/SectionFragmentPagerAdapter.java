/*
 * Serves fragments as pager sections and builds a tab view for each one from three lists read at
 * the same position: fragment, title and thumbnail resource. The lists are the caller's own
 * objects, held without copying. addSection appends to all three at once so they stay the same
 * length, and getCount follows the fragment list.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nordavex.evdavia.R;

import ie.evdavia.fragment.BaseFragment;

import java.util.List;

/**
 * Adapter for rendering fragments as sections with titled tabs.
 */
public class SectionFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    private List<BaseFragment> mFragments;

    private List<String> mTitles;

    private List<Integer> mThumbnails;

    public SectionFragmentPagerAdapter(FragmentManager fm, Context context,
                                       List<BaseFragment> fragments,
                                       List<String> titles,
                                       List<Integer> thumbnails) {
        super(fm);

        mContext = context;
        mFragments = fragments;
        mTitles = titles;
        mThumbnails = thumbnails;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Appends one entry to each list, keeping position i aligned across fragment, title and
     * thumbnail. The caller's lists grow as well.
     */
    public void addSection(BaseFragment fragment, String title, int resId) {
        mFragments.add(fragment);
        mTitles.add(title);
        mThumbnails.add(resId);
    }

    public View getTabView(int position) {
        // A new view is inflated, with no parent, on each call, so every call returns a separate
        // tab view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_section_tab, null);

        TextView textViewTitle = (TextView) view.findViewById(R.id.textView_tabTitle);
        textViewTitle.setText(mTitles.get(position));

        ImageView imageViewThumbnail = (ImageView) view.findViewById(R.id.imageView_tabThumbnail);
        imageViewThumbnail.setImageResource(mThumbnails.get(position));

        return view;
    }
}
