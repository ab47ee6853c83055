/*
 * View for a case-analysis question with two layouts, chosen in bindData by the display mode. In
 * the answering layout the user types an answer, enters a self-score no higher than the total,
 * attaches up to three photos and submits. In the analysis layout (MODE_JIEXI) the user sees their
 * answer, their photos and the reference answer, read-only. Photos come from the camera or the
 * gallery through startActivityForResult on the hosting Activity. Results arrive as local
 * "com.content" broadcasts handled by ImageReceiver. The receiver is registered before each
 * camera, gallery or submit action and unregisters itself after a single broadcast. The context
 * must be an Activity, and a FragmentActivity for permissions and a DaTiMainActivity for
 * submitting.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.common.utils.AppLogger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalronix.physician.R;
import com.zalronix.physician.api.TempFileHelper;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.customview.ActionSheetBuilder;
import com.zalronix.physician.photoview.PhotoView;
import com.zalronix.physician.photoview.PhotoViewAttacher;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ImageLoader2;
import com.zalronix.physician.utils.NetworkUtils;
import com.zalronix.physician.utils.RoundedCornersTransform;
import com.zalronix.physician.utils.StringUtils;
import com.zalronix.physician.utils.weight.RoundImageView;
import com.zalronix.physician.utils.weight.recyclerview.ViewHolder;
import com.zalronix.physician.utils.weight.recyclerview.adapter.CommonAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

@SuppressLint("ViewConstructor")
public class SubjectAnLiFenXiView extends BaseSubjectView {


    //region 初始化成员变量
    private ImageLoader2 imageLoader;
    /**
     * Set by bindData; MODE_JIEXI selects the read-only analysis layout and every other value
     * selects the answering layout.
     */
    private ZYDatiAdapter.PracticeMode daTiMode;
    /**
     * These three are stored by bindData but not read anywhere in this class.
     */
    private int zuoTiMoShi;
    private String rid;
    private String pageMode;

    /**
     * 题目
     **/
    private QuestionsBean question;

    /**
     * These three fields are created together, lazily, the first time a photo or submit action
     * needs them, so checking broadcastManager for null covers all three.
     */
    private LocalBroadcastManager broadcastManager;
    private IntentFilter receiverFilter;
    private ImageReceiver imageReceiver;

    /**
     * The view found as R.id.scrollView, moved back to the origin by scrollToTop.
     */
    private View scrollView;
    /**
     * 题干内容
     */
    private RecyclerView subjectRecycler;
    /**
     * 作答容器
     **/
    private LinearLayout answerContainer;
    /**
     * 总分
     **/
    private TextView scoreText;
    /**
     * 添加的图片
     **/
    private List<String> photoList = new ArrayList<>();

    /**
     * Horizontal photo strip for the answering layout; photoRecycler is the equivalent strip in
     * the analysis layout, and each bind gives the active one a new PhotoAdapter over photoList.
     */
    private RecyclerView photoGridRecycler;
    /**
     * 答案解析容器
     **/
    private LinearLayout analysisLayout;
    /**
     * 答案区域
     **/
    private RelativeLayout answerLayout;
    /**
     * 答案内容列表
     **/
    private RecyclerView answerList;

    /**
     * 参考答案
     */
    private RecyclerView referenceAnswerRecycler;
    /**
     * 我的答案
     **/
    private TextView myAnswerText;
    private RecyclerView photoRecycler;
    /**
     * 作答输入
     **/
    private EditText answerEdit;
    private EditText scoreEdit;
    private TextView submitButton;
    private ImageView showAnswerButton;
    private ImageView addPhotoButton;
    private ImageView showReferenceButton;
    private ImageView showMyAnswerButton;
    /**
     * True in the answering layout; PhotoAdapter reads it on every row bind to show or hide the
     * delete button, so bindData sets it before attaching the adapter.
     */
    private boolean editable = false;
    /**
     * Current time in milliseconds followed by PHOTO_SUFFIX, so each capture gets a new file; also
     * handed to TempFileHelper.savePhotoName.
     */
    private String photoFileName;
    private RxPermissions permissionHelper;
    /**
     * Request codes go to the hosting Activity's result handling, since this view has no result
     * callback of its own.
     */
    private static final int REQUEST_CAMERA = 0x66;
    private static final int REQUEST_GALLERY = 0x67;
    public static final String PHOTO_SUFFIX = "tiku.jpg";
    /**
     * Toggled by showAnswerButton. While it is true, the add-photo button does nothing. Showing
     * the answer also disables answerEdit, and hiding it again leaves answerEdit disabled.
     */
    private boolean answerShown;
    private RequestOptions roundRequestOptions = RequestOptions
            .bitmapTransform(new RoundedCornersTransform(30));

    private PhotoAdapter photoAdapter;
    //endregion

    //region 构造函数
    public SubjectAnLiFenXiView(Context context) {
        this(context, null);
    }

    public SubjectAnLiFenXiView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The other two constructors delegate here (passing null attrs and -1 defStyle as needed), so
     * initView runs exactly once per instance.
     */
    public SubjectAnLiFenXiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    //endregion

    //region 内部类 广播接收者
    private class ImageReceiver extends BroadcastReceiver {
        /**
         * Only a broadcast whose "id" extra equals the bound question's id changes anything. In
         * every case the receiver unregisters itself afterwards, so each flow must register again
         * before it expects another result.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            String ids = intent.getStringExtra("id");
            AppLogger.log("我发了通知并接受到通知" + ids);
            String image = intent.getStringExtra("image");
            // The cast is unchecked; when the extra is absent getSerializableExtra returns null,
            // and the code falls through to the single-image branch.
            List<String> imageList = (List<String>) intent.getSerializableExtra("imageList");
            if (TextUtils.equals(ids, question.getSbjId())) {
                // A non-empty imageList (the uploaded addresses) rebuilds the question's image
                // answers with 1-based numbers, so the first entry gets 1. Otherwise the single "image" extra is
                // appended to the photo strip.
                if (imageList != null && imageList.size() > 0) {
                    ArrayList<QuestionsBean.ImageDataList> imageDataLists = new ArrayList<>();
                    for (int i = 0; i < imageList.size(); i++) {
                        QuestionsBean.ImageDataList imageDataList = new QuestionsBean.ImageDataList();
                        imageDataList.setImageUrl(imageList.get(i));
                        imageDataList.setNum(i + 1);
                        imageDataLists.add(imageDataList);
                    }
                    question.setImageAnswer(imageDataLists);
                } else {

                    photoList.add(image);
                    photoAdapter.notifyDataSetChanged();
                }
            }

            broadcastManager.unregisterReceiver(imageReceiver);
        }
    }
    //endregion

    private void takePhoto() {
        // Builds a camera intent that writes the full image to a new file under
        // NetworkUtils.getImageDir() instead of returning data in the result. The context is cast
        // to Activity, which receives the REQUEST_CAMERA result.
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra("return-data", false);
        photoFileName = System.currentTimeMillis() + PHOTO_SUFFIX;
        TempFileHelper.savePhotoName(photoFileName);
        File file = new File(NetworkUtils.getImageDir(), photoFileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(context, "com.zalronix.physician.fileprovider", file));
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        intentCamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intentCamera.putExtra("noFaceDetection", true);
        ((Activity) context).startActivityForResult(intentCamera, REQUEST_CAMERA);
    }

    /**
     * Inflates item_dati_fenxi_layout into this view and wires listeners that do not depend on a
     * question; bindData later dereferences these views, so this must run first.
     */
    @SuppressLint("NewApi")
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_dati_fenxi_layout, this);

        photoList = new ArrayList<>();

        scrollView = findViewById(R.id.scrollView);

        subjectRecycler = findViewById(R.id.rv_content);

        answerContainer = findViewById(R.id.ll_zuotiview);


        scoreText = findViewById(R.id.tv_fenshu);

        answerEdit = findViewById(R.id.ed_dati);


        photoGridRecycler = findViewById(R.id.zhuguan_gridview);

        photoRecycler = findViewById(R.id.rv_myphoto);
        // Both photo strips use horizontal linear layouts, so thumbnails sit in a single scrolling
        // row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoGridRecycler.setLayoutManager(gridLayoutManager);
        LinearLayoutManager gridLayoutManager2 = new LinearLayoutManager(context);
        gridLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecycler.setLayoutManager(gridLayoutManager2);

        addPhotoButton = findViewById(R.id.ig_add_photo);


        showAnswerButton = findViewById(R.id.ig_showdaan);

        answerList = findViewById(R.id.rv_andan);

        scoreEdit = findViewById(R.id.ed_fenshu);

        submitButton = findViewById(R.id.tv_tijiao);

        answerLayout = findViewById(R.id.rl_daan);
        // Toggles the reference-answer list and swaps the arrow icon. Showing it locks answerEdit
        // so the answer cannot be changed after peeking.
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!answerShown) {
                    answerList.setVisibility(VISIBLE);
                    showAnswerButton.setBackgroundResource(R.mipmap.tiku_up);
                    answerShown = true;
                    answerEdit.setEnabled(false);
                } else {
                    answerList.setVisibility(GONE);
                    showAnswerButton.setBackgroundResource(R.mipmap.tiku_down);
                    answerShown = false;
                }
            }
        });
        analysisLayout = findViewById(R.id.ll_jiexi);


        referenceAnswerRecycler = findViewById(R.id.rv_cankaodaan);

        myAnswerText = findViewById(R.id.tv_mydaan);

        showMyAnswerButton = findViewById(R.id.ig_showmydaan);

        showReferenceButton = findViewById(R.id.ig_showcankaodaan);

        subjectRecycler.setLayoutManager(new LinearLayoutManager(context));
        answerList.setLayoutManager(new LinearLayoutManager(context));

        referenceAnswerRecycler.setLayoutManager(new LinearLayoutManager(context));

        addPhotoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the reference answer is visible, adding photos is blocked. Otherwise the
                // limit is three, so a fourth tap with three photos shows a toast and stops.
                if (answerShown) {
                    return;
                }
                if (photoList != null && photoList.size() >= 3) {

                    ToastUtils.showShort("最多上传三张照片");
                    return;
                }
                // Action sheet with two choices, camera or gallery; each asks for permissions
                // first and only proceeds when the request reports granted.
                new ActionSheetBuilder(SubjectAnLiFenXiView.this.context)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {
                                    @Override
                                    public void onItemClick(int which) {
                                        // RxPermissions needs a FragmentActivity, so the context
                                        // is cast; the Boolean is true only if every requested
                                        // permission was granted.
                                        permissionHelper = new RxPermissions((FragmentActivity) SubjectAnLiFenXiView.this.context);
                                        permissionHelper.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .subscribe(new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(Boolean granted) throws Exception {
                                                        if (granted) {
                                                            if (SubjectAnLiFenXiView.this.broadcastManager == null) {
                                                                SubjectAnLiFenXiView.this.broadcastManager = LocalBroadcastManager.getInstance(SubjectAnLiFenXiView.this.context);
                                                                SubjectAnLiFenXiView.this.receiverFilter = new IntentFilter("com.content");
                                                                SubjectAnLiFenXiView.this.imageReceiver = new ImageReceiver();
                                                            }
                                                            // Registered before the camera launches so that a
                                                            // "com.content" broadcast arriving after the camera
                                                            // returns is received; the receiver handles one
                                                            // message and removes itself.
                                                            broadcastManager.registerReceiver(imageReceiver, receiverFilter);
                                                            takePhoto();
                                                        } else {
                                                            Toast.makeText(SubjectAnLiFenXiView.this.context, "请开启对应权限", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                });
                                    }
                                })
                        .addSheetItem("从手机相册中选择", ActionSheetBuilder.ActionSheetColor.Blue,
                                new ActionSheetBuilder.ActionSheetItemListener() {
                                    @Override
                                    public void onItemClick(int which) {
                                        permissionHelper = new RxPermissions((FragmentActivity) SubjectAnLiFenXiView.this.context);
                                        permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .subscribe(new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(Boolean granted) throws Exception {
                                                        if (granted) {
                                                            if (broadcastManager == null) {
                                                                broadcastManager = LocalBroadcastManager.getInstance(context);
                                                                receiverFilter = new IntentFilter("com.content");
                                                                imageReceiver = new ImageReceiver();
                                                            }
                                                            broadcastManager.registerReceiver(imageReceiver, receiverFilter);
                                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                            intent.setType("image/*");
                                                            ((Activity) SubjectAnLiFenXiView.this.context).startActivityForResult(intent, REQUEST_GALLERY);
                                                        } else {
                                                            Toast.makeText(SubjectAnLiFenXiView.this.context, "请开启对应权限", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                });
                                    }
                                })
                        .show();
            }
        });
    }

    /**
     * Opens a full-screen dialog holding a zoomable PhotoView that Glide loads from the given path
     * or URL; a tap on the photo dismisses it.
     */
    private void showImagePreview(String imageUrl) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context)
                .load(imageUrl)
                .into(photoView);
        dialog.setContentView(photoView);
        dialog.show();

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Of the parameters, only questionsBean, sbjType, imageLoader and displayMode are used;
     * pageMode, rid and zuoTiMoShi are only stored. A null question leaves every view as it was.
     */
    @Override
    public void bindData(final QuestionsBean questionsBean, QuestionsBean.SbjSubContentListBean subContent,
                         final int sbjType, int position, String rightAnswerFormat, String userAnswerFormat
            , ImageLoader2 imageLoader, ZYDatiAdapter.PracticeMode displayMode, String pageMode, String rid
            , int zuoTiMoShi, OptionSelectListener optionSelectListener, String showType, int anliPosition
            , boolean showAnswer) {
        this.imageLoader = imageLoader;
        this.daTiMode = displayMode;
        this.zuoTiMoShi = zuoTiMoShi;
        this.rid = rid;
        this.pageMode = pageMode;
        question = questionsBean;
        if (question != null) {
            // Every mode except MODE_JIEXI shows the answering area and hides the analysis area.
            if (this.daTiMode != ZYDatiAdapter.PracticeMode.MODE_JIEXI) {
                answerContainer.setVisibility(VISIBLE);
                analysisLayout.setVisibility(GONE);

                editable = true;
                List<QuestionsBean.SbjContentListBean> sbjContentListBeans = questionsBean.getSbjContentList();
                questionsBean.getSbjChoice();
                List<QuestionsBean.AnswerList> answerListsLink = questionsBean.getAnswerLists();
                // The reference answers are bound into answerList here, but answerList is only
                // shown or hidden through showAnswerButton.
                ZYAnswerAdapter answerAdapter = new ZYAnswerAdapter(context, this.imageLoader, answerListsLink);
                answerList.setAdapter(answerAdapter);
                ZYTiGanAdapter zyTiGanAdapter = new ZYTiGanAdapter(context, question.getIndex(), question.getSbjTypeName(), this.imageLoader, sbjContentListBeans, sbjType);
                subjectRecycler.setAdapter(zyTiGanAdapter);

                // The total shown is the question's score as stored; for a score "20" the text
                // reads 共1小题，总共20分.
                scoreText.setText("共1小题，总共" + question.getScore() + "分");

                answerEdit.setText(question.getLastAnswer());
                // The previous self-score is restored only when a previous answer exists and is
                // not "0". For example, lastAnswer "0" leaves scoreEdit with whatever text it
                // already had.
                if (!TextUtils.equals("0", question.getLastAnswer()) && !TextUtils.isEmpty(question.getLastAnswer())) {
                    scoreEdit.setText(question.getUserScore());
                }
                questionsBean.setLastAnswer(question.getLastAnswer());

                // The comma-separated user image paths become photoList, and a new adapter is
                // attached, so the strip shows this question's photos rather than a previous
                // binding's.
                photoList = StringUtils.splitToList(questionsBean.getUserImageList(), ",");

                photoAdapter = new PhotoAdapter(context, photoList, R.layout.tiku_fenxi_photo_item);
                photoGridRecycler.setAdapter(photoAdapter);
                // Submitting checks, in order: the answer is non-empty, the score is non-empty,
                // and the score does not exceed the total. The first failure shows a toast and
                // stops.
                submitButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(answerEdit.getText().toString())) {

                            ToastUtils.showShort("请作答");
                            return;
                        }
                        if (TextUtils.isEmpty(scoreEdit.getText().toString())) {

                            ToastUtils.showShort("请输入自评分数");
                            return;
                        }
                        // Both sides go through DensityUtils.toInteger. With a total of 10, a
                        // self-score of 12 is rejected and 10 passes.
                        if (DensityUtils.toInteger(scoreEdit.getText().toString()) > DensityUtils.toInteger(question.getScore())) {

                            ToastUtils.showShort("自评分数不能高于总分");
                            return;
                        }
                        // The answer and score are written into the question before any upload, so
                        // they persist even when the user has attached no photos.
                        questionsBean.setLastAnswer(answerEdit.getText().toString());
                        questionsBean.setUserScore(scoreEdit.getText().toString());
                        if (broadcastManager == null) {
                            broadcastManager = LocalBroadcastManager.getInstance(context);
                            receiverFilter = new IntentFilter("com.content");
                            imageReceiver = new ImageReceiver();
                        }
                        // The receiver is registered even when there are no photos, so the next
                        // matching broadcast for this question is still handled once.
                        broadcastManager.registerReceiver(imageReceiver, receiverFilter);
                        // With no photos, submitting only shows 已提交. Otherwise the context is cast
                        // to DaTiMainActivity and its presenter uploads photoList, and the
                        // resulting broadcast carries imageList back to ImageReceiver.
                        if (photoList == null || photoList.size() <= 0) {

                            ToastUtils.showShort("已提交");
                        } else {
                            ((DaTiMainActivity) context).presenter.uploadImages(photoList);
                        }
                    }
                });

            } else {
                // Read-only layout: the stem, the user's answer or a not-answered note, their
                // photos without delete buttons, and the reference answer when there is one.
                List<QuestionsBean.SbjContentListBean> sbjContentListBeans = questionsBean.getSbjContentList();
                List<QuestionsBean.AnswerList> answerListsLink = questionsBean.getAnswerLists();
                ZYTiGanAdapter zyTiGanAdapter = new ZYTiGanAdapter(context, question.getIndex(), question.getSbjTypeName(), this.imageLoader, sbjContentListBeans, sbjType);
                subjectRecycler.setAdapter(zyTiGanAdapter);

                answerContainer.setVisibility(GONE);
                analysisLayout.setVisibility(VISIBLE);

                // Set before the photo adapter is attached so every row hides its delete button.
                editable = false;

                if (TextUtils.isEmpty(questionsBean.getLastAnswer())) {
                    myAnswerText.setText("本题未作答");
                } else {
                    myAnswerText.setText(questionsBean.getLastAnswer());
                }

                photoList = StringUtils.splitToList(questionsBean.getUserImageList(), ",");

                photoAdapter = new PhotoAdapter(context, photoList, R.layout.tiku_fenxi_photo_item);
                photoRecycler.setAdapter(photoAdapter);

                // A missing or empty reference answer list hides the whole answer block instead of
                // showing an empty list.
                if (answerListsLink != null && answerListsLink.size() != 0) {
                    ZYAnswerAdapter answerAdapter = new ZYAnswerAdapter(context, this.imageLoader, answerListsLink);
                    referenceAnswerRecycler.setAdapter(answerAdapter);
                    answerLayout.setVisibility(VISIBLE);

                } else {
                    answerLayout.setVisibility(GONE);
                }
            }
        }

    }

    @Override
    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    private class PhotoAdapter extends CommonAdapter<String> {
        public PhotoAdapter(Context mContext, List<String> datas, int
                layoutId) {
            // CommonAdapter takes an ArrayList, so datas is cast; any other List implementation
            // would throw ClassCastException here.
            super(mContext, (ArrayList<String>) datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String imagePath, int position) {
            RoundImageView roundImageView = (RoundImageView) holder.getView(R.id.question_imageView);
            // 本地拍摄的图片直接加载，其余为服务器相对路径
            if (!imagePath.contains("/storage/emulated/")) {
                imagePath = DensityUtils.getFullImageUrl(imagePath);
            }
            Glide.with(mContext)
                    .load(imagePath)
                    .into(roundImageView);
            // Delete buttons follow the view-wide editable flag, so every row shows the same state
            // as the current layout.
            if (!editable) {
                holder.getView(R.id.clear_image_but).setVisibility(GONE);
            } else {
                holder.getView(R.id.clear_image_but).setVisibility(VISIBLE);
            }

            // Deletion uses the position captured when this row was bound, then redraws the whole
            // list. That rebinds every row, so the remaining rows get fresh positions before the
            // next tap.
            holder.getView(R.id.clear_image_but).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoList.remove(position);
                    photoAdapter.notifyDataSetChanged();
                }
            });
            // imagePath was reassigned above, so the anonymous listener needs an effectively final
            // copy.
            String finalImagePath = imagePath;
            // A thumbnail tap opens the full-screen preview, using the resolved path, so server
            // images load by their full URL.
            roundImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImagePreview(finalImagePath);
                }
            });
        }
    }
}
