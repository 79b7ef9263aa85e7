/*
 * A ListView that, while expanded, measures all its rows and takes their full height instead of
 * the height its parent offers. setExpanded only sets the flag, and the change applies at the next
 * measure pass.
 */
package ie.evdavia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandedHeightListView extends ListView {
	
	boolean expanded = false;
	
	public ExpandedHeightListView(Context context) {
		super(context);
	}
	
	public ExpandedHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ExpandedHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public boolean isExpanded() {
		return expanded;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {
			// Calculate entire height by providing a very large height hint.
			// View.MEASURED_SIZE_MASK represents the largest height possible.
			int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
			ViewGroup.LayoutParams params = getLayoutParams();
			// The measured full height is also written into the layout params, so later layout
			// passes keep that height.
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		
	}
	
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	
}
