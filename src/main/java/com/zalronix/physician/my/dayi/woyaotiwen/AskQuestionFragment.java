/*
 * Runs the ask-a-question screen: the user picks an exam subject and a question type, writes a
 * title and details, and attaches up to three images from the camera or the gallery. Images come
 * back through onActivityResult, are compressed and added to selectedPhotos, which imageAdapter
 * shows and whose delete and preview taps return here. Pickers and submission go through the
 * presenter, and the results that reach onDataLoaded are told apart by type: subject or type lists
 * open dialogs, other lists are taken as uploaded files, and an EmptyBean resets the form. With
 * photos, submitting first uploads them and submits the question only once the upload result
 * arrives.
 */
package com.zalronix.physician.my.dayi.woyaotiwen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.AskClassClassifyBean;
import com.zalronix.physician.bean.AskQuestionTagsBean;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.QuestionTypeBean;
import com.zalronix.physician.bean.UploadFileBean;
import com.zalronix.physician.bean.ZYDialogBottomBean;
import com.zalronix.physician.customview.ActionSheetBuilder;
import com.zalronix.physician.customview.SelectBottomDialog;
import com.zalronix.physician.listener.SelectCallback;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.my.dayi.ClassifyExpandableAdapter;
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

/**
 * 我要提问界面 - MVP架构实现
 */
public class AskQuestionFragment extends BaseMvpFragment<AskQuestionPresenter>
        implements AskQuestionContract.AskQuestionView, AskQuestionAdapter.ImageActionListener {

    /**
     * Suffix of every camera file name; openCamera prefixes it with the current time in
     * milliseconds, so a shot taken at time 123 is saved as 123question.jpg.
     */
    public static final String CAMERA_FILE_NAME = "question.jpg";

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
     */
    private static final int REQUEST_CODE_GALLERY = 444;
    private static final int REQUEST_CODE_CAMERA = 222;

    /**
     * Shows the chosen question type; checkInputValid compares its text with the
     * dayi_ask_question_classtype_select string resource to decide whether a type was picked.
     */
    @BindView(R.id.question_ask_selectType)
    TextView question_ask_selectType;

    @BindView(R.id.question_ask_rela)
    RelativeLayout questionAskRela;

    @BindView(R.id.ask_question_title)
    TextView askQuestionTitle;

    @BindView(R.id.question_ask_title)
    EditText questionAskTitle;

    @BindView(R.id.ask_question_content)
    TextView askQuestionContent;

    /**
     * Question details; submission is refused while this is empty.
     */
    @BindView(R.id.question_ask_content)
    EditText getQuestionAskContent;

    @BindView(R.id.add_question_gridview)
    RecyclerView addImageGridView;

    private AskQuestionAdapter imageAdapter;

    /**
     * Shows the chosen subject; its placeholder 请选择考试科目 is the same literal that checkInputValid
     * tests and resetForm writes back, so the two must stay identical.
     */
    @BindView(R.id.kemu_selectType)
    TextView kemu_selectType;

    @BindView(R.id.question_ask_commit)
    Button questionAskCommit;

    /**
     * Expandable list of the most recently opened subject dialog, replaced each time
     * showSubjectDialog runs.
     */
    private ExpandableListView ew_subjectlist;
    /**
     * Callback handed to each SelectBottomDialog; only a selection reported with i equal to 1
     * updates the question type, and every selection or cancel closes the dialog.
     */
    private SelectCallback selectCallback;
    private ArrayList<ZYDialogBottomBean> items;
    /**
     * Id of the chosen question type, sent to submitQuestion as typeId; it stays -1 until the user
     * picks one.
     */
    private String selectTypeId = "-1";
    private SelectBottomDialog selectDialog;

    /**
     * Name of the latest camera file, set by openCamera and read by onActivityResult to rebuild
     * its path; it is null until the camera is first opened, and then the camera branch is
     * skipped.
     */
    private String cameraFileName;
    /**
     * Paths of the compressed images, shared by reference with imageAdapter, so every change here
     * must be followed by notifyDataSetChanged.
     */
    private List<String> selectedPhotos;
    /**
     * Files returned by the upload step and passed to submitQuestion; it stays empty when no
     * photos are attached.
     */
    private List<UploadFileBean> uploadFiles;

    private RxPermissions rxPermissions;

    private File cameraFile;


    // ==================== 创建Fragment实例 ====================

    public static AskQuestionFragment newInstance(Bundle args) {
        AskQuestionFragment fragment = new AskQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // ==================== 生命周期方法 ====================

    @Override
    protected int getLayoutId() {
        return R.layout.online_fragment_add_question;
    }

    @Override
    protected AskQuestionPresenter createPresenter() {
        return new AskQuestionPresenter();
    }

    // ==================== 数据初始化 ====================

    private int examId = -1;
    /**
     * Together with examId, set by the subject dialog from the chosen exam group and subject
     * child; both stay -1 until a subject is picked and are sent as decimal strings such as "-1".
     */
    private int subjectId = -1;

    @Override
    protected void initData() {
        // 初始化图片列表和上传文件列表
        selectedPhotos = new ArrayList<>();
        uploadFiles = new ArrayList<>();

        // 设置图片适配器
        imageAdapter = new AskQuestionAdapter(getActivity(), (ArrayList<String>) selectedPhotos, R.layout.online_item_add_img);
        // The fragment receives delete and preview taps through this listener.
        imageAdapter.setImageActionListener(this);

        addImageGridView.setAdapter(imageAdapter);
        // A horizontal linear layout shows the thumbnails as one scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        addImageGridView.setLayoutManager(layoutManager);

        // Without a network, setup ends after the toast and selectCallback is not created here;
        // the image strip set up above still works.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is dismissed on both cancel and select, so every outcome closes it.
        selectCallback = new SelectCallback() {
            @Override
            public void onCancel() {
                selectDialog.dismiss();
            }

            @Override
            public void onSelect(String text, String id, int i) {
                if (i == 1) {
                    question_ask_selectType.setText(text);
                    selectTypeId = id;
                }

                selectDialog.dismiss();
            }
        };
    }

    // ==================== Activity回调 ====================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the image list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String selectedPath = null;

        // 处理相册选择
        if (requestCode == REQUEST_CODE_GALLERY && data != null) {
            // The gallery returns a content URI; the MediaStore DATA column is queried to turn it
            // into a file path on disk.
            Uri uri = data.getData();
            if (uri != null) {
                ContentResolver contentResolver = getActivity().getContentResolver();
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = contentResolver.query(uri, projection, null, null, null);
                // On API 19 and later, a media document URI path such as "/document/image:42"
                // carries the media id after the colon. Here "42" is used to query MediaStore by
                // _ID instead.
                if (Build.VERSION.SDK_INT > 18) {
                    selectedPath = uri.getPath();
                    if (!TextUtils.isEmpty(selectedPath) && selectedPath.contains(":")
                            && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                        String imageId = selectedPath.split(":")[1];
                        selectedPath = null;
                        // The first cursor is closed before it is replaced, so only one cursor is
                        // open at a time.
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Looks up the single image row whose _ID equals the extracted id,
                        // returning only its DATA column.
                        cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media._ID + "=?", new String[]{imageId}, null);
                    }
                }

                // When a row is found, its DATA column replaces the URI path. Otherwise
                // selectedPath keeps the raw URI path of a plain URI on API 19 and later, or stays null.
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    selectedPath = cursor.getString(columnIndex);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // 处理相机拍照
        else if (requestCode == REQUEST_CODE_CAMERA && !TextUtils.isEmpty(cameraFileName)) {
            // Rebuilds the path the camera wrote to from the image directory and the saved name;
            // the result then passes through the common step below like a gallery pick.
            String cameraPath = NetworkUtils.getImageDir() + File.separator + cameraFileName;
            selectedPath = ImageUtils.compressImage(cameraPath);
        }

        // 压缩图片并添加到列表
        if (!TextUtils.isEmpty(selectedPath)) {
            // Only a non-empty path is added, and the adapter is refreshed so the new thumbnail
            // appears at the end of the row.
            String compressedPath = ImageUtils.compressImage(selectedPath);
            selectedPhotos.add(compressedPath);
            imageAdapter.notifyDataSetChanged();

        }

    }

    // ==================== 点击事件处理 ====================

    @OnClick({R.id.ask_question_camera_image, R.id.kemu_rela, R.id.question_ask_commit, R.id.question_ask_rela})
    public void onViewClicked(View view) {
        // Handles the four click targets that the view binding routes to this method.
        switch (view.getId()) {
            case R.id.ask_question_camera_image:
                showImageSourceDialog();
                break;

            case R.id.kemu_rela:
                presenter.showSubjectPicker();
                break;

            case R.id.question_ask_commit:
                // With photos, submission has two steps: uploadImages runs first and onDataLoaded
                // submits once the uploaded file list arrives; without photos, submitQuestion runs
                // at once with the empty uploadFiles list. Both paths require checkInputValid to
                // pass first.
                if (selectedPhotos.size() > 0) {
                    if (checkInputValid()) {
                        presenter.uploadImages(selectedPhotos);
                    }
                } else {
                    if (checkInputValid()) {
                        presenter.submitQuestion(String.valueOf(examId), String.valueOf(subjectId),
                                String.valueOf(selectTypeId), questionAskTitle.getText().toString(),
                                getQuestionAskContent.getText().toString(), uploadFiles);
                    }
                }
                break;

            case R.id.question_ask_rela:
                presenter.showQuestionTypePicker();
                break;
        }
    }

    // ==================== 图片操作回调 ====================

    @Override
    public void onImageDelete(String imagePath) {
        // List.remove(Object) drops only the first equal entry, so if the same path were added
        // twice, one tap removes one copy.
        if (selectedPhotos != null && selectedPhotos.contains(imagePath) && imageAdapter != null) {
            selectedPhotos.remove(imagePath);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImageClick(String imagePath) {
        showPhotoPreview(imagePath);
    }

    // ==================== MVP View接口实现 ====================

    @Override
    public void onDataLoaded(Object data) {
        // Results are told apart by runtime type: EmptyListBean is ignored, EmptyBean means the
        // question was submitted, and any other non-null value goes to the list branch below,
        // where the first element chooses what happens.
        if (data instanceof EmptyListBean) {
            // 加载数据为空 - 不需要处理
        } else if (data instanceof EmptyBean) {
            // 提交成功 - 重置表单
            resetForm();
        } else if (data != null) {
            // Precondition: data here must be a non-empty List, since get(0) throws on an empty
            // one.
            List<?> dataList = (List<?>) data;
            Object firstItem = dataList.get(0);

            // 显示科目选择器
            if (firstItem instanceof AskClassClassifyBean) {
                List<AskClassClassifyBean> subjectList = (List<AskClassClassifyBean>) data;
                showSubjectDialog(kemu_selectType, subjectList);
            }
            // 显示问题类型选择器
            else if (firstItem instanceof QuestionTypeBean) {
                List<QuestionTypeBean> typeList = (List<QuestionTypeBean>) data;
                showQuestionTypeDialog(typeList);
            }
            // 图片上传成功 - 开始提交问题
            else {
                // Any list whose first item is neither a subject nor a type is taken as upload
                // results; clearing first keeps files from an earlier upload from being sent
                // again.
                uploadFiles.clear();
                uploadFiles.addAll((List<UploadFileBean>) data);
                presenter.submitQuestion(String.valueOf(examId), String.valueOf(subjectId),
                        String.valueOf(selectTypeId), questionAskTitle.getText().toString(),
                        getQuestionAskContent.getText().toString(), uploadFiles);
            }
        }
    }

    // ==================== 私有方法 ====================

    /**
     * 显示图片来源选择对话框（相机/相册）
     */
    private void showImageSourceDialog() {
        // At most three images: once selectedPhotos holds three, the source dialog is not shown at
        // all.
        if (selectedPhotos != null && selectedPhotos.size() >= 3) {
            ToastUtils.showShort("最多选择三张照片");
            return;
        }

        new ActionSheetBuilder(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue,
                        new ActionSheetBuilder.ActionSheetItemListener() {
                            @Override
                            public void onItemClick(int which) {
                                // The camera option asks for camera and storage permission
                                // together; RxPermissions emits true only when all of them are
                                // granted, and only then does openCamera run.
                                rxPermissions = new RxPermissions(getActivity());
                                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean isGranted) throws Exception {
                                                if (isGranted) {
                                                    openCamera();
                                                } else {
                                                    Toast.makeText(getActivity(), "请开启对应权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        })
                .addSheetItem("从手机相册中选择", ActionSheetBuilder.ActionSheetColor.Blue,
                        new ActionSheetBuilder.ActionSheetItemListener() {
                            @Override
                            public void onItemClick(int which) {
                                rxPermissions = new RxPermissions(getActivity());
                                // The gallery option needs only storage permission before opening
                                // a content picker limited to images.
                                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean isGranted) throws Exception {
                                                if (isGranted) {
                                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                    intent.setType("image/*");
                                                    startActivityForResult(intent, REQUEST_CODE_GALLERY);
                                                } else {
                                                    Toast.makeText(getActivity(), "请开启对应权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        })
                .show();
    }

    /**
     * 显示问题类型选择对话框
     */
    private void showQuestionTypeDialog(List<QuestionTypeBean> typeList) {
        // Each type becomes a bottom-dialog item with its label as text and its id as value,
        // keeping the order of typeList.
        items = new ArrayList<ZYDialogBottomBean>();
        for (int i = 0; i < typeList.size(); i++) {
            items.add(new ZYDialogBottomBean(typeList.get(i).getLabel(), typeList.get(i).getId()));
        }

        // The dialog receives the selectCallback held at this moment; the callback assigned just
        // below is the one the next type dialog will get.
        selectDialog = new SelectBottomDialog(getActivity(), selectCallback, items, 1);
        selectDialog.show();

        selectCallback = new SelectCallback() {
            @Override
            public void onCancel() {
                selectDialog.dismiss();
            }

            @Override
            public void onSelect(String text, String id, int i) {
                if (i == 1) {
                    question_ask_selectType.setText(text);
                    selectTypeId = id;
                }
                selectDialog.dismiss();
            }
        };
    }

    /**
     * 显示图片放大预览对话框
     */
    private void showPhotoPreview(final String imagePath) {
        // Shows the image full size in a zoomable view with no dimming; the dialog closes on a
        // touch outside it or on a tap on the photo.
        NiceDialog.init()
                .setLayoutId(R.layout.item_dialog_photo_full)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder2 holder, final BaseNiceDialog dialog) {
                        Glide.with(getActivity()).load(imagePath).into((ImageView) holder.getView(R.id.photo_view));
                        ((PhotoView) holder.getView(R.id.photo_view)).setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float x, float y) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0)
                .setOutCancel(true)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * 打开系统相机拍照
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);

        // A new time-stamped name for each shot keeps earlier captures from being overwritten, and
        // cameraFileName is kept so onActivityResult can find the file.
        cameraFileName = System.currentTimeMillis() + CAMERA_FILE_NAME;
        cameraFile = new File(NetworkUtils.getImageDir(), cameraFileName);

        // Android 7.0+ 需要使用FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a file URI cannot be handed to the camera app, so a content URI
            // from FileProvider is used; this authority string must match the provider the app
            // declares.
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.zalronix.physician.fileprovider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 验证输入内容是否合法
     */
    private boolean checkInputValid() {
        // 验证问题类型
        if (question_ask_selectType.getText().equals(getResources().getString(R.string.dayi_ask_question_classtype_select))) {
            // Checks run in the order type, details, subject; the first failure shows its toast
            // and returns false. The title is not checked, so it may be empty.
            ToastUtils.showShort("问题类型未选择");
            return false;
        }

        // 验证问题详情
        if (getQuestionAskContent.getText().toString().equals("")) {
            ToastUtils.showShort("问题详情未填写");
            return false;
        }

        // 验证考试科目
        if (kemu_selectType.getText().toString().equals("请选择考试科目")) {
            ToastUtils.showShort("考试科目未选择");
            return false;
        }

        return true;
    }

    /**
     * 重置表单
     */
    private void resetForm() {
        // Restores the grey placeholder texts and empties both lists; the subject placeholder is
        // the same literal checkInputValid tests. examId, subjectId and selectTypeId keep their
        // last values.
        question_ask_selectType.setTextColor(Color.parseColor("#ABB0BF"));
        kemu_selectType.setTextColor(Color.parseColor("#ABB0BF"));
        question_ask_selectType.setText("请选择问题类型");
        kemu_selectType.setText("请选择考试科目");
        questionAskTitle.setText("");
        getQuestionAskContent.setText("");
        selectedPhotos.clear();
        uploadFiles.clear();
        imageAdapter.notifyDataSetChanged();
    }

    List<AskQuestionTagsBean> list;

    /**
     * 显示科目选择对话框
     */
    public void showSubjectDialog(final TextView textView, List<AskClassClassifyBean> subjectList) {
        // Opens a dialog anchored to the bottom and stretched to the screen width, listing exams
        // as groups and their subjects as children.
        final List<AskClassClassifyBean> finalSubjectList = subjectList;
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.question_ask_expandablelistview_item, null, true);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();

        // After the dialog is shown, its window width is set to the display's width in pixels.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth(); // 设置宽度为屏幕宽度
        dialog.getWindow().setAttributes(params);

        ew_subjectlist = (ExpandableListView) dialogView.findViewById(R.id.ew_dialog);
        // Removes the default expand arrow from the group rows.
        ew_subjectlist.setGroupIndicator(null);

        ClassifyExpandableAdapter expandableAdapter = new ClassifyExpandableAdapter(getActivity(), finalSubjectList);
        ew_subjectlist.setAdapter(expandableAdapter);

        ew_subjectlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list expand or collapse the group as usual.
                return false;
            }
        });

        ew_subjectlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id)
                    throws RuntimeException {
                // Picking a subject darkens the text from the grey placeholder colour, stores the
                // group's exam id and the child's subject id, then closes the dialog; returning
                // true marks the click as handled.
                textView.setTextColor(Color.parseColor("#2E3340"));
                textView.setText(finalSubjectList.get(groupPosition).getSubjectList().get(childPosition).getSubjectName());
                examId = finalSubjectList.get(groupPosition).getExamId();
                subjectId = finalSubjectList.get(groupPosition).getSubjectList().get(childPosition).getSubjectId();
                dialog.dismiss();
                return true;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

}
