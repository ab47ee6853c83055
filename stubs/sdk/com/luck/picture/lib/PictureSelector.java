// Stand-in for PictureSelector 2.x, whose served build needs libraries no registry serves: entry point for the picture preview.
package com.luck.picture.lib;

import android.app.Activity;

public class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity, themeStyleId);
    }
}
