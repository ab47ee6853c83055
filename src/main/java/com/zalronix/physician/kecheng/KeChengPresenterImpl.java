/*
 * Implements each KeChengContract.Presenter call as one request through PhysicianApi, and every
 * method uses the same chain. It shows progress on the view, then builds RequestParams holding the
 * user group id from AppPrefs plus the method's own values. Those pass through
 * CommonParams.getCommonParams, then HttpSchedulers, and the result goes to an observer from
 * HttpHelper. AutoDispose ties each subscription to the view's lifecycle, so view must also be a
 * LifecycleOwner, or the cast fails. All methods except updateOrderState and loadPackage also send
 * AppId "47".
 */
package com.zalronix.physician.kecheng;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.RequestParams;
import com.example.common.http.HttpSchedulers;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class KeChengPresenterImpl extends BasePresenter<KeChengContract.View2> implements KeChengContract.Presenter {

    @Override
    public void loadExam(String examId) {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId","47");
        requestParams.putString("ExamID",examId);
        // Every method repeats this chain. compose applies the shared scheduling, and
        // as(AutoDispose…) ends the subscription when the view's lifecycle scope ends, so a
        // response that arrives after that never reaches the view.
        App.getService(PhysicianApi.class).getAllCourses(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadOrder(int orderId) {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId","47");
        requestParams.putInt("OrderId",orderId);
        App.getService(PhysicianApi.class).getAliPayKeyString(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadClasses(String classIds) {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId","47");
        requestParams.putString("ExamId",AppPrefs.getCurrentExamId());
        requestParams.putString("ClassIds",classIds);
        App.getService(PhysicianApi.class).getLessonList(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadLessons(String typeId) {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId","47");
        requestParams.putString("ExamId",AppPrefs.getCurrentExamId());
        requestParams.putString("LessonType","1");
        requestParams.putString("TypeId",typeId);
        App.getService(PhysicianApi.class).getClassDirectory(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void updateOrderState(int orderId, int state) {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putInt("OrderId",orderId);
        requestParams.putInt("State",state);
        requestParams.putString("ExamId",AppPrefs.getCurrentExamId());
        App.getService(PhysicianApi.class).getOrderDetail(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadPackage(int packageId) {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putInt("PackageId",packageId);
        App.getService(PhysicianApi.class).isOrderCreated(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadOrderStatus(int orderId) {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId","47");
        requestParams.putInt("OrderId",orderId);
        App.getService(PhysicianApi.class).getWeiXinPayParams(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadCourses() {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId","47");
        App.getService(PhysicianApi.class).getCouponList(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadPackageDetail(int packageId) {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId","47");
        requestParams.putInt("PackageId",packageId);
        App.getService(PhysicianApi.class).getPaidCourseDetail(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void deleteOrder(int orderId) {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId","47");
        requestParams.putInt("OrderId",orderId);
        App.getService(PhysicianApi.class).getOrderState(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void buyPackage(String packageId, String starsUsed,String couponId) {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId","47");
        requestParams.putString("PackageId",packageId);
        requestParams.putString("Gold",starsUsed);
        requestParams.putString("",couponId);
        App.getService(PhysicianApi.class).createOrder(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadUserInfo() {
        view.showProgress();
        RequestParams requestParams=new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId","47");
        App.getService(PhysicianApi.class).getStarPayInfo(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
