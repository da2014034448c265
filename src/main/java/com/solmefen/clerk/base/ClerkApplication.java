/*
 * Sets up process-wide services. onCreate stores the instance, installs LeakCanary, initialises
 * GalleryFinal, registers the IWXAPI and starts one location request. The database master and
 * session are static and created lazily under the class lock, so one pair serves the whole
 * process.
 */
package com.solmefen.clerk.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.config.Variable;
import com.solmefen.clerk.database.DaoMaster;
import com.solmefen.clerk.database.DaoSession;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 应用入口：保存实例，初始化各个库，并在启动时开始定位
 */
public class ClerkApplication extends Application {

    private static ClerkApplication instance;

    private RefWatcher refWatcher;

    private IWXAPI api;

    private static DaoMaster daoMaster;

    private static DaoSession daoSession;

    public static ClerkApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: Cache reads the instance when its class loads.
        instance = this;
        // install returns the RefWatcher that getRefWatcher later hands out.
        refWatcher = LeakCanary.install(this);
        GalleryFinal.init(this);
        // The API object is built with signature checking on and registered under the same app id.
        api = WXAPIFactory.createWXAPI(this, Constant.WX.WX_AppID, true);
        api.registerApp(Constant.WX.WX_AppID);
        startLocation();
    }

    public IWXAPI getApi() {
        return api;
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Works only when the context's application object is this class; otherwise the cast
        // throws ClassCastException.
        return ((ClerkApplication) context.getApplicationContext()).refWatcher;
    }

    /**
     * 数据库 Constant.DB_NAME，首次使用时打开
     */
    public static synchronized DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            // Uses the application context so the open helper never holds on to an activity.
            daoMaster = new DaoMaster(new DaoMaster.OpenHelper(context.getApplicationContext(), Constant.DB_NAME).getWritableDb());
        }
        return daoMaster;
    }

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            daoSession = getDaoMaster(context).newSession();
        }
        return daoSession;
    }

    /**
     * 开始定位：结果放入 Variable.location（失败为 null），再广播 LOCATED
     */
    public void startLocation() {
        final AMapLocationClient client = new AMapLocationClient(this);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Stopping in the first callback makes each call yield a single result. Only
                // errorCode 0 is kept as a fix, so receivers of LOCATED must handle a null
                // location.
                client.stopLocation();
                Variable.location = location != null && location.getErrorCode() == 0 ? location : null;
                sendBroadcast(new Intent(Constant.Action.LOCATED));
            }
        });
        client.startLocation();
    }
}
