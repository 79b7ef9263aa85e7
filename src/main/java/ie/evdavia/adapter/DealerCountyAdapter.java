/*
 * Shows an array of dealer counties as list rows, each row giving the county's location and either
 * its dealer count or a fixed label, and hands a tapped row's location id to the Bridge. The
 * RecyclerView inflates rows through onCreateViewHolder and fills them through onBindViewHolder,
 * and the array passed to the constructor is the only data source.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavex.evdavia.R;

import ie.evdavia.interfaze.Bridge;
import ie.evdavia.model.response.DealerCounty;

public class DealerCountyAdapter extends RecyclerView.Adapter<DealerCountyAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewName;
        private TextView textViewValue;
        private ViewGroup layoutDealerContainer;

        public ViewHolder(View view) {
            super(view);
            textViewName = (TextView) view.findViewById(R.id.textView_name);
            textViewValue = (TextView) view.findViewById(R.id.textView_value);
            layoutDealerContainer = (ViewGroup) view.findViewById(R.id.layout_dealerContainer);
        }
    }

    private Context mContext;

    private DealerCounty[] mCounties;

    private Bridge mBridge;

    public DealerCountyAdapter(Context context, DealerCounty[] counties, Bridge bridge) {
        mCounties = counties;
        mBridge = bridge;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The position indexes straight into the array, so it must lie within 0 to length - 1,
        // which holds because getItemCount returns the array length.
        final DealerCounty county = mCounties[position];

        viewHolder.textViewName.setText(county.getLocation());
        // A location id of 0 marks the row that stands for every county, so that row shows the
        // label text instead of a count.
        if (county.getLocationId() == 0) {
            viewHolder.textViewValue.setText(mContext.getString(R.string.label_dealer_counties_all));
        } else {
            // Concatenating with an empty string turns the count into text, because passing the
            // int directly to setText would be read as a string resource id.
            viewHolder.textViewValue.setText(county.getCount() + "");
        }
        viewHolder.layoutDealerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed through unchanged, so the receiver gets 0 for the all-counties
                // row.
                mBridge.openCountyDealerList(county.getLocationId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCounties.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.layout_dealer_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}
