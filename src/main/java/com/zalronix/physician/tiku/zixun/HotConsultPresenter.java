/*
 * Requests one page of news for HotConsultActivity. It shows progress on the view, builds the
 * parameters (user group, WeiZhi 13, page index, page size 10, AppId), merges them with the common
 * parameters and applies the HTTP schedulers. Disposal is tied to the view's lifecycle, and the
 * result goes to HttpHelper's observer. loadMore has an empty body, so the activity requests every
 * page through loadNews.
 */
package com.zalronix.physician.tiku.zixun;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class HotConsultPresenter extends BasePresenter<HotConsultContract.View2> implements HotConsultContract.Presenter {
    @Override
    public void loadNews(int pageIndex) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("WeiZhi", 13);
        params.putInt("PageIndex", pageIndex);
        // Must match the activity's check that a page shorter than 10 items is the last one.
        params.putInt("PageSize", 10);
        params.putString("AppId", "YOUR_APP_ID");
        App.getService(PhysicianApi.class).getNewsList(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadMore(int pageIndex) {

    }
}
