/*
 * Drives every pull through one number, the header's top margin. Raising it above
 * -headerViewHeight slides the header in and pushes the content down; lowering it lifts the
 * content so the footer, placed after it, rises from below. onInterceptTouchEvent takes a drag
 * from the child once isRefreshViewScroll finds the content at the matching edge with a listener
 * set. onTouchEvent then moves the margin at half the finger's travel and, on release, either
 * starts a refresh or springs back. While either end is REFRESHING no new pull starts, until the
 * matching ...Complete call resets the margin and the state.
 */
package com.telnovex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * A vertical layout around one list (AdapterView) or ScrollView. Pulling down while the content
 * is at its top shows a header; released far enough it calls OnHeaderRefreshListener (reload).
 * Pulling up while the content is at its end shows a footer and calls OnFooterRefreshListener
 * (next page). The indicator stays until onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * The header and the footer each keep one of these three states; REFRESHING lasts until the
     * matching ...Complete method resets it to PULL_TO_REFRESH.
     */
    private static final int PULL_TO_REFRESH = 2;
    private static final int RELEASE_TO_REFRESH = 3;
    private static final int REFRESHING = 4;
    /**
     * Direction of the current pull, stored in pullState by isRefreshViewScroll.
     */
    private static final int PULL_UP = 0;
    private static final int PULL_DOWN = 1;
    /** the header and footer follow the finger at this share of its travel */
    private static final float DRAG_RATE = 0.5f;

    private View headerView, footerView;
    private TextView headerTextView, headerUpdateTextView, footerTextView;
    private ProgressBar headerProgressBar, footerProgressBar;
    /**
     * Measured once in init; every threshold and clamp below is computed from these two numbers.
     */
    private int headerViewHeight, footerViewHeight;
    private AdapterView<?> adapterView;
    private ScrollView scrollView;

    private int headerState = PULL_TO_REFRESH;
    private int footerState = PULL_TO_REFRESH;
    private int pullState;
    /**
     * Screen Y of the last point used. It is set on DOWN and then updated only while dragging, so
     * before a drag starts deltaY is the distance from the DOWN point.
     */
    private int lastMotionY;
    /** a pull of the header or footer is under way */
    private boolean dragging;
    /**
     * Moves shorter than this are not treated as pulls, so taps and small jitters still reach the
     * child.
     */
    private final int touchSlop;

    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.refresh_header_widget, this, false);
        headerTextView = (TextView) headerView.findViewById(R.id.pull_to_refresh_text_widget);
        headerUpdateTextView = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at_widget);
        headerProgressBar = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress_widget);
        headerViewHeight = measuredHeight(headerView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerViewHeight);
        // Starting at minus its own height puts the header just above the visible area, so nothing
        // of it shows until a pull.
        params.topMargin = -headerViewHeight;
        addView(headerView, params);

        footerView = inflater.inflate(R.layout.refresh_footer_widget, this, false);
        footerTextView = (TextView) footerView.findViewById(R.id.pull_to_load_text_widget);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress_widget);
        // The footer is only measured here. It is added in onFinishInflate, which runs for views
        // inflated from XML, so a PullToRefreshView built with new gets no footer and no content
        // reference.
        footerViewHeight = measuredHeight(footerView);
    }

    private static int measuredHeight(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the footer goes after the content that the layout file put in
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerViewHeight));
        // If several children qualify, the last AdapterView and the last ScrollView found are
        // kept.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView<?>) {
                adapterView = (AdapterView<?>) child;
            } else if (child instanceof ScrollView) {
                scrollView = (ScrollView) child;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastMotionY;
                // Taking the event here sends the child a cancel and routes the rest of the
                // gesture to onTouchEvent with dragging already true.
                if (Math.abs(deltaY) > touchSlop && isRefreshViewScroll(deltaY)) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    /** Whether a drag by deltaY should move the header or footer rather than the content. */
    private boolean isRefreshViewScroll(int deltaY) {
        if (headerState == REFRESHING || footerState == REFRESHING) {
            return false;
        }
        // An AdapterView takes precedence over a ScrollView when both are present.
        View content = adapterView != null ? adapterView : scrollView;
        if (content == null) {
            return false;
        }
        // canScrollVertically(-1) being false means the content is at its top. pullState is set
        // even when no listener exists, but in that case the content keeps the drag.
        if (deltaY > 0 && !content.canScrollVertically(-1)) {
            pullState = PULL_DOWN;
            return onHeaderRefreshListener != null;
        }
        // Likewise at the end for an upward drag; a drag the content can still follow falls
        // through to false.
        if (deltaY < 0 && !content.canScrollVertically(1)) {
            pullState = PULL_UP;
            return onFooterRefreshListener != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // no child took the touch: this view follows it itself
                lastMotionY = y;
                dragging = false;
                // Returning true here keeps the following MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastMotionY;
                // Until the slop is passed the deltas keep growing from the DOWN point, since
                // lastMotionY is left alone.
                if (!dragging) {
                    if (Math.abs(deltaY) > touchSlop && isRefreshViewScroll(deltaY)) {
                        dragging = true;
                    }
                    return true;
                }
                lastMotionY = y;
                if (pullState == PULL_DOWN) {
                    headerPrepareToRefresh(deltaY);
                } else if (pullState == PULL_UP) {
                    footerPrepareToRefresh(deltaY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return true;
                }
                dragging = false;
                // This one margin encodes both pulls: at or above 0 the header is fully shown, and
                // at or below -(headerViewHeight + footerViewHeight) the footer is.
                int topMargin = getHeaderTopMargin();
                if (pullState == PULL_DOWN) {
                    // A CANCEL never refreshes. With a 100 px header, a drag that raised the
                    // margin from -100 to 5 refreshes on UP, while one that stopped at -25 springs
                    // back.
                    if (topMargin >= 0 && e.getAction() == MotionEvent.ACTION_UP) {
                        headerRefreshing();
                    } else {
                        setHeaderTopMargin(-headerViewHeight);
                    }
                } else if (pullState == PULL_UP) {
                    // With a 100 px header and an 80 px footer, the margin must reach -180 or
                    // lower, with the footer fully in view, for a release to load the next page.
                    if (Math.abs(topMargin) >= headerViewHeight + footerViewHeight
                            && e.getAction() == MotionEvent.ACTION_UP) {
                        footerRefreshing();
                    } else {
                        setHeaderTopMargin(-headerViewHeight);
                    }
                }
                return true;
        }
        return super.onTouchEvent(e);
    }

    private void headerPrepareToRefresh(int deltaY) {
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        // The label is only reset when the state actually changes, on crossing 0 in either
        // direction.
        if (newTopMargin >= 0 && headerState != RELEASE_TO_REFRESH) {
            headerTextView.setText(R.string.pull_to_refresh_release_label_widget);
            headerState = RELEASE_TO_REFRESH;
        } else if (newTopMargin < 0 && headerState != PULL_TO_REFRESH) {
            headerTextView.setText(R.string.pull_to_refresh_pull_label_widget);
            headerState = PULL_TO_REFRESH;
        }
    }

    private void footerPrepareToRefresh(int deltaY) {
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        // Same idea, using the footer threshold |margin| >= headerViewHeight + footerViewHeight.
        if (Math.abs(newTopMargin) >= headerViewHeight + footerViewHeight
                && footerState != RELEASE_TO_REFRESH) {
            footerTextView.setText(R.string.pull_to_refresh_footer_release_label_widget);
            footerState = RELEASE_TO_REFRESH;
        } else if (Math.abs(newTopMargin) < headerViewHeight + footerViewHeight
                && footerState != PULL_TO_REFRESH) {
            footerTextView.setText(R.string.pull_to_refresh_footer_pull_label_widget);
            footerState = PULL_TO_REFRESH;
        }
    }

    /** Moves the header (and with it everything below) by deltaY, within sensible bounds. */
    private int changingHeaderViewTopMargin(int deltaY) {
        // The margin follows at half the finger's travel: with the margin at -100, a 150 px
        // downward move gives -100 + 75 = -25.
        float newTopMargin = getHeaderTopMargin() + deltaY * DRAG_RATE;
        if (pullState == PULL_DOWN) {
            // A downward pull ranges from a hidden header (-headerViewHeight) up to one header
            // height of extra gap above it (+headerViewHeight).
            newTopMargin = Math.max(-headerViewHeight, Math.min(newTopMargin, headerViewHeight));
        } else {
            // An upward pull ranges from -headerViewHeight (content in place) to two footer
            // heights higher; with 100 and 80 px that is -100 to -260.
            newTopMargin = Math.min(-headerViewHeight,
                    Math.max(newTopMargin, -headerViewHeight - 2 * footerViewHeight));
        }
        setHeaderTopMargin((int) newTopMargin);
        return (int) newTopMargin;
    }

    private void headerRefreshing() {
        headerState = REFRESHING;
        // A margin of 0 leaves exactly the header showing while the listener works.
        setHeaderTopMargin(0);
        headerProgressBar.setVisibility(View.VISIBLE);
        headerTextView.setText(R.string.pull_to_refresh_refreshing_label_widget);
        if (onHeaderRefreshListener != null) {
            onHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        footerState = REFRESHING;
        // Holds the content lifted by exactly the footer's height, so the footer stays in view
        // during loading.
        setHeaderTopMargin(-(headerViewHeight + footerViewHeight));
        footerProgressBar.setVisibility(View.VISIBLE);
        footerTextView.setText(R.string.pull_to_refresh_footer_refreshing_label_widget);
        if (onFooterRefreshListener != null) {
            onFooterRefreshListener.onFooterRefresh(this);
        }
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    /** The reload is done: hides the header. */
    public void onHeaderRefreshComplete() {
        setHeaderTopMargin(-headerViewHeight);
        headerProgressBar.setVisibility(View.GONE);
        headerTextView.setText(R.string.pull_to_refresh_pull_label_widget);
        headerState = PULL_TO_REFRESH;
    }

    /** The reload is done: hides the header and shows lastUpdated under its label next time. */
    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        setLastUpdated(lastUpdated);
        onHeaderRefreshComplete();
    }

    /** The next page is in (or will not come): hides the footer. */
    public void onFooterRefreshComplete() {
        // Resets the same shared margin that the header uses, which drops the content back so the
        // footer leaves the screen.
        setHeaderTopMargin(-headerViewHeight);
        footerProgressBar.setVisibility(View.GONE);
        footerTextView.setText(R.string.pull_to_refresh_footer_pull_label_widget);
        footerState = PULL_TO_REFRESH;
    }

    /** The time of the last refresh, shown in the header; null hides it. */
    public void setLastUpdated(CharSequence lastUpdated) {
        if (lastUpdated != null) {
            headerUpdateTextView.setVisibility(View.VISIBLE);
            headerUpdateTextView.setText(lastUpdated);
        } else {
            headerUpdateTextView.setVisibility(View.GONE);
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        onHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        onFooterRefreshListener = footerRefreshListener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
