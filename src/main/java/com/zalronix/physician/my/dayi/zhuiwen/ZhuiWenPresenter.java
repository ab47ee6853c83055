/*
 * Performs the follow-up screen's two requests: a multipart upload of local image files, and a
 * follow-up submission that refers to uploaded images by URL. Both show progress first, subscribe
 * through an HttpHelper observer built from the view, and are disposed with the view's lifecycle,
 * so the view must be a LifecycleOwner. The upload builds its parts the same way
 * AskQuestionPresenter.uploadImages does.
 */
package com.zalronix.physician.my.dayi.zhuiwen;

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

public class ZhuiWenPresenter extends BasePresenter<ZhuiWenContract.ZhuiWenViewContract>
        implements ZhuiWenContract.ZhuiWenPresenterContract{

    @Override
    public void uploadImages(List<String> imagePaths) {
        view.showProgress();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), "H1808C");
        RequestParams requestParams = new RequestParams();
        requestParams.put("groupId", AppPrefs.getUserGroupId());
        requestParams.put("company", 0);
        requestParams.put("directory", 1);
        // The parts are a plain "imgfile" field with the text "avatar.jpg", followed by one file
        // part per path named imgfile0, imgfile1 and so on. Three paths therefore give four parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imgfile", "avatar.jpg");
        //图片列表
        for (int i = 0; i < imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imgfile" + i, file.getName(), fileBody);
        }
        MultipartBody multipartBody = builder.build();
        List<MultipartBody.Part> parts = multipartBody.parts();
        byte[] keyBytes = new byte[0];
        try {
            // The GBK bytes of the auth key are encoded by ByteEncoder and sent as the first
            // uploadFile argument; if GBK is refused, the exception is only printed.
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

    @Override
    public void submitFollowUp(int qestionType, String questionId, String title,
                               String content, List<UploadFileBean> uploadFileBeans) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId","47");
        requestParams.put("PinPai", android.os.Build.BRAND);
        requestParams.put("AppThisBanBen", android.os.Build.ID);
        requestParams.put("PhoneXingHao", android.os.Build.MODEL);
        requestParams.put("BanBen", android.os.Build.VERSION.RELEASE);
        requestParams.put("Type", "1");
        // The follow-up is tied to its question through QId and carries its title as QTitle, where
        // a new question uses Title.
        requestParams.put("QId", questionId);
        requestParams.put("QTitle", title);
        requestParams.put("Content", content);
        // ImageList_ fields are numbered from 1 to ImgCount; for an empty list only ImgCount 0 is
        // sent.
        requestParams.put("ImgCount", uploadFileBeans.size());
        for (int i = 0; i < uploadFileBeans.size(); i++) {
            requestParams.put("ImageList_" + (i + 1), uploadFileBeans.get(i).getUrl());
        }

        App.getService(PhysicianApi.class).appendUserQuestion(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
