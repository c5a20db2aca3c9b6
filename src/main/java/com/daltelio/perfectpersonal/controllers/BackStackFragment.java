package com.daltelio.perfectpersonal.controllers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A fragment whose children keep their own back stack, so the back button pops inside the page
 * before it leaves the activity.
 */
public abstract class BackStackFragment extends Fragment {

    /**
     * Pops the first non-empty child back stack among the visible fragments; returns false when
     * there was nothing to pop.
     */
    public static boolean handleBackPressed(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            // Pages that are not visible are skipped, so back never pops a stack the user cannot
            // see.
            if (fragment instanceof BackStackFragment && fragment.isVisible()) {
                FragmentManager childFm = fragment.getChildFragmentManager();
                if (childFm.getBackStackEntryCount() > 0) {
                    // Each press pops one entry, from the first match in the order of
                    // fm.getFragments().
                    childFm.popBackStack();
                    return true;
                }
            }
        }
        return false;
    }
}
