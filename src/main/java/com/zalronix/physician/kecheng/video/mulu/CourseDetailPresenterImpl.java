/*
 * Sends the three course-detail requests for a view: collect a lesson, cancel a collection, and
 * fetch one page of lessons. Each method first shows the view's progress. It then fills a
 * RequestParams with the user group and current exam id from AppPrefs, the app id and its own
 * fields, wraps them with CommonParams, and runs the matching PhysicianApi call through
 * HttpSchedulers. Each subscription is tied to the view's lifecycle with AutoDispose and handed to
 * the observer HttpHelper builds for the view.
 */
package com.zalronix.physician.kecheng.video.mulu;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

/**
 * Holds no state of its own; the inherited view is dereferenced on the first line of every method,
 * so it must be set before any call.
 */
public class CourseDetailPresenterImpl extends BasePresenter<CourseDetailContract.CourseDetailView> implements CourseDetailContract.CourseDetailPresenter {
    @Override
    public void addCollect(int lessonId, int typeId) {
        view.showProgress();

        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        // AppId is the fixed string "47" in every request built here; RelationId and Type carry
        // the lesson id and the caller's second argument as ints.
        requestParams.putString("AppId", "47");
        requestParams.putInt("RelationId", lessonId);
        requestParams.putString("ExamId", AppPrefs.getCurrentExamId());
        requestParams.putInt("Type", typeId);

        // The cast needs the view to be a LifecycleOwner, such as a fragment, or it throws
        // ClassCastException; AutoDispose then disposes the request at the matching lifecycle end
        // event.
        App.getService(PhysicianApi.class)
                .collectCourse(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void cancelCollect(int lessonId, int typeId) {
        view.showProgress();

        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId", "47");
        requestParams.putInt("RelationId", lessonId);
        requestParams.putString("ExamId", AppPrefs.getCurrentExamId());
        requestParams.putInt("Type", typeId);

        // Sends the same fields as addCollect but calls toggleCourseCollection; the fragment
        // passes 1 as the type here and 0 when adding.
        App.getService(PhysicianApi.class)
                .toggleCourseCollection(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadLessons(String classTypeName, String classType, String lessonId, String typeIndex, int pageIndex, String pageSize) {
        view.showProgress();

        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.putString("AppId", "47");
        // PageIndex goes as an int, while PageSize, LessonId and TypeId go as the strings the
        // caller formatted.
        requestParams.putInt("PageIndex", pageIndex);
        requestParams.putString("PageSize", pageSize);
        requestParams.putString("ClassTypeName", classTypeName);
        requestParams.putString("ClassType", classType);
        requestParams.putString("LessonId", lessonId);
        requestParams.putString("TypeId", typeIndex);
        requestParams.putString("ExamId", AppPrefs.getCurrentExamId());

        App.getService(PhysicianApi.class)
                .getLessonListByLessonId(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
