/*
 * Sends three lesson-video requests: play progress, play error log and video line list. Each
 * request starts from the user group id and a fixed AppId, adds its own fields, is wrapped by
 * CommonParams.getCommonParams and is sent through PhysicianApi. Each call applies HttpSchedulers,
 * then binds the subscription to the view's lifecycle with AutoDispose, which needs the view to be
 * a LifecycleOwner. Progress uploads report back through their own callback, which turns an empty
 * list into an EmptyListBean. The other two requests report through
 * HttpHelper.createObserver(view).
 */
package com.zalronix.physician.kecheng.video;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.BaseHttpObjectBean;
import com.example.common.http.HttpCallback;
import com.example.common.http.HttpObserver;
import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import com.uber.autodispose.AutoDispose;

import java.util.List;

public class LessonVideoPresenter extends BasePresenter<LessonVideoContract.Presenter> implements LessonVideoContract.View2 {

    // 上报播放进度
    @Override
    public void reportPlayProgress(String whetherOnline, int currDuration, int position, int lessonId, String address) {


        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        // Duration, position and lesson id go out as ints here; the position arrives under the
        // name position although the interface calls it currPosition.
        params.putInt("CurrDuration", currDuration);
        params.putInt("CurrPosition", position);
        params.putInt("LessonId", lessonId);
        params.putString("IsOnline", whetherOnline);
        params.putString("Address", address);
        // The cast throws ClassCastException if the view is not a LifecycleOwner; AutoDispose
        // disposes the request when that lifecycle ends, so callbacks do not reach a destroyed
        // view.
        App.getService(PhysicianApi.class).uploadPlayDuration(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new HttpObserver<>(new HttpCallback<BaseHttpObjectBean>() {
                    @Override
                    public void onError(String message) {
                        view.dismissProgress();
                        view.showToast(message);
                    }


                    // An expired login only routes to the login screen; no progress dismissal or
                    // toast happens on this path.
                    @Override
                    public void onLoginExpired() {
                        AppManager.getInstance().toLogin();
                    }


                    @Override
                    public void onSuccess(BaseHttpObjectBean bean) {
                        view.dismissProgress();
                        // An empty ArrayList payload is replaced by an EmptyListBean; any other
                        // payload, including null data, is passed to the view unchanged.
                        if (isEmptyList(bean)) {
                            view.onDataLoaded(new EmptyListBean());
                        } else {
                            view.onDataLoaded(bean.getData());
                        }
                    }
                }));

    }

    // 提交播放日志
    @Override
    public void submitPlayLog(String sLessonId, String brand, String ip, String sPlayUrl, String sMessLog) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        // Here LessonId goes out as a string, while reportPlayProgress sends it as an int.
        params.putString("LessonId", sLessonId);
        params.putString("Brand", brand);
        params.putString("UserIP", ip);
        params.putString("PlayUrl", sPlayUrl);
        params.putString("MessLog", sMessLog);


        App.getService(PhysicianApi.class).recordPlayErrorLog(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));

    }

    /**
     * Returns true only when data is non-null, its runtime class name is exactly
     * java.util.ArrayList and it holds zero elements; for example an empty ArrayList gives true,
     * while an empty LinkedList or an ArrayList subclass gives false, because the class name is
     * compared instead of using instanceof.
     */
    public boolean isEmptyList(BaseHttpObjectBean resultObject) {
        if (resultObject.getData() != null) {
            java.lang.Class<?> tClass = resultObject.getData().getClass();
            if (TextUtils.equals(tClass.getName(), "java.util.ArrayList")) {
                if (((List) resultObject.getData()).size() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void fetchVideoInfo() {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        // Only the user group and AppId are sent; the returned line list reaches the view through
        // the shared observer.
        App.getService(PhysicianApi.class).getVideoLineList(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

}
