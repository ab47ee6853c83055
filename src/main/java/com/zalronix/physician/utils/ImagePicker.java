/*
 * Lets an Activity get an image from the camera or the gallery, optionally crops it, and hands it
 * back through a Callback. selectImage stores the callback, request code and output types, checks
 * permissions, and starts the camera or gallery with startActivityForResult. The host Activity
 * must forward its onActivityResult here. That method uses the request code to route to
 * handleCaptureResult, startCrop, handlePickedImage or handleCropOutput. Each of these sets the
 * shared filePath and calls loadImageAsync, which turns the file into the requested outputs on a
 * background thread and calls the callback. The instance must outlive the camera or crop activity,
 * because filePath and cropUri hold state between the launch and the result.
 */
package com.zalronix.physician.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

public class ImagePicker {

    private Activity activity;

    /**
     * These codes are matched in onActivityResult, so the host Activity should not reuse them for
     * its own requests that it forwards here.
     */
    private final int REQUEST_PICK_IMAGE = 2201;
    private final int REQUEST_CAPTURE_IMAGE = 2192;
    private final int REQUEST_CROP_IMAGE = 293;

    /**
     * Crop aspect ratio. It defaults to 1:1 and is sent to the crop intent by startCrop.
     */
    private int aspectX = 1;//裁剪宽高比 X方向
    private int aspectY = 1;//裁剪宽高比 Y方向
    private boolean cropEnabled = false;//是否裁剪


    /**
     * The data array has one entry for each requested OutputType, in the same order. An entry is
     * null when that output could not be produced.
     */
    public interface Callback {
        void onResult(int requestCode, Object... data);
    }


    /**
     * Set by startCrop to the file the cropper writes into, and read when the crop result comes
     * back.
     */
    Uri cropUri;//裁剪文件URI
    /**
     * Written by launchCamera before capture, and by handlePickedImage and handleCropOutput.
     * LoadImageTask reads it for the FilePath output.
     */
    private String filePath;//文件绝对路径
    private OutputType[] outputTypes;//输出类型 FilePath Bitmap Base64
    private Callback callback;//回调方法
    private int requestCode;//请求码
    PermissionHelper permissionHelper;


    //文件打开权限
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    //相机权限
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    public enum OutputType {
        //文件地址
        FilePath,
        //图片
        Bitmap,
        //文件的Base64值
        Base64
    }


    /**
     * Output defaults to a single Bitmap. Constructing the picker immediately asks for every
     * missing default permission.
     */
    public ImagePicker(Activity activity) {
        this.activity = activity;
        outputTypes = new OutputType[]{OutputType.Bitmap};
        permissionHelper = new PermissionHelper(activity);
        permissionHelper.requestDefaultPermissions();
    }

    /**
     * Same as the one-argument constructor, but with a given crop aspect ratio.
     */
    public ImagePicker(Activity activity, int aspectX, int aspectY) {
        this.activity = activity;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        outputTypes = new OutputType[]{OutputType.Bitmap};
        permissionHelper = new PermissionHelper(activity);
        permissionHelper.requestDefaultPermissions();
    }


    /*
        文件的Base64算法
    * */
    public static String readFileBase64(String filePath) {
        // available() serves as the file size, and the whole file is read with a single read call
        // into an array of that size.
        int len = 0;
        byte[] data = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(filePath));
            len = inputStream.available();
            data = new byte[len];
            inputStream.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // data stays null only when the file could not be opened, for example because it does not
        // exist.
        if (data == null) {
            return null;
        }

        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * 从相册中获取图片路径
     */
    private void handlePickedImage(Intent data) {
        if (data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            // Asks the media provider for the DATA column, which holds the file path on disk.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            try {
                Cursor cursor = activity.getContentResolver().query(imageUri, filePathColumn, null, null, null);

                // filePath is reset so that a path from an earlier selection is never reused when
                // this lookup fails.
                filePath = "";
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // getColumnIndex returns -1 when the provider does not supply the column,
                        // and the path then stays empty.
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            filePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                }

                if (TextUtils.isEmpty(filePath)) {
                    // 再次尝试通过uri获取路径(有时候从某些相册获取图片无法当过上述方式获取到路径，
                    // 直接把uri当作文件路径用后续也可以解析出文件)
                    filePath = imageUri.getPath();
                    // If that path is not a readable file, the content is copied into the cache.
                    if (filePath == null || !new File(filePath).isFile()) {
                        // Content that cannot be reached by path is copied into the app cache, and
                        // the copy's path is used instead.
                        filePath = copyToCache(imageUri);
                    }
                }

                // If copyToCache throws, the exception is caught below and no result is delivered
                // to the callback.
                loadImageAsync(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String copyToCache(Uri uri) throws IOException {
        // The copy is named after the current time in milliseconds, in the app's internal cache
        // directory.
        File out = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            // Returns null when the resolver gives no stream for the URI.
            return null;
        }
        // writeFileFromIS closes the stream.
        if (!FileIOUtils.writeFileFromIS(out, in)) {
            throw new IOException("Could not copy " + uri);
        }
        return out.getAbsolutePath();
    }

    /**
     * Finds the entry in the running process list whose pid matches this process, and returns ""
     * if there is none.
     */
    public String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }

    /**
     * 拍照完成后返回路径
     */
    private void handleCaptureResult() {

        // filePath still holds the target path that launchCamera set before starting the camera.
        final File file = new File(filePath);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = getProcessName(activity) + ".fileprovider";
            uri = FileProvider.getUriForFile(activity, authority, file);
        } else {
            uri = Uri.fromFile(new File(filePath));
        }

        // 拍照完成后是否需要裁剪图片
        if (cropEnabled) {
            // With cropping on, the captured photo goes to the cropper, and its result returns
            // later under REQUEST_CROP_IMAGE.
            startCrop(uri);
        } else {
            loadImageAsync(filePath);
        }
    }


    /**
     * 将大位图缩小到特定尺寸
     */
    public static Bitmap decodeSampledBitmap(String filePath) {
        FileInputStream fis = null;
        try {
            int sampleSize = 1;
            // The longer side of the decoded bitmap is brought close to 600 px, using power-of-two
            // sample sizes.
            int desiredSize = 600;

            File file = new File(filePath);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height, without allocating pixels.
            options.inJustDecodeBounds = true;
            fis = new FileInputStream((file));
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            if (options.outHeight > desiredSize || options.outWidth > desiredSize) {
                double requiredScaleFactor = desiredSize / (double) Math.max(options.outHeight, options.outWidth);
                // Rounds to the nearest power of two. For 2400x1800, the factor is 600/2400 =
                // 0.25, log(0.25)/log(0.5) = 2, so the sample size is 4 and the result is 600x450.
                // For 1000x800, the factor is 0.6, log ratio ≈ 0.74 rounds to 1, and the sample
                // size is 2, giving 500x400.
                sampleSize = (int) Math.pow(2, (int) Math.round(Math.log(requiredScaleFactor) / Math.log(0.5)));
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            fis = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
            fis.close();
            return bitmap;
        } catch (Exception e) {
            // Any failure, such as a missing file or a null path, gives null, and that null is
            // passed on as the Bitmap output.
            return null;
        }
    }


    /**
     * 获取图片保存目录
     */
    private String getPicDirectory() {
        // The directory sits under the root of external storage, in a folder named after the
        // package.
        String path = Environment.getExternalStorageDirectory() + "/" + activity.getPackageName() + "/pic";
        File tempFile = new File(path);
        if (!tempFile.mkdirs()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * 发起拍照请求
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);


        // The file name has one-second resolution, so two captures within the same second share a
        // name.
        @SuppressLint("SimpleDateFormat") final String picFullName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        filePath = getPicDirectory() + File.separator + picFullName;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
            activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        } else {
            Uri uri = FileProvider.getUriForFile(activity, getProcessName(activity) + ".fileprovider", new File(filePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        }
    }

    /**
     * An inner class, so it reads the outer outputTypes, filePath, requestCode and callback when
     * it runs. Bitmap and Base64 come from the path argument, while FilePath comes from the field.
     * These match because every caller passes filePath.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadImageTask extends AsyncTask<String, Void, Object[]> {
        @Override
        protected Object[] doInBackground(String... path) {
            Object[] objects;
            objects = new Object[outputTypes.length];
            for (int i = 0; i < outputTypes.length; i++) {
                if (outputTypes[i] == OutputType.FilePath) {
                    objects[i] = filePath;
                } else if (outputTypes[i] == OutputType.Bitmap) {
                    objects[i] = decodeSampledBitmap(path[0]);
                } else if (outputTypes[i] == OutputType.Base64) {
                    try {
                        // If encoding fails, the stack trace is printed and this entry stays null.
                        objects[i] = FileUtils.toBase64(new File(path[0]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return objects;
        }

        @Override
        protected void onPostExecute(Object[] objects) {
            super.onPostExecute(objects);
            // onPostExecute runs on the main thread, so the callback can touch views directly.
            callback.onResult(requestCode, objects);
        }
    }

    LoadImageTask loadTask;

    /**
     * 异步方式加载图片
     */
    private void loadImageAsync(String path) {
        // Without a callback, nothing is decoded or delivered.
        if (callback != null) {
            loadTask = new LoadImageTask();
            loadTask.execute(path);
        }
    }

    /**
     * 发起从相册中选取请求
     */
    private void launchGallery() {
        // Picks from the external images collection. The result arrives as REQUEST_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 裁剪返回
     */
    private void handleCropOutput(Uri uri) {
        if (uri != null) {
            try {
                // 裁剪后只能通过临时文件cropFile的路径获取
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    filePath = cursor.getString(columnIndex);
                    cursor.close();
                }

                if (TextUtils.isEmpty(filePath)) {
                    // 再次尝试通过uri获取路径
                    filePath = uri.getPath();
                }

                loadImageAsync(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回调返回
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored, and the callback is not called.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE_IMAGE:
                    handleCaptureResult();
                    break;
                case REQUEST_PICK_IMAGE:
                    if (cropEnabled) {
                        // With cropping on, the picked image's URI goes to the cropper instead of
                        // being loaded directly.
                        startCrop(data.getData());
                    } else {
                        handlePickedImage(data);
                    }
                    break;
                case REQUEST_CROP_IMAGE:
                    // filePath is cleared first, so that a stale path cannot pass the empty check
                    // in handleCropOutput.
                    filePath = null;
                    if (cropUri != null) {
                        handleCropOutput(cropUri);
                    }
                    break;
            }
        }
    }

    /**
     * 设置是否裁剪
     */
    public void setCropEnabled(boolean cropEnabled) {
        // Applies to both camera and gallery results. It must be set before the activity result
        // arrives.
        this.cropEnabled = cropEnabled;
    }

    /**
     * 设置是否裁剪比例 若不设置默认1:1
     */
    public void setAspectRatio(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
    }

    /**
     * 开始裁剪
     */
    public void startCrop(Uri uri) {

        // 裁剪图片

        File cropFile = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        // The target file is deleted and recreated so that the cropper writes into an empty,
        // existing file.
        try {
            if (cropFile.exists()) {
                cropFile.delete();
            }
            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropUri = Uri.fromFile(cropFile);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);

        // Equal ratios crop to 500x500. Otherwise each side is its ratio times 100, so 4:3 gives
        // 400x300.
        if (aspectX == aspectY) {
            intent.putExtra("outputX", 500);
            intent.putExtra("outputY", 500);
        } else {
            intent.putExtra("outputX", aspectX * 100);
            intent.putExtra("outputY", aspectY * 100);
        }

        // With return-data false, the cropper writes to cropUri instead of putting a bitmap in the
        // result intent.
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // face detection

        activity.startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * 获取图片
     */
    public void selectImage(Boolean isCapture, int requestCode, Callback callback, OutputType... type) {

        // The callback and request code are stored for this selection and replace those of any
        // earlier one.
        this.callback = callback;
        this.requestCode = requestCode;

        // Only a null array keeps the earlier types. A call with no type arguments passes an empty
        // array, so the callback then receives an empty array.
        if (type != null) {
            this.outputTypes = type;
        }
        //判断是 拍照 还是 相册
        if (isCapture) {

            // A missing permission is not requested here; the settings dialog is shown instead.
            // The checks run in order: camera, then write, then read.
            if (!permissionHelper.hasPermission(Manifest.permission.CAMERA)) {
                permissionHelper.showSettingsDialog();
            } else if (!permissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionHelper.showSettingsDialog();
            } else if (!permissionHelper.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionHelper.showSettingsDialog();
            } else {
                launchCamera();
            }
        } else {
            // The gallery needs only read permission.
            if (!permissionHelper.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionHelper.showSettingsDialog();
            } else {
                launchGallery();
            }
        }
    }
}
