package ie.evdavia.android.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * ViewPager that claims vertical swipes from a RecyclerView added as its first child.
 */
class CustomViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var lastX = 0f
    private var lastY = 0f

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Attach gesture handling to the first child if it is a RecyclerView
        val recyclerView = getChildAt(0)
        // The listener is attached when a RecyclerView is added as the first child.
        if (recyclerView === child && recyclerView is RecyclerView) {
            recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return handleGesture(e)
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
            })
        }
    }

    /**
     * Returning true makes the RecyclerView hand the rest of the gesture to the listener, whose
     * onTouchEvent does nothing.
     */
    private fun handleGesture(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(ev.x - lastX)
                val deltaY = abs(ev.y - lastY)

                // A tie counts as vertical, so a move with no displacement (0 by 0) is also
                // claimed.
                return deltaX <= deltaY // Intercept vertical swipes
            }
        }
        return false
    }
}
