/*
 * Supplies the three pages of a ViewPager as fragments that stay in the FragmentManager between
 * visits. instantiateItem and destroyItem queue add, attach and detach steps on one transaction,
 * opened only when needed. finishUpdate commits that transaction at the end of each pager update.
 * setPrimaryItem tracks the shown page in currentFragment and switches menu visibility and the
 * user-visible hint so only that fragment is marked visible.
 */
package app.ui.callbacks;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import errors.ErrorReporter;
import app.ui.fragments.ContentFragment;
import app.ui.fragments.MoviesFragment;
import app.ui.fragments.SeriesFragment;

public final class TabPagerAdapter extends PagerAdapter {

    /**
     * Set only while finishUpdate commits, so a nested finishUpdate skips committing the same
     * transaction again.
     */
    public boolean inFinishUpdate;
    public Fragment currentFragment = null;
    public FragmentTransaction currentTransaction = null;
    public final FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        Fragment fragment = (Fragment) obj;
        if (currentTransaction == null) {
            currentTransaction = this.fragmentManager.beginTransaction();
        }
        // Detach, not remove, keeps the fragment and its tag in the manager so instantiateItem can
        // reattach it later.
        currentTransaction.detach(fragment);
        if (fragment.equals(currentFragment)) {
            currentFragment = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        FragmentTransaction fragmentTransaction = currentTransaction;
        if (fragmentTransaction != null) {
            if (!inFinishUpdate) {
                try {
                    inFinishUpdate = true;
                    // commitNowAllowingStateLoss applies the queued steps at once and does not
                    // fail if the state has already been saved.
                    fragmentTransaction.commitNowAllowingStateLoss();
                } finally {
                    inFinishUpdate = false;
                }
            }
            // The transaction is dropped even when a nested call skipped the commit, so the next
            // update opens a fresh one.
            currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        FragmentTransaction fragmentTransaction = currentTransaction;
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        long itemId = position;
        // Reuse a fragment already attached under the "android:switcher:<viewId>:<itemId>" tag
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + itemId);
        if (findFragmentByTag != null) {
            currentTransaction.attach(findFragmentByTag);
        } else {
            // Position 0 makes a MoviesFragment, 1 a ContentFragment, and every other position a
            // SeriesFragment.
            if (position != 0) {
                findFragmentByTag = position != 1 ? new SeriesFragment() : new ContentFragment();
            } else {
                findFragmentByTag = new MoviesFragment();
            }
            currentTransaction.add(container.getId(), findFragmentByTag, "android:switcher:" + container.getId() + ":" + itemId);
        }
        // New or reattached pages start out hidden from menus and marked not visible;
        // setPrimaryItem later turns the chosen page on.
        if (findFragmentByTag != currentFragment) {
            findFragmentByTag.setMenuVisibility(false);
            findFragmentByTag.setUserVisibleHint(false);
        }
        return findFragmentByTag;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        // Returning null here, with restoreState empty, means the adapter keeps no state of its
        // own across recreation.
        return null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            Fragment fragment2 = currentFragment;
            if (fragment2 != null) {
                fragment2.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // A container whose id is -1 is handed to ErrorReporter.throwFormatted, because the
        // fragment tags above are built from the container id.
        if (container.getId() == -1) {
            ErrorReporter.throwFormatted(this, "ViewPager with adapter ", " requires a view id");
        }
    }
}
