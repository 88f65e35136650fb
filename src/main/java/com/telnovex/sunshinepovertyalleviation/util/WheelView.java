/*
 * Shows a list of strings as a three-row picker. setItems pads the list with OFFSET empty rows at
 * each end and fills a vertical LinearLayout with one TextView per row. It also sizes the view to
 * DISPLAY_COUNT rows of the height measured from the first row. Lifting a finger starts
 * scrollStopCheck, which polls the scroll position until it stops changing; snapToRow then aligns
 * the nearest row, recolours the rows and notifies the listener. itemHeight stays 0 until setItems
 * runs, so setSeletion needs setItems to have been called first.
 */
package com.telnovex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows three rows, the middle one (between two lines) is the chosen one.
 * When a scroll or fling stops, the wheel snaps to the nearest row and reports it to its
 * OnWheelViewListener.
 */
public class WheelView extends ScrollView {

    /** empty rows above the first and below the last item, so that each can reach the middle */
    private static final int OFFSET = 1;
    /**
     * Three rows in view; the view's height is itemHeight times this.
     */
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;
    /**
     * Milliseconds between two scroll-position checks.
     */
    private static final int CHECK_DELAY = 50;

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * Height of every row, taken once from the first TextView created; while it is 0, snapToRow
     * and refreshItemColors do nothing.
     */
    private int itemHeight = 0;
    /** index into items (with the empty rows) of the middle row */
    private int selectedIndex = OFFSET;
    /**
     * Scroll position seen at the previous check; onTouchEvent, setSeletion and scrollStopCheck
     * all write it.
     */
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * While a fling is still moving, getScrollY differs from the previous check and the runnable
     * reposts itself; two equal readings 50 ms apart count as stopped.
     */
    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            } else {
                snapToRow();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /** The items to choose from; the first is chosen until setSeletion or a scroll says else. */
    public void setItems(List<String> list) {
        items.clear();
        // The padding rows let the first and last real items reach the middle row; a list of 5
        // becomes 7 rows.
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // By now the loop above has created at least the two padding rows, so itemHeight is known;
        // e.g. 60 px gives a height of 180.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * DISPLAY_COUNT);
        } else {
            params.height = itemHeight * DISPLAY_COUNT;
        }
        setLayoutParams(params);
        // Only the index is reset; the scroll position stays as it is, and the colours follow that
        // position.
        selectedIndex = OFFSET;
        refreshItemColors(getScrollY());
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = dip2px(15);
        tv.setPadding(padding, padding, padding, padding);
        // Every row has the same text size, padding and single line, so one measurement serves
        // all. The background is installed here because its lines are placed from itemHeight.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
            setBackground(new SelectionLinesDrawable());
        }
        return tv;
    }

    /** Chooses the item at position (of the list given to setItems), without telling the listener. */
    public void setSeletion(int position) {
        selectedIndex = position + OFFSET;
        // The padding row above means scrolling item position to the top puts it in the middle;
        // e.g. position 2 with 60 px rows gives y 120.
        final int y = position * itemHeight;
        lastScrollY = y;
        scrollTo(0, y);
        refreshItemColors(y);
        // ScrollView clamps scrollTo to the content already laid out, so an early call can fall
        // short; the posted call repeats it after layout.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            // Removing first keeps a single chain of checks running when taps come quickly.
            removeCallbacks(scrollStopCheck);
            postDelayed(scrollStopCheck, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    /** The wheel has stopped: lines the nearest row up in the middle and reports it. */
    private void snapToRow() {
        if (itemHeight == 0 || items.isEmpty()) {
            return;
        }
        int y = getScrollY();
        // Rounds to the nearest row, then clamps so that at most the last real item sits in the
        // middle. E.g. 7 rows of 60 px: y 200 gives row 3, and the largest row allowed is 4.
        int row = Math.round((float) y / itemHeight);
        row = Math.max(0, Math.min(row, items.size() - DISPLAY_COUNT));
        if (row * itemHeight != y) {
            smoothScrollTo(0, row * itemHeight);
        }
        selectedIndex = row + OFFSET;
        refreshItemColors(row * itemHeight);
        if (onWheelViewListener != null) {
            // The listener gets the index into the caller's list, without the padding.
            onWheelViewListener.onSelected(selectedIndex - OFFSET, items.get(selectedIndex));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors(t);
    }

    /** The row in the middle at scroll position y is dark, the others light. */
    private void refreshItemColors(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Top visible row plus OFFSET is the row between the lines.
        int middle = Math.round((float) y / itemHeight) + OFFSET;
        int selected = getResources().getColor(R.color.wheel_selected_widget);
        int unselected = getResources().getColor(R.color.wheel_unselected_widget);
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == middle ? selected : unselected);
        }
    }

    private int dip2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Two lines above and below the middle row. */
    private class SelectionLinesDrawable extends Drawable {
        private final Paint paint = new Paint();

        SelectionLinesDrawable() {
            paint.setColor(getResources().getColor(R.color.wheel_line_widget));
            paint.setStrokeWidth(dip2px(1));
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            // The lines mark the top and bottom of the middle row and span the middle two thirds
            // of the width.
            float top = itemHeight * OFFSET;
            float bottom = itemHeight * (OFFSET + 1);
            canvas.drawLine(width / 6f, top, width * 5 / 6f, top, paint);
            canvas.drawLine(width / 6f, bottom, width * 5 / 6f, bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
