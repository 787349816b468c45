package com.drarelio.base.weight;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.adapter.FsFragmentAdapter;

/**
 * Puts an FsFragmentAdapter into a ViewPager and ties the TabLayout to it.
 */
public class ViewPageComment {

    private final FsFragmentAdapter mAdapter;
    private final ViewPager mViewPager;
    private final TabLayout mTabLayout;

    public ViewPageComment(Context context, FsFragmentAdapter adapter, ViewPager viewPager, TabLayout tabLayout) {
        mAdapter = adapter;
        mViewPager = viewPager;
        mTabLayout = tabLayout;
    }

    /** Sets the adapter and makes one tab per page, titled by the adapter. */
    public void vpSetHomeData() {
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
