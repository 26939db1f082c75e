package com.fy.baselibrary.base.fragment;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Switches fragments inside one container: tabs ({@link #setLoadFragments}, {@link #setFragments})
 * or a stack ({@link #addFragment}, {@link #popLastFragment}). Fragments the FragmentManager
 * restored after recreation are reused (matched by tag) instead of added again.
 */
public class FragmentChangeManager {
    /**
     * Tags are TAG plus the list index, e.g. "fcm_2". The constructor looks restored fragments up
     * by these tags, so a fragment's index must stay the same across recreation.
     */
    private static final String TAG = "fcm_";
    private final FragmentManager fm;
    private final int containerId;
    private final List<Fragment> fragments = new ArrayList<>();
    /** Fragments added by this manager (commits are asynchronous, so isAdded() may lag). */
    private final Set<Fragment> added = new HashSet<>();
    private int currentIndex = -1;

    public FragmentChangeManager(FragmentManager fm, @IdRes int containerId, List<? extends Fragment> fragments) {
        this.fm = fm;
        this.containerId = containerId;
        for (int i = 0; i < fragments.size(); i++) {
            // After recreation the FragmentManager already holds the fragments it re-added.
            // Reusing them instead of the new instances keeps two copies out of the container.
            Fragment restored = fm.findFragmentByTag(TAG + i);
            this.fragments.add(restored != null ? restored : fragments.get(i));
            if (restored != null) added.add(restored);
        }
    }

    public FragmentChangeManager(FragmentManager fm, @IdRes int containerId, Fragment... fragments) {
        this(fm, containerId, Arrays.asList(fragments));
    }

    /** Shows fragment {@code index}, adding it on first use; the others are hidden. */
    public void setLoadFragments(int index) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (i == index) {
                // added.add is false when this manager already added f, so each fragment is added
                // at most once. isAdded also skips one that is already attached.
                if (added.add(f) && !f.isAdded()) ft.add(containerId, f, TAG + i);
                ft.show(f);
            } else if (added.contains(f)) {
                ft.hide(f);
            }
        }
        currentIndex = index;
        // Does not throw after onSaveInstanceState, but then the switch may be lost on recreation.
        ft.commitAllowingStateLoss();
    }

    /** Replaces the container's content with fragment {@code index}. */
    public void setFragments(int index) {
        // replace empties the container, so afterwards only the new fragment counts as added.
        added.clear();
        added.add(fragments.get(index));
        fm.beginTransaction().replace(containerId, fragments.get(index), TAG + index).commitAllowingStateLoss();
        currentIndex = index;
    }

    /** Pushes a fragment on top: the current one is hidden, the new one added and shown. */
    public void addFragment(Fragment fragment) {
        FragmentTransaction ft = fm.beginTransaction();
        if (currentIndex >= 0 && currentIndex < fragments.size() && added.contains(fragments.get(currentIndex)))
            ft.hide(fragments.get(currentIndex));
        fragments.add(fragment);
        added.add(fragment);
        // The pushed fragment takes the last index, so its tag TAG + index matches its list
        // position.
        currentIndex = fragments.size() - 1;
        ft.add(containerId, fragment, TAG + currentIndex).commitAllowingStateLoss();
    }

    /** Removes the top fragment and shows the one below it. */
    public void popLastFragment() {
        if (fragments.isEmpty()) return;
        FragmentTransaction ft = fm.beginTransaction();
        Fragment last = fragments.remove(fragments.size() - 1);
        // A fragment this manager never added has no transaction to undo.
        if (added.remove(last)) ft.remove(last);
        currentIndex = fragments.size() - 1;
        // Becomes -1 when the stack is emptied; nothing is shown then.
        if (currentIndex >= 0) {
            Fragment prev = fragments.get(currentIndex);
            // The fragment below may never have been added, e.g. after setFragments cleared the
            // set, so it is added before being shown.
            if (added.add(prev)) ft.add(containerId, prev, TAG + currentIndex);
            ft.show(prev);
        }
        ft.commitAllowingStateLoss();
    }

    public int getFmCount() {
        return fragments.size();
    }
}
