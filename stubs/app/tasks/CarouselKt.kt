/*
 * Replacement for the private keyline refresh of Material's CarouselLayoutManager, which the merged library piece
 * app/tasks/TaskRunnable calls as o0(): it hands on to the public notifyItemSizeChanged, which refreshes the keylines.
 */
package app.tasks

import com.google.android.material.carousel.CarouselLayoutManager

fun CarouselLayoutManager.o0() = notifyItemSizeChanged()
