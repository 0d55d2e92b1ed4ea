/*
 * Fragment pager adapter meant only for a WrappingViewPager: each time the pager sets its primary
 * page, the adapter hands that page's fragment view to the pager through onPageChanged. Subclasses
 * still supply the fragments and the count, as with any FragmentStatePagerAdapter.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalmetor.blackcard.prilafen.widget.WrappingViewPager;

public abstract class WrappingFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private int mCurrentPosition = -1;

    public WrappingFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Any other container is rejected with UnsupportedOperationException, after the superclass
        // has already recorded the primary item.
        if (!(container instanceof WrappingViewPager)) {
            throw new UnsupportedOperationException("ViewPager is not a WrappingViewPager");
        }
        Fragment fragment = (Fragment) object;
        WrappingViewPager pager = (WrappingViewPager) container;
        // onPageChanged runs on every call that has a created view, even when the position is
        // unchanged; mCurrentPosition only records the last position.
        if (fragment != null && fragment.getView() != null) {
            if (position != mCurrentPosition) {
                mCurrentPosition = position;
            }
            pager.onPageChanged(fragment.getView());
        }
    }
}
