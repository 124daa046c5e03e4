/*
 * Tracks a vertical drag through its raw Y positions in dispatchTouchEvent. On finger up, and on
 * every scroll callback of the list, it checks whether the last adapter item is visible and the
 * finger moved up by at least the touch slop. If so, it sets loading and calls the listener. The
 * ListView is found at layout time, and that is when it gets the foot view and this scroll
 * listener.
 */
package com.telrevo.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.telrevo.util.ResourceDateUtil;

/**
 * Pull to refresh (SwipeRefreshLayout) plus pull up to load more: the list gets the foot view
 * kxyx_lly_loading_more_footview, and a pull up at the end of the list calls
 * OnLoadListener.onLoad once; setLoading(false) allows the next one.
 */
public class MySwipeRefreshWidget extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private final View footView;
    private final int touchSlop;
    private ListView listView;
    private OnLoadListener onLoadListener;
    /**
     * Blocks further onLoad calls until the owner calls setLoading(false); it is set to true just
     * before onLoad.
     */
    private boolean loading = false;
    /**
     * downY is where the gesture began and lastY is the latest position, so downY - lastY is how
     * far the finger has moved up.
     */
    private float downY;
    private float lastY;

    public MySwipeRefreshWidget(Context context) {
        this(context, null);
    }

    public MySwipeRefreshWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footView = View.inflate(context, ResourceDateUtil.getLayoutId(context, "kxyx_lly_loading_more_footview"), null);
    }

    public View getFootView() {
        return footView;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search repeats on each layout only until a ListView child is found, so the footer is
        // added once.
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    listView = (ListView) getChildAt(i);
                    // Added as a non-selectable footer, so the adapter the list returns counts it
                    // as an item.
                    listView.addFooterView(footView, null, false);
                    listView.setOnScrollListener(this);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets both points, so an earlier drag is not counted.
                downY = event.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // super.dispatchTouchEvent still runs below for every action, so the list and the
                // refresh gesture get all events.
                loadIfPulledUpAtEnd();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void loadIfPulledUpAtEnd() {
        // The adapter wraps the footer, so count - 1 is the foot view: with 20 items plus the
        // footer, count is 21 and atEnd needs last visible position 20.
        boolean atEnd = listView != null && listView.getAdapter() != null
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
        // Example: with touchSlop 8 px, a finger moving from Y 900 to Y 880 gives 20 ≥ 8, so it
        // loads; a downward drag gives a negative value and never loads.
        if (atEnd && !loading && downY - lastY >= touchSlop && onLoadListener != null) {
            loading = true;
            // Zeroes the drag, so scroll callbacks later in the same gesture do not count it again
            // once loading is reset.
            downY = lastY;
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A fling that ends at the list's end after a pull up loads too.
        loadIfPulledUpAtEnd();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
