/*
 * Application subclass that sets up process-wide services and holds the logged-in user. The
 * constructor registers the social-sharing platform keys. onCreate stores the singleton, builds
 * the shared-preferences store and starts a Baidu location request whose callback saves the
 * current city into that store. It then configures Picasso, OkGo, Umeng sharing and the utility
 * library. The user lives in a static field that is loaded lazily from SystemEnv and cleared by
 * logout.
 */
package com.talvavik.Travel.DongJingYou.base;

import android.app.Application;
import android.graphics.Bitmap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.User;
import com.talvavik.Travel.DongJingYou.itf.base.ISharedPreferencesFactory;
import com.talvavik.Travel.DongJingYou.utils.BaiduLocationUtil;
import com.talvavik.Travel.DongJingYou.utils.slutils.Utils;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.logging.Level;

/**
 * Application
 */
public class App extends Application {

    public static boolean isRelease = true;
    public static Boolean isInit = false;

    private static User loginUser = null;


    private static App singleton = null;
    public ISharedPreferencesFactory sharedPreferencesFactory;


    /**
     * 百度定位返回监听事件
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            City city = new City();
            city.latitude = location.getLatitude();
            city.longitude = location.getLongitude();
            city.cityName = location.getCity();
            city.distrct = location.getDistrict();
            city.province = location.getProvince();
            // When both coordinates equal Double.MIN_VALUE the pair is stored as 0.0, 0.0 instead;
            // if only one matches, both are kept as reported.
            if (city.latitude == Double.MIN_VALUE
                    && city.longitude == Double.MIN_VALUE) {
                city.latitude = 0.0;
                city.longitude = 0.0;
            }
            // This relies on onCreate having set sharedPreferencesFactory before it starts the
            // location request.
            App.getInstance().sharedPreferencesFactory.saveCity(city);
        }

    };

    /**
     * 构造函数
     */
    public App() {
        super();
        // The platform keys are registered in the constructor, so they are in place before
        // onCreate calls UMShareAPI.get.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initBaiDu passes getInstance() to the SDK, and the location
        // callback reaches sharedPreferencesFactory through it.
        singleton = this;
        sharedPreferencesFactory = new BaseSharedPreferences(getApplicationContext());
        initBaiDu();
        // 初始化图片加载框架
        initPicasso();
        // 初始化网络框架
        initOkgo();
        Config.DEBUG = true;
        UMShareAPI.get(this);
        Utils.init(this);
    }


    /**
     * 初始化百度地图sdk
     */
    private void initBaiDu() {
        SDKInitializer.initialize(getInstance());
        BaiduLocationUtil.getInstance().getLocation(getInstance(), mListener);

    }

    /**
     * 初始化图片加载框架
     */
    private void initPicasso() {
        // The memory cache holds 1024 * 1024 * 10 = 10,485,760 bytes. RGB_565 uses 2 bytes per
        // pixel instead of ARGB_8888's 4, which halves bitmap memory but drops transparency.
        Picasso picasso = new Picasso.Builder(this)
                .memoryCache(new LruCache(1024 * 1024 * 10))
                        //设置图片显示的默认格式为RGB_565
                .defaultBitmapConfig(Bitmap.Config.RGB_565)
                        // 不显示指针(查看图片的来源使用)
                .indicatorsEnabled(false)
                .build();
        Picasso.setSingletonInstance(picasso);
    }

    public static void setInstance(App app) {
        singleton = app;
    }

    /**
     * Gets the single instance of Application.
     *
     * @return single instance of Application
     */
    public static App getInstance() {
        // Returns the instance stored by onCreate or setInstance; if neither has run, a new App is
        // built and kept.
        if (singleton == null) {
            singleton = new App();
        }
        return singleton;
    }

    public final void setLogin(final User user) {
        loginUser = user;
    }

    /**
     * 获取登录用户
     *
     * @return LoginUser 登录用户
     */
    public final User getLoginUser() {
        // loginUser is static and shared by every instance. A null value triggers a reload from
        // SystemEnv, so after logout the next call asks SystemEnv again.
        if (loginUser == null) {
            loginUser = SystemEnv.getUser();
        }
        return loginUser;
    }

    public void logout() {
        loginUser = null;
    }


    /**
     * 退出程序
     */
    public void exit() {
        try {
            // The listener is unregistered before the activities finish and the process is killed;
            // any exception is only printed.
            BaiduLocationUtil.getInstance().Unregister(mListener);
            AppManager.getAppManager().finishAllActivity();

            // 结束掉当前进程
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
            System.exit(0);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化网络框架
     */
    private void initOkgo() {
        HttpParams params = new HttpParams();
        // These three values are attached to every OkGo request as common parameters.
        params.put("appKey", "YOUR_APP_KEY");
        params.put("timestamp", "1478833895");
        params.put("sign", "YOUR_SIGN");

        OkGo.init(this);
        try {
            // Requests are not cached and failed ones are retried up to 3 times; a failure while
            // configuring is printed and startup continues.
            OkGo.getInstance()
                    .debug("OkGo", Level.INFO, false)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1)
                    .setRetryCount(3)
                    .addCommonParams(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
