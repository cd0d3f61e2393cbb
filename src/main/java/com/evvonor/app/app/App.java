/*
 * Runs once per process: stores the instance and Dagger component that other classes read through
 * static getters, starts the foreground tracker, then configures LeanCloud and the shared OkGo
 * client from one optional server override read here. SimpleActivity fills and empties the
 * activity list in its onCreate and onDestroy, and exitApp walks it.
 */
package com.evvonor.app.app;

import android.app.Activity;
import android.app.Application;

import cn.leancloud.cache.InMemorySetting;
import cn.leancloud.core.AppConfiguration;
import cn.leancloud.core.LeanCloud;

import com.evvonor.app.di.AppComponent;
import com.evvonor.app.di.AppModule;
import com.evvonor.app.di.DaggerAppComponent;
import com.lzy.okgo.OkGo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Application: builds the app component, tracks open activities and sets up LeanCloud and OkGo.
 * The system property "evvonor.server" (e.g. http://127.0.0.1:8080) sends both to that address.
 */
public class App extends Application {

    private static final String LC_APP_ID = "evvonorFlowerApp01";
    private static final String LC_APP_KEY = "evvonorFlowerKey01";
    private static final String LC_SERVER = "https://lc.flowerapp.example";

    private static App instance;
    private static AppComponent appComponent;
    private final List<Activity> allActivities = new ArrayList<>();

    public static synchronized App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built before anything injects, since screens reach the helpers through getAppComponent;
        // AppModule keeps this App as the helpers' Context.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        ForegroundCallbacks.init(this);
        // Null when the property is unset, which selects LC_SERVER and leaves OkGo requests
        // unchanged.
        String server = System.getProperty("evvonor.server");
        initLeanCloud(server);
        initOkGo(server);
    }

    private void initLeanCloud(String server) {
        AppConfiguration.config(true, AndroidSchedulers::mainThread);
        // Persist, data, command and stats go under the files directory; file and query caches go
        // under the cache directory, which the system may clear.
        File base = new File(getFilesDir(), "leancloud");
        File cache = new File(getCacheDir(), "leancloud");
        AppConfiguration.configCacheSettings(new File(base, "persist").getPath(), new File(base, "data").getPath(),
                new File(cache, "file").getPath(), new File(cache, "query").getPath(),
                new File(base, "command").getPath(), new File(base, "stats").getPath(), new InMemorySetting());
        AppConfiguration.setApplicationPackageName(getPackageName());
        // Config and cache settings must come before initialize.
        LeanCloud.initialize(LC_APP_ID, LC_APP_KEY, server == null ? LC_SERVER : server);
    }

    private void initOkGo(String server) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (server != null) {
            // Every request keeps its path and query but goes to the configured address.
            HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build()));
        }
        // Without an override the builder adds nothing, so OkGo gets a plain OkHttpClient.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
    }

    public void addActivity(Activity act) {
        allActivities.add(act);
    }

    public void removeActivity(Activity act) {
        allActivities.remove(act);
    }

    /**
     * Finishes every open activity.
     */
    public void exitApp() {
        // Iterates a copy so the loop is unaffected by list changes. The list is cleared at once,
        // since onDestroy runs later, and its removeActivity then finds nothing.
        for (Activity act : new ArrayList<>(allActivities)) {
            act.finish();
        }
        allActivities.clear();
    }
}
