/*
 * Keeps a process-wide, lazily created list of live activities, so other code can look up, finish
 * or start screens without holding an activity. BaseMvpActivity pushes each activity in onCreate
 * and pops it in onDestroy, so the last entry is the newest screen still alive, and toLogin relies
 * on that order. Both start helpers put the bundle under the "yishi_bundle" extra key.
 */
package com.zalronix.physician.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalronix.physician.main.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理类：用于Activity管理和应用程序退出
 *
 */
public class AppManager {
    /**
     * Insertion order stands in for the back stack: index 0 is the oldest tracked activity and the
     * last index is the newest.
     */
    private List<AppCompatActivity> activityStack = new ArrayList<AppCompatActivity>();
    private static AppManager instance;

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 进栈
     */
    public void push(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        activityStack.add(activity);
    }

    /**
     * 出栈
     */
    public void pop(AppCompatActivity activity) {
        // Removes the first entry equal to the argument; an activity that was never pushed leaves
        // the list unchanged.
        activityStack.remove(activity);
    }
    public void finishAll(){
        for (Activity activity : this.activityStack) {
            activity.finish();
        }
    }
    /**
     * 获取上一个Activity
     */
    public AppCompatActivity getPreviousActivity(Activity act) {
        // Example: with [A, B, C], passing C gives index 2 and returns B; passing A (index 0) or
        // an untracked activity (-1) returns null.
        int preIndex = this.activityStack.indexOf(act);
        // 获取Activity的前一个成分
        if (-1 == preIndex || preIndex < 1) {
            return null;
        }
        return this.activityStack.get(preIndex - 1);
    }

    /**
     * Matches on the exact class name, so subclasses of cls do not count.
     */
    public boolean hasActivity(Class<?> cls) {
        boolean isHas = false;
        for (Activity activity : this.activityStack) {
            if (activity.getClass().getName().equals(cls.getName())) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }
    /**
     * finish only schedules destruction, so removal from the list happens later in onDestroy
     * rather than during this loop.
     */
    public void finishDaTiActivity() {
        for (Activity activity : this.activityStack) {
            if (activity.getClass().getName().equals("com.zalronix.physician.tiku.dati.DaTiMainActivity")) {
                activity.finish();
            }
        }
    }



    public void startActivity(Context context, Class cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("yishi_bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException; the bundle is sent both
     * as an extra and as the start options.
     */
    public void startActivityForResult2(Context context, Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("yishi_bundle", bundle);
        ((Activity) context).startActivityForResult(intent, requestCode, bundle);
    }

    public void toLogin() {
        // The list must not be empty, since get(-1) throws IndexOutOfBoundsException.
        AppCompatActivity appCompatActivity = activityStack.get(activityStack.size() - 1);
        appCompatActivity.startActivity(new Intent(appCompatActivity, LoginActivity.class));
    }
}
