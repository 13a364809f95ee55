/*
 * Swaps and stacks fragments in an activity's container through support FragmentManager
 * transactions. The tag-based replaceFragment returns to a matching back stack entry when one
 * exists. Otherwise it replaces the container content and records the tag on the back stack.
 * pushFragment adds on top of the current content, and the other replaceFragment overloads replace
 * without touching the back stack. FragmentAnimation bundles the four animation resources passed
 * to setCustomAnimations; a null animation keeps the default transitions.
 */
package com.quaranix.csce.core.ui.utils;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quaranix.csce.core.R;

public class FragmentTransactions {

    /**
     * Possible transitions of the fragment
     */
    public enum FragmentAnimation {
        BOTTOM_TO_TOP(R.anim.slide_to_top, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.slide_to_bottom),
        RIGHT_TO_LEFT(R.anim.slide_in_right, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.slide_out_right);

        /**
         * The field order matches setCustomAnimations: enter and exit apply to the forward
         * transaction, popEnter and popExit to popping it.
         */
        public final int enter;
        public final int exit;
        public final int popEnter;
        public final int popExit;

        FragmentAnimation(int enter, int exit, int popEnter, int popExit) {
            this.enter = enter;
            this.exit = exit;
            this.popEnter = popEnter;
            this.popExit = popExit;
        }
    }

    /**
     * Replaces the fragment without custom animations.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, String tag) {
        replaceFragment(activity, fragment, tag, null);
    }

    public static void replaceFragment(FragmentActivity activity, Fragment fragment, String tag, FragmentAnimation animation) {
        // A null activity makes the call do nothing.
        if (activity != null) {
            try {
                // If an entry with this tag is already on the back stack, the entries above it are
                // popped and the fragment argument is not used. Navigating to an open screen
                // therefore returns to it rather than stacking a copy.
                if (isFragmentInBackstack(activity.getSupportFragmentManager(), tag)) {
                    // Flags of 0 keep the named entry itself, leaving it on top.
                    activity.getSupportFragmentManager().popBackStackImmediate(tag, 0);
                } else {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    if (animation != null) transaction.setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit);
                    transaction.replace(R.id.fragment_container, fragment, tag);
                    // The back stack entry is named by the tag, which is what
                    // isFragmentInBackstack later matches.
                    transaction.addToBackStack(tag);
                    transaction.commit();
                }
            } catch (Exception e) {
                // Any exception, for example from committing after the activity has saved its
                // state, is printed and dropped instead of propagating.
                e.printStackTrace();
            }
        }
    }

    public static void pushFragment(FragmentActivity activity, Fragment fragment) {
        pushFragment(activity, fragment, true , null);
    }

    public static void pushFragment(FragmentActivity activity, Fragment fragment,  boolean addToBackStack) {
        pushFragment(activity, fragment, addToBackStack, null);
    }

    /**
     * Adds rather than replaces, so the previous fragment stays in the container under the new
     * one. When requested, the back stack entry is named by the fragment's simple class name.
     */
    public static void pushFragment(@NonNull FragmentActivity activity, Fragment fragment,  boolean addToBackStack, FragmentAnimation animation) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (animation != null) transaction.setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit);
        transaction.add(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    /**
     * Compares entry names from the bottom of the stack up. A null tag throws on the first entry,
     * and the catch in the caller absorbs it.
     */
    private static boolean isFragmentInBackstack(FragmentManager fragmentManager, String fragmentTagName) {
        for (int index = 0; index < fragmentManager.getBackStackEntryCount(); index++) {
            if (fragmentTagName.equals(fragmentManager.getBackStackEntryAt(index).getName())) {
                return true;
            }
        }
        return false;
    }

    public static void replaceFragment(@NonNull FragmentActivity activity, @NonNull Fragment fragment, int placeHolderId) {
        replaceFragment(activity.getSupportFragmentManager(), fragment, placeHolderId, null);
    }

    public static void replaceFragment(FragmentActivity activity, @NonNull Fragment fragment) {
        replaceFragment(activity.getSupportFragmentManager(), fragment, R.id.fragment_container, null);
    }

    public static void replaceFragment(FragmentManager fragmentManager, @NonNull Fragment fragment, int placeHolderId) {
        replaceFragment(fragmentManager, fragment, placeHolderId, null);
    }

    /**
     * Replaces without adding to the back stack, so back does not restore the previous fragment.
     * The commit is carried out asynchronously.
     */
    public static void replaceFragment(FragmentManager fragmentManager, @NonNull Fragment fragment, int placeHolderId, FragmentAnimation animation) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animation != null) transaction.setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit);
        transaction.replace(placeHolderId, fragment).commit();
    }

    public static void popBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // With a null name and the inclusive flag, every entry is popped at once, clearing the
            // back stack. An empty stack is left alone.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

}
