package com.telnovex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * A ListView that asks its OnLoadMoreListener for the next page when the user scrolls to its last
 * row: by scrolling the list itself, or, when the list is as tall as its rows inside a ScrollView,
 * by scrolling the page until the list's bottom edge shows. A "loading" footer shows until the page
 * is in and the caller calls setLoadCompleted(); no second page is asked for meanwhile.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener,
        ViewTreeObserver.OnScrollChangedListener {

    private View footerContent;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading = false;
    /** where the list stood on screen at the last scroll event (window y, first row, its top) */
    private int lastWindowY, lastFirstPosition, lastFirstTop;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View footer = LayoutInflater.from(context).inflate(R.layout.load_more_footer_widget, this, false);
        footerContent = footer.findViewById(R.id.load_more_content_widget);
        footerContent.setVisibility(View.GONE);
        addFooterView(footer, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The page asked for is in (or will not come): hides the footer and lets the next scroll to the
     * bottom ask again.
     */
    public void setLoadCompleted() {
        loading = false;
        footerContent.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    /**
     * Any scroll in the window. Only a change of the list's place on screen counts: a new layout in
     * place (rows added, footer hidden) asks for nothing.
     */
    @Override
    public void onScrollChanged() {
        int[] location = new int[2];
        getLocationInWindow(location);
        int firstTop = getChildCount() > 0 ? getChildAt(0).getTop() : 0;
        boolean moved = location[1] != lastWindowY || getFirstVisiblePosition() != lastFirstPosition
                || firstTop != lastFirstTop;
        lastWindowY = location[1];
        lastFirstPosition = getFirstVisiblePosition();
        lastFirstTop = firstTop;
        if (moved && !canScrollVertically(1)) {
            Rect visible = new Rect();
            if (getGlobalVisibleRect(visible) && visible.bottom >= location[1] + getHeight()) {
                loadMore();
            }
        }
    }

    private void loadMore() {
        if (!loading && onLoadMoreListener != null && isShown()
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            loading = true;
            footerContent.setVisibility(View.VISIBLE);
            onLoadMoreListener.onloadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadMoreListener {
        void onloadMore();
    }
}
