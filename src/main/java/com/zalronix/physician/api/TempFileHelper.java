package com.zalronix.physician.api;

/**
 * Keeps the name of the photo the camera is taking while its screen is away.
 */
public class TempFileHelper {
    private static String photoName;

    public static void savePhotoName(String name) {
        photoName = name;
    }

    public static String getPhotoName() {
        return photoName;
    }
}
