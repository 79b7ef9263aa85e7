package ie.evdavia.android.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView

/**
 * Horizontal scroll view that takes a gesture from its children only when the movement is mostly
 * sideways.
 */
class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var isScrollingHorizontally: Boolean = false
    private var lastX  = 0f
    private var lastY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                // Reset on every new gesture so the previous gesture's decision does not carry
                // over.
                isScrollingHorizontally = false

            }
            MotionEvent.ACTION_MOVE -> {
                // Both deltas are measured from the ACTION_DOWN point, not from the previous move.
                // For example, a move of 30px across and 10px down is claimed as horizontal.
                val deltaX = Math.abs(ev.x - lastX)
                val deltaY = Math.abs(ev.y - lastY)

                // A tie such as 5px by 5px is not claimed here and falls through to the default
                // handling.
                if (deltaX > touchSlop && deltaX > deltaY) {
                    // User is scrolling horizontally, intercept the event
                    isScrollingHorizontally = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // No child took the down event, so this view handles the rest of the gesture
            isScrollingHorizontally = true
        }
        if (isScrollingHorizontally) {
            // Allow normal horizontal scrolling behavior
            return super.onTouchEvent(ev)
        }
        // Returning false lets parent views handle gestures that were never judged horizontal.
        return false // Not scrolling horizontally, leave the event unhandled
    }
}
