/*
 * Wraps fragment transactions for replacing, adding and removing fragments. replace and add follow
 * one sequence: optional slide animations, the operation under a tag, an optional back-stack
 * entry, then commitAllowingStateLoss. That commit does not throw when the activity has already
 * saved its state.
 */
package ie.evdavia.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nordavex.evdavia.R;

import ie.evdavia.fragment.BaseFragment;
import ie.evdavia.fragment.GalleryPreviewFragment;

public class FragmentManagerUtils {

    public static final String TAG = "FragmentManagerUtils";

    private FragmentManagerUtils() {

    }

    public static void replace(FragmentManager fm, int containerId, BaseFragment fragment, String tag, boolean addToBackstack, boolean animate) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (animate) {
            // The animations are given as enter, exit, pop-enter and pop-exit, so popping slides
            // the fragment back out to the right.
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.exit_to_right);
        }
        fragmentTransaction.replace(containerId, fragment, tag);
        if (addToBackstack) {
            // Every entry is named GalleryPreviewFragment.TAG whatever tag is given, so popping by
            // that name finds entries from either method.
            fragmentTransaction.addToBackStack(GalleryPreviewFragment.TAG);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void add(FragmentManager fm, int containerId, BaseFragment fragment, String tag, boolean addToBackstack, boolean animate) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (animate) {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.exit_to_right);
        }
        fragmentTransaction.add(containerId, fragment, tag);
        if (addToBackstack) {
            fragmentTransaction.addToBackStack(GalleryPreviewFragment.TAG);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void removeAllFragments(FragmentManager fm, String[] tags) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment;

        for (String tag : tags) {
            fragment = fm.findFragmentByTag(tag);
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }
        }

        fragmentTransaction.commitAllowingStateLoss();

        // Runs the removals immediately, so a later findFragmentByTag on these tags returns null.
        fm.executePendingTransactions();
    }
}
