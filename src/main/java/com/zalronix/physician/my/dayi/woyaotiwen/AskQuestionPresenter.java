/*
 * Sends the ask-question screen's network requests: it loads the subject list for the current
 * exam, loads question types, uploads local images as a multipart request and saves a new
 * question. Each method first calls view.showProgress and fills a RequestParams map from AppPrefs
 * and its arguments. It then subscribes with an observer that HttpHelper builds from the view, so
 * results reach the view instead of being returned. submitQuestion reads image URLs from
 * UploadFileBean entries that have already been uploaded.
 */
package com.zalronix.physician.my.dayi.woyaotiwen;

import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.ByteEncoder;
import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.bean.UploadFileBean;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AskQuestionPresenter extends BasePresenter<AskQuestionContract.AskQuestionView>
        implements AskQuestionContract.IAskQuestionPresenter {

    @Override
    public void showSubjectPicker() {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        // The subject list is scoped to the exam stored in AppPrefs, not to a caller-supplied
        // exam, so that stored exam must be set before the picker is shown.
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        requestParams.put("ExamId", AppPrefs.getCurrentExamId());
        // The cast to LifecycleOwner throws if the view is not one. AutoDispose disposes the
        // request when that lifecycle ends, so a late response is not delivered to a destroyed
        // screen; the same binding is used by every request here.
        App.getService(PhysicianApi.class).getSubjectListByExamId(
                CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void submitQuestion(String examId, String subjectId, String questionTypeId,
                               String title, String content,
                               List<UploadFileBean> uploadFileBeans) {

        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        requestParams.put("ExamId", examId);
        requestParams.put("SubjectId", subjectId);
        requestParams.put("TiWenTypeId", questionTypeId);
        requestParams.put("Title", title);
        requestParams.put("Type", "1");
        requestParams.put("Content", content);
        // Device brand, build ID, model and OS release go with each question under the server's
        // field names.
        requestParams.put("PinPai", android.os.Build.BRAND);
        requestParams.put("AppThisBanBen", android.os.Build.ID);
        requestParams.put("PhoneXingHao", android.os.Build.MODEL);
        requestParams.put("BanBen", android.os.Build.VERSION.RELEASE);
        // ImgCount must match the number of ImageList_ fields that follow, and images are numbered
        // from 1. Two beans give ImgCount 2, ImageList_1 and ImageList_2; an empty list sends
        // ImgCount 0 and no image fields.
        requestParams.put("ImgCount", uploadFileBeans.size());
        for (int i = 0; i < uploadFileBeans.size(); i++) {
            requestParams.put("ImageList_" + (i + 1) , uploadFileBeans.get(i).getUrl());
        }

        App.getService(PhysicianApi.class).saveUserQuestion(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void showQuestionTypePicker() {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        App.getService(PhysicianApi.class).getQuestionTypes(
                CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void uploadImages(List<String> picPaths) {
        view.showProgress();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), "H1808C");
        RequestParams requestParams = new RequestParams();
        requestParams.put("groupId", AppPrefs.getUserGroupId());
        requestParams.put("company", 0);
        requestParams.put("directory", 1);
        // The builder starts with a plain "imgfile" field holding the text "avatar.jpg". It then
        // gets one file part per path, named imgfile0, imgfile1 and so on, each using its file's
        // own name. Only the parts list, not the built body, is handed to the API.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imgfile", "avatar.jpg");
        //图片列表
        for (int i = 0; i < picPaths.size(); i++) {
            File file = new File(picPaths.get(i));
            // OkHttp reads the file only when the body is written, so a path that no longer exists
            // fails during the upload, not here.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imgfile" + i, file.getName(), fileBody);
        }
        MultipartBody multipartBody = builder.build();
        List<MultipartBody.Part> parts = multipartBody.parts();
        byte[] keyBytes = new byte[0];
        try {
            // The auth key is turned into GBK bytes and encoded by ByteEncoder for the first
            // uploadFile argument; if GBK is refused, the exception is only printed and the upload
            // still goes ahead.
            keyBytes = AppPrefs.getAuthKey().getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String encodeKey = ByteEncoder.encode(keyBytes);
        App.getService(PhysicianApi.class).uploadFile(encodeKey, requestBody, parts, "0", "1", AppPrefs.getUserGroupId())
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
