/*
 * Sizes the pager to the measured height of the current page's fragment view and measures again on
 * each page change. onMeasure uses the plain ViewPager measure when the adapter is not an
 * FsFragmentAdapter, when it is empty, or when the current fragment's view is missing or not yet a
 * child of this pager.
 */
package com.drarelio.base.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.drarelio.base.adapter.FsFragmentAdapter;

/**
 * A ViewPager (with an FsFragmentAdapter) as tall as its current page; it measures again when
 * another page is selected.
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AutoHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this, the height would stay at the previous page's until something else
                // asked for a layout.
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = null;
        if (getAdapter() instanceof FsFragmentAdapter && getAdapter().getCount() > 0) {
            page = ((FsFragmentAdapter) getAdapter()).getItem(getCurrentItem()).getView();
        }
        // getView is null until the fragment has made its view, and measuring is done only once
        // the view has been added here.
        if (page != null && page.getParent() == this) {
            // An UNSPECIFIED height lets the page report its full content height; the width spec
            // is passed on unchanged.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // For example, a page that measures 640 px tall makes the pager exactly 640 px tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
