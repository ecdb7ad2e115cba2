/*
 * Swaps a fragment into a container view through the support fragment manager, either plainly or
 * with a back-stack entry.
 */
package com.nordano.ired.utils;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class FragmentHelper {

    /**
     * Replaces whatever the container holds and tags the fragment with strTag. With no back-stack
     * entry, Back does not return to the previous fragment.
     */
    public static void addFragment(AppCompatActivity activity, int parentContainer, String strTag, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(parentContainer, fragment, strTag).commit();
    }


    public static void replaceAndAddToBackStack(AppCompatActivity activity, int parentContainer, String strTag, Fragment fragment) {
        // Here strTag names the back-stack entry; the fragment itself gets no tag.
        activity.getSupportFragmentManager().beginTransaction().replace(parentContainer, fragment).addToBackStack(strTag).commit();
    }

}
