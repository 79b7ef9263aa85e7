package ie.evdavia.android.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * ViewPager that claims vertical swipes from a RecyclerView found as its first child at
 * construction.
 */
class CustomViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var lastX = 0f
    private var lastY = 0f

    init {
        // Attach gesture handling to the first child if it is a RecyclerView
        val recyclerView = getChildAt(0)
        // The listener is only attached if a RecyclerView is already the first child when this
        // init block runs.
        if (recyclerView is RecyclerView) {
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
