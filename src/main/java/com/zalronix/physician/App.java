/*
 * Holds process-wide state: the singleton set in onCreate, the rank font, and two Retrofit
 * instances built on first use that share one OkHttpClient. getService picks the PK or API host
 * from usePkHost at the moment of the call. The flag must therefore be set before the service is
 * created, and a service already created keeps its host. onCreate initialises CommonSp and
 * EventStore before any screen reads them.
 */
package com.zalronix.physician;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;

import com.example.common.utils.CommonSp;
import com.zalronix.physician.analytics.EventStore;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    /**
     * Null until onCreate runs, so getInstance and getService must not be reached before then.
     */
    private static App instance;
    /** The font of the rank figures (ZiKuTextView). */
    public static Typeface typeface;

    /**
     * One client serves both Retrofit instances, so the two hosts share its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();
    private Retrofit apiRetrofit;
    private Retrofit pkRetrofit;
    /** Whether the next service goes to the PK match host instead of the API host. */
    private boolean usePkHost;
    /** Whether downloads may go on over mobile data in this run of the app. */
    private boolean allowMobileDownload;
    /** The player and live-class screens that are open. */
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CommonSp.init(this);
        EventStore.initPrefs(this);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/ziku.ttf");
    }

    public void setAllowMobileDownload(boolean allowMobileDownload) {
        this.allowMobileDownload = allowMobileDownload;
    }

    public boolean isAllowMobileDownload() {
        return allowMobileDownload;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void setUsePkHost(boolean usePkHost) {
        this.usePkHost = usePkHost;
    }

    /**
     * Creates a new service proxy on every call. Example: after setUsePkHost(true), getService(X)
     * targets pk_host, and later calls keep going there until the flag is set back to false.
     */
    public static <T> T getService(Class<T> service) {
        return instance.retrofit().create(service);
    }

    /**
     * Synchronized so two threads cannot each build the same Retrofit at once. Each host's
     * instance is built once and then reused.
     */
    private synchronized Retrofit retrofit() {
        if (usePkHost) {
            if (pkRetrofit == null) {
                pkRetrofit = build(getString(R.string.pk_host));
            }
            return pkRetrofit;
        }
        if (apiRetrofit == null) {
            apiRetrofit = build(getString(R.string.api_host));
        }
        return apiRetrofit;
    }

    private Retrofit build(String host) {
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
