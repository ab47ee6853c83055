// Stand-in for PictureSelector 2.x, whose served build needs libraries no registry serves: opens the full-screen preview.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private final int themeStyleId;

    PictureSelectionModel(Activity activity, int themeStyleId) {
        this.activity = activity;
        this.themeStyleId = themeStyleId;
    }

    // directory is where a saved copy would go; this preview only shows the pictures.
    public void openExternalPreview(int position, String directory, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        if (medias != null) {
            for (LocalMedia media : medias) {
                paths.add(media.getPath());
            }
        }
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putStringArrayListExtra(PicturePreviewActivity.EXTRA_PATHS, paths);
        intent.putExtra(PicturePreviewActivity.EXTRA_POSITION, position);
        intent.putExtra(PicturePreviewActivity.EXTRA_THEME, themeStyleId);
        activity.startActivity(intent);
    }
}
