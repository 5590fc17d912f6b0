/*
 * Application subclass that keeps static handles to its own instance and application context, both
 * set in onCreate, and offers appInit to start the Umeng analytics SDK and then the Parse SDK.
 * Nothing in onCreate calls appInit, so SDK setup happens only when some caller invokes it with a
 * context.
 */
package cn.com.jalrenia.cartip;

import android.app.Application;
import android.content.Context;

import cn.com.jalrenia.cartip.util.Constant;

import com.parse.Parse;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    public static Context context;
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics stay null until onCreate runs, so getAppContext and get return null if
        // called earlier.
        context = getApplicationContext();
        app = this;
    }

    public static Context getAppContext() {
        return App.context;
    }

    public static App get() {
        return app;
    }

    public static void appInit(Context context) {
        initUmeng(context);
        initParseServer(context);
    }

    public static void initUmeng(Context context) {
        //初始化组件化基础库, 所有友盟业务SDK都必须调用此初始化接口。
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 选用 MobclickAgent.PageMode.MANUAL 手动自定义页面：需要在每个界面的 onResume() 或 onPause() 中加入手动统计代码
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false); // false 为正式版
    }

    public static void initParseServer(Context context) {
        Parse.initialize(new Parse.Configuration.Builder(context)
                .applicationId(Constant.PARSE_SERVER_APPID)
                .server(Constant.PARSE_SERVER_URL)
                .enableLocalDataStore().build()
        );
    }


}
