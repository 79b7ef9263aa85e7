/*
 * Shows title/value rows from TabsCommonModel in a BaseAdapter list and recycles row views through
 * a ViewHolder stored as the view's tag. Rows get alternating backgrounds, a grey not-available
 * placeholder when the value is null, and a star RatingBar in place of the value text whenever the
 * row carries a rating.
 */
package ie.evdavia.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nordavex.evdavia.R;

import ie.evdavia.model.response.TabsCommonModel;

import java.util.ArrayList;

public class CarsParametersAdapter extends BaseAdapter {

    Context context;
    ArrayList<TabsCommonModel> mCommonArrayList;

    public CarsParametersAdapter(Context context, ArrayList<TabsCommonModel> list) {
        this.context = context;
        this.mCommonArrayList = list;
    }

    public int getCount() {
        return mCommonArrayList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new view is inflated only when there is none to recycle. The holder is stored as the
        // tag so that later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_parameters, null);
            holder = new ViewHolder();

            holder.mTitleText = (TextView) convertView.findViewById(R.id.textView_title);
            holder.mTitleText = (TextView) convertView.findViewById(R.id.textView_title);
            holder.mValueText = (TextView) convertView.findViewById(R.id.textView_value);
            holder.linParent = (LinearLayout) convertView.findViewById(R.id.linParent);
            holder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TabsCommonModel row = mCommonArrayList.get(position);
        holder.mTitleText.setText(row.getTitle());

        // The text color is set in both branches because a recycled view may still carry the color
        // from its previous row.
        if (row.getValue() == null) {
            holder.mValueText.setText(R.string.not_available);
            holder.mValueText.setTextColor(ContextCompat.getColor(context,R.color.light_grey));
        } else {
            holder.mValueText.setText(row.getValue());
            holder.mValueText.setTextColor(ContextCompat.getColor(context,R.color.default_text));
        }

        // Even positions (0, 2, 4) use email_seller_item_background and odd positions use
        // tabs_background, which gives striped rows.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(ContextCompat.getColor(context,R.color.email_seller_item_background));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(context,R.color.tabs_background));
        }

        Log.d("Rating__", "Rating : " + row.getRating());

        // The rating string is parsed as a float, so "3.5" shows three and a half stars, and a
        // non-numeric value throws NumberFormatException. getColor must be non-null here, and only
        // "green", in any letter case, selects the green stars.
        if (row.getRating() != null) {
            holder.ratingbar.setVisibility(View.VISIBLE);
            holder.ratingbar.setRating(Float.parseFloat(row.getRating()));
            if (row.getColor().equalsIgnoreCase("green")) {
                holder.ratingbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.green_rating_star));
            } else {
                holder.ratingbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.euro_ncap_star));
            }

            // Visibility is set in both branches because a recycled row may have been showing the
            // other mode.
            holder.mValueText.setVisibility(View.GONE);
        } else {
            holder.mValueText.setVisibility(View.VISIBLE);
            holder.ratingbar.setVisibility(View.GONE);
        }

        return convertView;
    }

    protected class ViewHolder {
        TextView mTitleText, mValueText;
        LinearLayout linParent;
        RatingBar ratingbar;

    }
}
