package com.zalronix.physician.utils;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public class ViewUtils {

    /**
     * The view's position on the screen: x at index 0, y at index 1.
     */
    public static List<Integer> getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return Arrays.asList(location[0], location[1]);
    }
}
