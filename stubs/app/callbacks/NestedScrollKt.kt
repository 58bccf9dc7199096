/*
 * Replacement for the members of androidx.core's NestedScrollView that its DifferentialMotionFlingTarget uses and the
 * merged library piece app/callbacks/DispatchHolder calls under their shrunk names: j(velocity) flings, v the scroller
 * (a private field), getVerticalScrollFactorCompat the scroll distance of one step (package-private).
 */
package app.callbacks

import android.util.TypedValue
import android.widget.OverScroller
import androidx.core.widget.NestedScrollView

fun NestedScrollView.j(velocityY: Int) = fling(velocityY)

val NestedScrollView.v: OverScroller
    get() = NestedScrollView::class.java.getDeclaredField("mScroller").apply { isAccessible = true }.get(this) as OverScroller

fun NestedScrollView.getVerticalScrollFactorCompat(): Float {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(android.R.attr.listPreferredItemHeight, value, true)) {
        throw IllegalStateException("Expected theme to define listPreferredItemHeight.")
    }
    return value.getDimension(context.resources.displayMetrics)
}
