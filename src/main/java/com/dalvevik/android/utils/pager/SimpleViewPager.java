/*
 * A ViewPager whose single-argument setCurrentItem jumps to a page without scroll animation and
 * then notifies one replaceable listener.
 */
package com.dalvevik.android.utils.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SimpleViewPager extends ViewPager {
    private static final String TAG = SimpleViewPager.class.getSimpleName();

    /**
     * Starts as a no-op listener, so setCurrentItem can call it before setListener has been used.
     */
    private OnPageSelectedListener listener = new OnPageSelectedListener() {
        @Override
        public void onPageSelected() {
            // empty default implementation
        }
    };

    public SimpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // The listener fires on every call of this overload, even when the item is unchanged. The
        // two-argument setCurrentItem is not overridden and does not notify the listener.
        super.setCurrentItem(item, false);
        listener.onPageSelected();
    }

    public void setListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPageSelectedListener {
        void onPageSelected();
    }

}
