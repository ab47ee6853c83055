/*
 * Screen for adding a follow-up to an existing question, whose id arrives as the "QId" intent
 * extra. The user fills in a title and content and may attach up to three images from the camera
 * or the gallery. Each picked image is compressed and its path appended to imagePaths, the same
 * list the AskQuestionAdapter shows. Submitting with images first has ZhuiWenPresenter upload
 * them, and onDataLoaded then forwards the returned upload entries to submitFollowUp; without
 * images the follow-up is sent at once. onDataLoaded also clears the input on an EmptyBean and
 * closes the screen with result code 2 when a ZhuiWenBean list arrives.
 */
package com.zalronix.physician.my.dayi.zhuiwen;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.common.utils.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.UploadFileBean;
import com.zalronix.physician.bean.ZhuiWenBean;
import com.zalronix.physician.customview.ActionSheetBuilder;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.dayi.woyaotiwen.AskQuestionAdapter;
import com.zalronix.physician.photoview.PhotoView;
import com.zalronix.physician.photoview.PhotoViewAttacher;
import com.zalronix.physician.utils.ImageUtils;
import com.zalronix.physician.utils.NetworkUtils;
import com.zalronix.physician.utils.nicedialog.BaseNiceDialog;
import com.zalronix.physician.utils.nicedialog.NiceDialog;
import com.zalronix.physician.utils.nicedialog.ViewConvertListener;
import com.zalronix.physician.utils.nicedialog.ViewHolder2;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZhuiWenActivity extends BaseMvpActivity<ZhuiWenPresenter> implements ZhuiWenContract.ZhuiWenViewContract,
        AskQuestionAdapter.ImageActionListener {
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private static final int CAMERA_REQUEST_CODE = 222;
    private static final int GALLERY_REQUEST_CODE = 444;
    /**
     * Suffix of camera photo files; openCamera puts the current time in milliseconds in front of
     * it so each capture gets a new file name.
     */
    public static final String QUESTION_IMAGE_NAME = "question.jpg";
    @BindView(R.id.zhuiwen_back)
    RelativeLayout backImage;
    @BindView(R.id.ask_question_title)
    TextView askQuestionTitle;
    @BindView(R.id.question_zhuiwen_title)
    EditText zhuiWenTitle;
    @BindView(R.id.ask_question_content)
    TextView askQuestionContent;
    @BindView(R.id.question_zhuiwen_content)
    EditText zhuiWenContent;
    @BindView(R.id.add_question_gridview)
    RecyclerView addImageGridView;
    @BindView(R.id.question_zhuiwen_commit)
    Button questionAskCommit;

    /**
     * Built over the same list object as imagePaths, so changes to that list show up after
     * notifyDataSetChanged.
     */
    private AskQuestionAdapter imageAdapter;
    private List<String> imagePaths;
    /**
     * Upload results for the current submission; the list is cleared before each use so entries
     * from an earlier upload are never resent.
     */
    private List<UploadFileBean> uploadFiles;
    /**
     * Name of the file the camera was told to write to. It is kept here because the camera result
     * carries no path, and onActivityResult reads it back.
     */
    private String photoFileName;
    private RxPermissions rxPermissions;
    /**
     * Replaced in initData by the "QId" extra, which defaults to 0 when absent.
     */
    private int questionId = -1;

    /**
     * Resets the content and the images after a successful follow-up; the title field keeps its
     * text.
     */
    private void clearInput() {
        zhuiWenContent.setText("");
        imagePaths.clear();
        imageAdapter.notifyDataSetChanged();
    }

    private void showImageSourceDialog() {
        // Caps attachments at three: with three paths already listed, a toast is shown and no
        // picker opens.
        if (imagePaths != null) {
            if (imagePaths.size() >= 3) {
                ToastUtils.showShort("最多选择三张照片");
                return;
            }
        }
        new ActionSheetBuilder(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue,
                        new ActionSheetBuilder.ActionSheetItemListener() {
                            @Override
                            public void onItemClick(int which) {
                                rxPermissions = new RxPermissions(ZhuiWenActivity.this);
                                // RxPermissions emits a single Boolean that is true only when
                                // every requested permission is granted, so both camera and
                                // storage access are needed before openCamera runs.
                                rxPermissions.request(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean isAllGranted) throws Exception {
                                                if (isAllGranted) {
                                                    // 权限被授予
                                                    openCamera();
                                                } else {
                                                    // 权限被拒绝
                                                    Toast.makeText(ZhuiWenActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        })
                .addSheetItem("从手机相册中选择", ActionSheetBuilder.ActionSheetColor.Blue,
                        new ActionSheetBuilder.ActionSheetItemListener() {
                            @Override
                            public void onItemClick(int which) {
                                rxPermissions = new RxPermissions(ZhuiWenActivity.this);
                                // The gallery path needs storage access only; the chosen image
                                // comes back under GALLERY_REQUEST_CODE.
                                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean isAllGranted) throws Exception {
                                                if (isAllGranted) {
                                                    // 权限被授予
                                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                    intent.setType("image/*");
                                                    startActivityForResult(intent, GALLERY_REQUEST_CODE);
                                                } else {
                                                    // 权限被拒绝
                                                    Toast.makeText(ZhuiWenActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        })
                .show();
    }

    /**
     * Shows one image at full size in a dialog with no dimming; tapping the photo or touching
     * outside the dialog closes it.
     */
    private void showImagePreview(final String imagePath) {
        NiceDialog.init().setLayoutId(R.layout.item_dialog_photo_full)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder2 holder, BaseNiceDialog dialog) {
                        Glide.with(ZhuiWenActivity.this)
                                .load(imagePath)
                                .into(((ImageView) holder.getView(R.id.photo_view)));
                        ((PhotoView) holder.getView(R.id.photo_view)).setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float x, float y) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setDimAmount(0.0f)
                .setOutCancel(true)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With return-data false the camera is asked to write to the EXTRA_OUTPUT file rather than
        // return a thumbnail, so the result is later read from the file named by photoFileName.
        intent.putExtra("return-data", false);
        photoFileName = System.currentTimeMillis() + QUESTION_IMAGE_NAME;
        File imageFile = new File(NetworkUtils.getImageDir(), photoFileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this,
                            "com.zalronix.physician.fileprovider", imageFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Only the content field is required, and only an exactly empty string fails, so text made of
     * spaces passes; the title is not checked.
     */
    private boolean isContentValid() {
        if (zhuiWenContent.getText().toString().equals("")) {
            Toast.makeText(ZhuiWenActivity.this, "问题描述未填写", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onImageClick(String imagePath) {
        showImagePreview(imagePath);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        questionId = getIntent().getIntExtra("QId", 0);
        imagePaths = new ArrayList<>();
        uploadFiles = new ArrayList<>();
        // The cast holds because imagePaths was created as an ArrayList just above.
        imageAdapter = new AskQuestionAdapter(this,
                (ArrayList<String>) imagePaths, R.layout.online_item_add_img);
        imageAdapter.setImageActionListener(this);
        addImageGridView.setAdapter(imageAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Lays the images out in one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        addImageGridView.setLayoutManager(linearLayoutManager);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected ZhuiWenPresenter createPresenter() {
        return new ZhuiWenPresenter();
    }

    /**
     * Dispatches on the type of the response. An EmptyListBean is ignored, an EmptyBean clears the
     * input, a list whose first element is a ZhuiWenBean ends the screen, and any other list is
     * taken as upload results.
     */
    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof EmptyListBean) {

        } else if (data instanceof EmptyBean) {
            clearInput();

        } else if (data != null) {
            List<?> list = (List<?>) data;
            // Only the first element decides between the two list kinds, so get(0) needs a
            // non-empty list here.
            if (list.get(0) instanceof ZhuiWenBean) {
                // Result code 2, with an empty intent, is handed back to the caller before the
                // screen closes.
                setResult(2, new Intent());
                finish();
            } else {
                uploadFiles.clear();
                // The unchecked cast treats every element as an UploadFileBean; the follow-up then
                // carries these entries' URLs as ImageList_ fields.
                uploadFiles.addAll((List<UploadFileBean>) list);
                presenter.submitFollowUp(0, String.valueOf(questionId), zhuiWenTitle.getText().toString(),
                        zhuiWenContent.getText().toString(), uploadFiles);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the image list stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath = null;
            if (requestCode == GALLERY_REQUEST_CODE && data != null) {//相册
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    // call the content resolver to query this data
                    ContentResolver cr = getContentResolver();
                    String[] projection = new String[]{MediaStore.Images.Media.DATA};
                    // First queries the returned Uri directly; for a media-documents Uri this
                    // cursor is replaced below.
                    Cursor cursor = cr.query(selectedImage, projection, null, null, null);
                    // On API levels above 18 a media document Uri path looks like "/document/image:42".
                    // The part after the colon is the MediaStore _ID, so the image row is queried
                    // by that id.
                    if (Build.VERSION.SDK_INT > 18
                            && "com.android.providers.media.documents".equals(selectedImage.getAuthority())) {
                        String docId = selectedImage.getPath();
                        if (!TextUtils.isEmpty(docId) && docId.contains(":")) {
                            // Get the document id (the number after :)
                            String id = docId.split(":")[1];

                            String selection = MediaStore.Images.Media._ID + "=?";
                            String[] selectionArgs = {id};

                            // The first cursor is closed before the variable is reassigned;
                            // otherwise it would stay open.
                            if (cursor != null) {
                                cursor.close();
                            }
                            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    projection, selection, selectionArgs, null);
                        }
                    }
                    //否则就是普通的图片方式
                    if (cursor != null) {
                        // If no row matches, imagePath stays null and nothing is added.
                        if (cursor.moveToFirst()) {
                            imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                        }
                        cursor.close();
                    }
                }
            } else if (requestCode == CAMERA_REQUEST_CODE) {//相机
                // photoFileName is set only by openCamera; without it there is no file to read, so
                // nothing is added.
                if (!TextUtils.isEmpty(photoFileName)) {
                    imagePath = ImageUtils.compressImage(NetworkUtils.getImageDir() + File.separator + photoFileName);
                }
            }
            // Every found path, from either source, passes through compressImage before it is
            // listed, so the compressed path, not the original, is what gets uploaded.
            if (!TextUtils.isEmpty(imagePath)) {
                imagePath = ImageUtils.compressImage(imagePath);
                imagePaths.add(imagePath);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.ask_question_camera_image, R.id.question_zhuiwen_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ask_question_camera_image:
                showImageSourceDialog();
                break;
            case R.id.question_zhuiwen_commit:
                // With images, only the upload starts here, and submitFollowUp runs from
                // onDataLoaded. Without images, uploadFiles is cleared and sent empty.
                if (imagePaths.size() > 0) {
                    if (isContentValid()) {
                        presenter.uploadImages(imagePaths);
                    }
                } else {
                    if (isContentValid()) {
                        // Clearing here means ImgCount is sent as 0 even if an earlier upload
                        // filled this list.
                        uploadFiles.clear();
                        presenter.submitFollowUp(0, String.valueOf(questionId),
                                zhuiWenTitle.getText().toString(), zhuiWenContent.getText().toString(), uploadFiles);
                    }
                }
                break;
        }
    }

    @Override
    public void onImageDelete(String imagePath) {
        // List.remove(Object) drops only the first equal path, so if the same path was added twice
        // one copy stays. Nothing is removed while the adapter is null.
        if (imagePaths != null && imagePaths.contains(imagePath)) {
            if (imageAdapter != null) {
                imagePaths.remove(imagePath);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuiwen_layout;
    }
}
