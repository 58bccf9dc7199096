package com.lantabex.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.view.ScrollListener;

/**
 * A HorizontalScrollView of the TV guide (header and programme rows) that reports its scrolls, so that the other
 * rows can follow. Code that moves it on purpose raises ignoreScroll around the move, which is then not reported.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    public boolean ignoreScroll;
    public ScrollListener scrollListener;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!ignoreScroll && scrollListener != null) {
            scrollListener.onScroll(l, this);
        }
    }
}
