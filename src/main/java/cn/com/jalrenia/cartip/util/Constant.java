/*
 * Holds shared string constants: the Parse account server's app id, URL and store name, the
 * app-server JSON addresses, the broadcast actions that carry live ride data to Home and tip
 * settings from it, and the HTML legal texts in three language variants.
 */
package cn.com.jalrenia.cartip.util;

/**
 * Server addresses, broadcast actions and the legal texts. Both servers run on this machine (see
 * stubs/server). The texts use "$$$$$$$" where GameSettingDetail puts the app name.
 */
public class Constant {
    public static final String PARSE_SERVER_APPID = "cartip";
    public static final String PARSE_SERVER_URL = "http://localhost:1337/parse/";
    public static final String PARSE_SERVER_DB = "Account";

    /**
     * The unsuffixed file and the per-maker files are alternatives, and HomeTest shows that the
     * values saved after the update check follow the manifest UMENG_CHANNEL. For example, a maker
     * channel yields values suffixed with that channel's name.
     */
    public static final String APP_SERVER_URL = "http://localhost:1337/app/cartip.json";
    public static final String APP_SERVER_URL_OPPO = "http://localhost:1337/app/cartip_oppo.json";
    public static final String APP_SERVER_URL_VIVO = "http://localhost:1337/app/cartip_vivo.json";
    public static final String APP_SERVER_URL_HUAWEI = "http://localhost:1337/app/cartip_huawei.json";
    public static final String APP_SERVER_URL_XIAOMI = "http://localhost:1337/app/cartip_xiaomi.json";
    public static final String APP_SERVER_URL_HONOR = "http://localhost:1337/app/cartip_honor.json";

    /**
     * SPEED, COMPASS, STATUS, PROVIDER and SATELLITE carry the extras speed, compass, status,
     * provider and usedSatelliteCount, which Home displays. A STATUS of exit resets Home's start
     * button.
     */
    public static final String BROADCAST_INTNET_STATUS = "cn.com.jalrenia.cartip.STATUS";
    public static final String BROADCAST_INTNET_SPEED = "cn.com.jalrenia.cartip.SPEED";
    public static final String BROADCAST_INTNET_COMPASS = "cn.com.jalrenia.cartip.COMPASS";
    public static final String BROADCAST_INTNET_PROVIDER = "cn.com.jalrenia.cartip.PROVIDER";
    public static final String BROADCAST_INTNET_SATELLITE = "cn.com.jalrenia.cartip.SATELLITE";
    /**
     * Home sends these four actions after the user changes the tip colour, icon, count-reduce
     * switch or size-increase switch.
     */
    public static final String BROADCAST_INTNET_TIP_COLOR = "cn.com.jalrenia.cartip.TIP_COLOR";
    public static final String BROADCAST_INTNET_TIP_ICON = "cn.com.jalrenia.cartip.TIP_ICON";
    public static final String BROADCAST_INTNET_TIP_COUNT_REDUCE = "cn.com.jalrenia.cartip.TIP_COUNT_REDUCE";
    public static final String BROADCAST_INTNET_TIP_SIZE_INCREASE = "cn.com.jalrenia.cartip.TIP_SIZE_INCREASE";

    /**
     * The unsuffixed texts are the default-locale versions. GameSetting and the splash dialog pick
     * _cn for zh-CN and _tw for zh-HK and zh-TW, then pass the chosen string as the html extra.
     */
    public static final String yonghuxieyi = "<h3>User Agreement</h3><p>Welcome to $$$$$$$. By using $$$$$$$ you agree to these terms. "
            + "$$$$$$$ shows motion tips on the screen while you ride in a car; it is not a medical device.</p>";
    public static final String yonghuxieyi_cn = "<h3>用户协议</h3><p>欢迎使用$$$$$$$。使用$$$$$$$即表示您同意本协议。"
            + "$$$$$$$在乘车时于屏幕上显示运动提示，并非医疗器械。</p>";
    public static final String yonghuxieyi_tw = "<h3>用戶協議</h3><p>歡迎使用$$$$$$$。使用$$$$$$$即表示您同意本協議。"
            + "$$$$$$$在乘車時於螢幕上顯示運動提示，並非醫療器材。</p>";

    public static final String yinsi = "<h3>Privacy Policy</h3><p>$$$$$$$ uses your location only on this device to compute speed "
            + "and direction. Your account keeps an identifier and your membership level.</p>";
    public static final String yinsi_cn = "<h3>隐私政策</h3><p>$$$$$$$仅在本机使用您的位置来计算速度与方向。"
            + "您的账号只保存标识与会员等级。</p>";
    public static final String yinsi_tw = "<h3>隱私政策</h3><p>$$$$$$$僅在本機使用您的位置來計算速度與方向。"
            + "您的帳號只保存識別碼與會員等級。</p>";

    /**
     * The personal-information and SDK lists follow the same three-variant scheme, and each is
     * opened from its own GameSetting row.
     */
    public static final String list_personal_info = "<h3>Personal information collected</h3><p>Location: speed and direction of the "
            + "tips in $$$$$$$.<br>Device identifier: your $$$$$$$ account.</p>";
    public static final String list_personal_info_cn = "<h3>个人信息收集清单</h3><p>位置信息：用于$$$$$$$计算提示的速度与方向。"
            + "<br>设备标识：用于$$$$$$$账号。</p>";
    public static final String list_personal_info_tw = "<h3>個人資訊收集清單</h3><p>位置資訊：用於$$$$$$$計算提示的速度與方向。"
            + "<br>裝置識別碼：用於$$$$$$$帳號。</p>";

    public static final String list_sdk_info = "<h3>Third-party SDKs</h3><p>Umeng analytics: usage statistics of $$$$$$$.<br>"
            + "Parse: the $$$$$$$ account.</p>";
    public static final String list_sdk_info_cn = "<h3>第三方SDK目录</h3><p>友盟统计：统计$$$$$$$的使用情况。<br>"
            + "Parse：$$$$$$$账号服务。</p>";
    public static final String list_sdk_info_tw = "<h3>第三方SDK目錄</h3><p>友盟統計：統計$$$$$$$的使用情況。<br>"
            + "Parse：$$$$$$$帳號服務。</p>";
}
