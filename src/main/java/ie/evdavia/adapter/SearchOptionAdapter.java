/*
 * Lists search options and highlights the selected one through its background and text colours,
 * storing the selection as a single index. A tap moves the index to the tapped row and rebinds
 * both the old and the new row so their colours update. It then tells the listener which option
 * and position were chosen.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.model.response.options.Option;

/**
 * Adapter for handling options in a search.
 */
public class SearchOptionAdapter extends RecyclerView.Adapter<SearchOptionAdapter.ViewHolder> {

    public interface OnOptionSelectedListener {
        void onOptionSelected(Option option, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextViewValue;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextViewValue = (TextView)itemView.findViewById(R.id.textView_searchOption);
        }
    }

    private static final int LAYOUT_RESOURCE = R.layout.layout_search_option;

    private Context mContext;

    private Option[] mOptions;

    OnOptionSelectedListener mListener;

    /**
     * Index into mOptions of the highlighted row. The caller supplies its starting value, and each
     * bind compares it with the bound position.
     */
    private int mCurrentSelection;

    public SearchOptionAdapter(Context context, Option[] options, int currentSelected, OnOptionSelectedListener listener) {
        mContext = context;
        mOptions = options;
        mListener = listener;
        mCurrentSelection = currentSelected;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        final Option option = mOptions[position];
        viewHolder.mTextViewValue.setText(option.getOptionValue());
        viewHolder.mTextViewValue.setBackgroundColor(mCurrentSelection == position ?
                ContextCompat.getColor(mContext, R.color.search_option_background_selected) :
                ContextCompat.getColor(mContext, R.color.search_option_background_default));

        viewHolder.mTextViewValue.setTextColor(mCurrentSelection == position?
                ContextCompat.getColor(mContext, R.color.text_color_primary) :
                ContextCompat.getColor(mContext, R.color.text_color_secondary));

        viewHolder.mTextViewValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with the selection at 2, tapping row 5 sets it to 5 and rebinds
                // rows 2 and 5, clearing the old highlight and drawing the new one. Tapping the
                // row that is already selected rebinds that same row twice.
                int old = mCurrentSelection;
                mCurrentSelection = position;
                notifyItemChanged(old);
                notifyItemChanged(mCurrentSelection);
                // The listener is called after the selection is updated, so the new highlight is
                // already in place when it runs.
                mListener.onOptionSelected(option, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOptions.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(LAYOUT_RESOURCE, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}
