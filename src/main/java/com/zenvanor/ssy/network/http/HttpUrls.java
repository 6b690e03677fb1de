/*
 * Holds the app's network endpoints as public static final strings, with no methods and no mutable
 * state. Most values append a path to BASE_URL and one appends a path to BASE_UPLOAD_URL. The rest
 * are complete absolute strings for image files, web pages and outside services. Where a value
 * ends in a slash, an equals sign or a question mark, the caller appends its own path segment or
 * query value before sending the request. Every initializer is a constant expression, so each
 * value is fixed at build time and copied into every class that reads it; after editing one, those
 * classes must be rebuilt.
 */
package com.zenvanor.ssy.network.http;

/**
 * Reading any member never loads or initializes this class at run time, because each member is a
 * compile-time constant. The implicit public constructor still exists, but an instance adds
 * nothing.
 */
public class HttpUrls {

    /**
     * Root for uploads only; in this class, only UPLOAD_FILE is built from it. It has no trailing
     * slash, so any path appended to it must start with one.
     */
    public static final String BASE_UPLOAD_URL = "https://ccp.vendor.example";//url base
    /**
     * Root shared by most constants below. It has no trailing slash, and every path appended to it
     * here starts with one. Adding a trailing slash would therefore give a double slash in every
     * derived value. The derived strings are constant expressions, so nothing can switch this root
     * at run time; a new value takes effect only through a rebuild.
     */
    public static final String BASE_URL = "https://iot.vendor.example";//url base
    /**
     * An identifier string kept beside the endpoints. It is not built from either root and is not
     * itself a request address.
     */
    public static final String BUGLY_KEY = "YOUR_BUGLY_APP_ID";
    public static final String APP_MAIN_AD = BASE_URL + "/api/pop-up/app";
    /**
     * GET_APP_VERSION is under the user device path of the api tree, while GET_APP_UPDATE_STATE
     * below is a full address on its own host, so the two version queries go to different servers.
     */
    public static final String GET_APP_VERSION = BASE_URL + "/api/user/device/appVersion";
    /*登录注册接口*/
    public static final String LOGIN = BASE_URL + "/uc/user/login";
    public static final String AUTOLOGIN = BASE_URL + "/uc/user/autoLogin";
    public static final String LOGOUT = BASE_URL + "/uc/user/logout";
    public static final String REGISTER = BASE_URL + "/uc/user/register";
    public static final String SMSAUTHCODELOGIN = BASE_URL + "/uc/user/smsAuthCodeLogin";
    public static final String RECORDLOGINLOG = BASE_URL + "/uc/user/recordLoginLog";
    public static final String GET_SMS_CODE = BASE_URL + "/uc/user/send/sms";
    //校验短信验证码
    public static final String UPDATE_SMS = BASE_URL + "/uc/user/verify/sms";
    /**
     * REFRESH_TOKEN sits in the same uc user tree as the login calls above, so all token and
     * session requests share one server path prefix.
     */
    public static final String REFRESH_TOKEN = BASE_URL + "/uc/user/refresh-token";
    public static final String LOGIN_WECHAT = BASE_URL + "/uc/user/third-party/login";
    public static final String REGISTER_WECHAT = BASE_URL + "/uc/user/third-party/register";
    public static final String GET_DEVICE_STATUS = BASE_URL + "/api/device/getDeviceStatus";
    public static final String STATISTICS_APP_USING_TIME = BASE_URL + "/uc/user/statistics/app/using-time";

    /*----------------------------------首页一级页面接口-------------------------------------*/
    /**
     * 首页 家庭列表
     */
    public static final String HOME_LIST = BASE_URL + "/api/home/homeList";

    /**
     * 获取家庭/房屋信息
     */
    public static final String HOME_DETAIL = BASE_URL + "/api/home-detail/";
    /*----------------------------------首页一级页面接口-------------------------------------*/

    public static final String RESET_PWD = BASE_URL + "/uc/user/reset/pwd/mobile";
    public static final String FEEDBACK_RECORD = BASE_URL + "/uc/user/feedback-record";
    /**
     * Ends in a slash, so a caller-supplied segment becomes the last path element.
     * ENVIRONMENT_INFO_SAVE on the next line shares this prefix and adds the fixed segment save,
     * so a caller that appends save here would reach the save endpoint.
     */
    public static final String ENVIRONMENT_INFO = BASE_URL + "/api/environment/new/param/";//获取该户型环境详情
    public static final String ENVIRONMENT_INFO_SAVE = BASE_URL + "/api/environment/new/param/save"; //保存该户型环境参数
    public static final String ENVIRONMENT_INFO_REPORT = BASE_URL + "/api/environment/stat/report";//获取该户型环境数据统计
    public static final String ADDRESS = BASE_URL + "/api/address";

    /**
     * The image constants from here down are full absolute addresses on a separate image host.
     * They do not depend on BASE_URL, so editing the roots above leaves them unchanged.
     */
    public static final String OSS_ZHONGHONG_INTERNAL_SMALL_IMG = "https://vendor-iot.oss.example/images/public/small/image_ktnj.png";
    public static final String OSS_ZHONGHONG_INTERNAL_BIG_IMG = "https://vendor-iot.oss.example/images/public/big/image_ktnj.png";
    public static final String OSS_ANGEL_SMALL_IMG = "https://vendor-iot.oss.example/images/public/small/Acw.png";
    /**
     * OSS_ENV_IMAGE, OSS_DEVICE_BIG_IMAGE and OSS_AIR_BIG_IMAGE hold the same directory string,
     * each ending in a slash. A caller appends a file name; for example, appending GW06.png gives
     * the same value as OSS_GW_BIG_IMAGE. The three differ only in name.
     */
    public static final String OSS_ENV_IMAGE = "https://vendor-iot.oss.example/images/public/big/";
    public static final String OSS_DEVICE_BIG_IMAGE = "https://vendor-iot.oss.example/images/public/big/";
    /**
     * The small-image directory mirrors the big one by path. The fixed pair OSS_GW_BIG_IMAGE and
     * OSS_GW_SMALL_IMAGE uses one file name under both directories.
     */
    public static final String OSS_DEVICE_SMALL_IMAGE = "https://vendor-iot.oss.example/images/public/small/";
    public static final String OSS_GW_BIG_IMAGE = "https://vendor-iot.oss.example/images/public/big/GW06.png";
    /**
     * OSS_GW_BIG_IMAGE_LKM and OSS_GW_BIG_IMAGE_LJK point only into the big directory; this class
     * has no small counterparts for them.
     */
    public static final String OSS_GW_BIG_IMAGE_LKM = "https://vendor-iot.oss.example/images/public/big/LKM.png";
    public static final String OSS_GW_BIG_IMAGE_LJK = "https://vendor-iot.oss.example/images/public/big/LJK.png";
    public static final String OSS_GW_SMALL_IMAGE = "https://vendor-iot.oss.example/images/public/small/GW06.png";
    public static final String OSS_AIR_BIG_IMAGE = "https://vendor-iot.oss.example/images/public/big/";
    /**
     * A complete address on a host other than BASE_URL and BASE_UPLOAD_URL. Changing either root
     * does not move it.
     */
    public static final String GET_APP_UPDATE_STATE = "https://hbp.vendor.example/ims/app-versions/app";
    /**
     * 用户设备列表
     */
    public static final String USER_DEVICE_LIST = BASE_URL + "/api/user/device/deviceList";
    //按分组获取设备列表
    public static final String DEVICE_DEVICELISTGROUP_LIST = BASE_URL + "/api/user/device/deviceListGroup";
    /**
     * APP服务协议相关URL
     */
    public static final String H5_AGREEMENT = BASE_URL + "/iot/userAgreement";
    /**
     * The H5 constants name web pages under the iot path of BASE_URL, not the api path. They are
     * page addresses to display, not data endpoints.
     */
    public static final String H5_ABOUT = BASE_URL + "/iot/introduce";
    //宜家宜居指数
    public static final String H5_ADVANTAGE_ANALYSIS = BASE_URL + "/iot/advantageAnalysis";
    public static final String H5_SHARE_HOME = BASE_URL + "/iot/shareme";
    //IOT在线研究室指南
    public static final String H5_ROUTEGUIDE = BASE_URL + "/iot/routeguide";
    //研究室指南的子链接
    public static final String H5_KNOWLEDGECENTER = BASE_URL + "/iot/knowledgeCenter";
    //奖杯规则
    public static final String H5_MEDAL_RULE = BASE_URL + "/iot/medalRule";
    /**
     * 帮助中心-场景相关
     */
    public static final String H5_HELP_CENTER_SCENE = BASE_URL + "/iot/helpCenter/questionList?questionId=3&title=场景相关";
    /**
     * H5_WIFI_DEVICE_OFFLINE and H5_WIFI_DEVICE_OFFLINE_4G differ only in their final path
     * segment. Both are siblings of H5_DEVICE_OFFLINE further up, which ends one segment earlier.
     */
    public static final String H5_WIFI_DEVICE_OFFLINE = BASE_URL + "/iot/equipment/offLineWifi";
    public static final String H5_WIFI_DEVICE_OFFLINE_4G = BASE_URL + "/iot/equipment/offLine4G";
    //使用小度
    public static final String H5_XIAO_DU_GUIDE = BASE_URL + "/iot/littleBear";
    //使用小爱
    public static final String H5_XIAO_AI_GUIDE = BASE_URL + "/iot/stereo";
    //天猫精灵使用指南
    public static final String H5_TMALL_GUIDE = BASE_URL + "/iot/tmallElves";
    //wifi网不差指南
    public static final String H5_WIFIDIFF = BASE_URL + "/iot/wifijudge";
    //设备添加失败的引导
    public static final String H5_IOT_WIFI_ADD_ERROR = BASE_URL + "/iot/addError?type=Wifi";
    //WiFi环境检测提升指南
    public static final String H5_CONFIG_NET_ERROR = BASE_URL + "/iot/helpCenter/questionList?";
    //设备失联之路由器指南
    public static final String H5_DEVICE_OFFLINE = BASE_URL + "/iot/equipment/offLine";
    //应用宝网页-->安全美家
    public static final String H5_YYB_WEB = "https://a.app.qq.com/o/simple.jsp?pkgname=com.zenvanor.ssy";
    //空气质量指数H5页面
    public static final String H5_IOT_AIRQUALITY = BASE_URL + "/iot/airQuality";
    //二氧化碳空气质量H5页面
    public static final String H5_IOT_CO2_AIRQUALITY = BASE_URL + "/iot/co2AirQuality";

    public static final String H5_ADD_EQUIPMENT = BASE_URL + "/iot/addEquipment";
    public static final String H5_ADD_SMART_LOCK = BASE_URL + "/iot/addSmartLock";
    public static final String H5_ADD_GAS = BASE_URL + "/iot/addGas";

    /**
     * Ends with an empty articleId value, so the caller appends the id directly. With an id of 42,
     * the result ends in source=3&articleId=42. SMART_PLAY_DETAIL on the next line is the same
     * page with source=2.
     */
    public static final String BANNER_PLAY_DETAIL = BASE_URL + "/iot/postDetail?source=3&articleId=";
    /**
     * Any text appended here goes straight into the query string. A value containing an ampersand
     * or a space would change the query unless the caller encodes it.
     */
    public static final String SMART_PLAY_DETAIL = BASE_URL + "/iot/postDetail?source=2&articleId=";

    /**
     * Ends with an empty cityCode value for the caller to fill. If the caller appends nothing, the
     * request carries an empty cityCode.
     */
    public static final String SHOP_ACTIVITY = BASE_URL + "/api/shop-activity/app?cityCode=";
    /**
     * Shares the shop-activity prefix with SHOP_ACTIVITY and likewise ends with an empty query
     * value, here shopUuid, which the caller completes.
     */
    public static final String SHOP_CONTACT_INFO = BASE_URL + "/api/shop-activity/shop-contact-info?shopUuid=";
    //新手引导
    public static final String NEW_GUIDE_PAGE = BASE_URL + "/iot/helpCenter/details?id=" + "605" + "&title=%E6%96%B0%E6%89%8B%E5%BC%95%E5%AF%BC";
    //线下常见问题
    public static final String HOME_COMMON_ISSUE = BASE_URL + "/iot/commonFault";
    public static final String HOME_HELP_CENTER = BASE_URL + "/iot/helpCenter";
    /**
     * The only constant built on BASE_UPLOAD_URL, so file uploads go to a different host from
     * every other API call listed here.
     */
    public static final String UPLOAD_FILE = BASE_UPLOAD_URL + "/common/files/upload/list";
    /**
     * SERVICE_ORDER further down extends this same path with one more segment, so both share the
     * customer-service prefix.
     */
    public static final String SAVE_CALL = BASE_URL + "/api/customer-service"; //添加客服投诉
    /*家庭相关*/
    public static final String DEVICE_CLICK_BOUNCE = BASE_URL + "/api/user/device/click/bounce";
    /**
     * HOME_ADD is the bare home path. HOME_USERS, TRANSFER_MANAGER, HOME_LIST and HOME_MEDAL all
     * extend it, so changing this segment does not carry over to them; each spells out its own
     * full path.
     */
    public static final String HOME_ADD = BASE_URL + "/api/home";
    /**
     * Ends in a slash for a caller-supplied segment. TRANSFER_MANAGER uses the same users path
     * followed by the fixed segment transfer-manager.
     */
    public static final String HOME_USERS = BASE_URL + "/api/home/users/";
    public static final String HOUSE_GUARD = BASE_URL + "/api/user/device/house-guard/";
    /**
     * Holds exactly the same string as UPDATE_HOME on the next line. Both are separate constants,
     * so editing only one leaves the other on the old path.
     */
    public static final String HOME_UPDATE_INFO = BASE_URL + "/api/home/updateHomeInfo";
    public static final String UPDATE_HOME = BASE_URL + "/api/home/updateHomeInfo";
    /**
     * Ends in a slash, so the caller appends the final path segment.
     */
    public static final String HOME_MEDAL = BASE_URL + "/api/home/medal/";    //勋章
    /*获取空气质量*/
    public static final String API_HEWEATHER_NET = "https://api.heweather.net/s6/air/now";
    /**
     * AIRCONDITION_SAVE, AIRCONDITION_STARTUSING and AIRCONDITION_DEL further down share the
     * startUsing prefix under the sub-device airCondition path. They differ only in the last
     * segment: save, info or del.
     */
    public static final String AIRCONDITION_SAVE = BASE_URL + "/api/subDevice/airCondition/startUsing/save";
    public static final String AIRCONDITION_STARTUSING = BASE_URL + "/api/subDevice/airCondition/startUsing/info";
    public static final String BIND_IOT_DEVICE = BASE_URL + "/api/user/device/bind";
    /**
     * Ends in a slash, so the caller appends the final path segment, as with GET_ALL_DEVICE.
     */
    public static final String GET_ALL_ADDRESS = BASE_URL + "/api/address/list/";
    //获取所有 设备
    public static final String GET_ALL_DEVICE = BASE_URL + "/api/helpCenter/get-all-device/";
    //空气净化器
    public static final String API_AIR_SLEEP = BASE_URL + "/api/air/sleep";
    //空气净化器机械模式
    public static final String API_AIR_SLEEP_NEW = BASE_URL + "/api/air/sleep/custom/status";

    public static final String POST_BURYING_INFOS = BASE_URL + "/api/buried/point";  //埋点提交
    //解绑设备
    public static final String UNBIND_DEVICE = BASE_URL + "/api/user/device/unbundling";
    //解绑微信
    public static final String UNBIND_WECHAT = BASE_URL + "/uc/user/update";
    //家庭转缴
    public static final String TRANSFER_MANAGER = BASE_URL + "/api/home/users/transfer-manager";
    //不能开启加湿模式的设备ID
    public static final String CAN_OPEN_WET_MODE = BASE_URL + "/api/comfortRoom/humid/home/";
    //天气
    public static final String WEATHER = BASE_URL + "/api/weather";
    //多个子设备控制接口
    public static final String WISDOM_SUB_DEVICES = BASE_URL + "/api/floor/heat/wisdom/sub-devices";

    //和风天气自身接口
    //天气
    public static final String API_HEWEATHER_NET_WEATHER = "https://api.heweather.net/s6/weather/now";
    //穿衣建议
    public static final String API_HEWEATHER_NET_WEATHER_LIFESTYLE = "https://api.heweather.net/s6/weather/lifestyle";
    //新穿衣建议
    public static final String WEATHER_LIFESTYLE = BASE_URL + "/api/weather/lifestyle";
    //睡眠曲线复制
    public static final String SLEEP_COPY = BASE_URL + "/api/air/sleep/custom/copy";
    /**
     * Lives under the floor heat path, next to WISDOM_SUB_DEVICES and the FLOOR_ and HEAT_
     * constants further down.
     */
    public static final String PRESETTEMP = BASE_URL + "/api/floor/heat/pre-set-temp/switch";
    //获取床上设备详情
    public static final String SLEEP_DETAIL = BASE_URL + "/api/air/sleep/custom";
    //获取床上设备详情
    public static final String SLEEP_DETAIL_BY_ID = BASE_URL + "/api/air/sleep/custom/";
    //情景相关
    public static final String SCENE_MINE = BASE_URL + "/api/scene/list";           //我的情景相关
    public static final String SCENE_DEL = BASE_URL + "/api/scene/del";          //删除情景
    /**
     * Ends in a slash, so the caller appends the final path segment to choose what runs.
     */
    public static final String SCENE_EXECUTE = BASE_URL + "/api/scene/execute/scene/";
    /**
     * SCENE_SAVE and SCENE_UPDATE on the next line hold identical strings. Creating and updating a
     * scene reach the same address, so the URL alone does not tell the two calls apart.
     */
    public static final String SCENE_SAVE = BASE_URL + "/api/scene";       //创建情景
    public static final String SCENE_UPDATE = BASE_URL + "/api/scene";
    //MSG相关
    public static final String MSG_LIST = BASE_URL + "/api/message/list";           //获取消息列表
    public static final String MSG_RECORD = BASE_URL + "/api/message/messageRecord";   //根据IOT_ID获取相关信息
    /**
     * MSG_LIST, MSG_RECORD and DELETE_MSG share the message prefix, as do MSG_TYPE_LIST further
     * down.
     */
    public static final String DELETE_MSG = BASE_URL + "/api/message/delete";   //删除消息
    //获取用户信息
    public static final String USER_INFO = BASE_URL + "/uc/user/user-info";
    //获取字典项
    public static final String SEARCH_ITEM_BY_TYPE = BASE_URL + "/uc/dictionary/search-by-item";
    public static final String ICON_DATAS = BASE_URL + "/api/room/icon"; //房间图标
    //家庭终端列表
    public static final String ALL_DEVICE_LIST = BASE_URL + "/api/home/homeDeviceList";

    public static final String COMFORTROOM_DELROOMCOMFOR = BASE_URL + "/api/comfortRoom/delRoomComfort"; //删除舒适空间配置
    public static final String COMFORTROOM_INFO = BASE_URL + "/api/comfortRoom";    //房间舒适空间获取
    public static final String BOILER_SMART = BASE_URL + "/api/boiler";     //查询热水器智能交互信息
    /**
     * Day-based boiler schedule path; HEAT_CUSTOM_DAY is the floor heat counterpart with the same
     * trailing custom-day segment.
     */
    public static final String BOILER_SMART_CUSTOM_DAY = BASE_URL + "/api/boiler/custom-day";
    /**
     * The boiler and floor heat groups mirror each other: copy/saving pairs with HEAT_COPY_SAVING,
     * and saving pairs with FLOOR_SAVE_HEAT. Renaming a segment in one group does not change the
     * other.
     */
    public static final String BOILER_SMART_COPY_SAVING = BASE_URL + "/api/boiler/copy/saving"; //周控制查询后保存
    public static final String BOILER_SAVE_SMART = BASE_URL + "/api/boiler/saving";  //保存家庭中的交互信息
    public static final String BOILER_ENVIRONMENT = BASE_URL + "/api/boiler/environment";   //环境信息
    public static final String BOILER_RELATIVE_DEVICE = BASE_URL + "/api/boiler/linkage-switch";    //热水器互动信息开关
    public static final String GET_BOILER_TYPE = BASE_URL + "/api/boiler/boilerType";    //获取锅炉类型
    /**
     * FLOOR_HEAT is the bare floor heat path. FLOOR_SAVE_HEAT, HEAT_COPY_SAVING, HEAT_CUSTOM_DAY,
     * PRESETTEMP and WISDOM_SUB_DEVICES all extend it with further segments.
     */
    public static final String FLOOR_HEAT = BASE_URL + "/api/floor/heat";    //地暖相关信息
    public static final String FLOOR_SAVE_HEAT = BASE_URL + "/api/floor/heat/saving";    //地暖相关信息
    public static final String HEAT_COPY_SAVING = BASE_URL + "/api/floor/heat/copy/saving";  //地暖周控制复制
    public static final String HEAT_CUSTOM_DAY = BASE_URL + "/api/floor/heat/custom-day";  //地暖周控制一次性获取

    public static final String COMFORTROOM_LIST = BASE_URL + "/api/comfortRoom/list";   //所有房间列表
    /**
     * COMFORTROOM_HOME_LIST extends COMFORTROOM_LIST with the segment home, and both sit under the
     * same comfortRoom prefix as COMFORTROOM_INFO.
     */
    public static final String COMFORTROOM_HOME_LIST = BASE_URL + "/api/comfortRoom/list/home";         //获取家庭中的房间列表和舒适空间界面

    //电
    public static final String ELECTRIC_NOW = BASE_URL + "/api/electric/now";
    public static final String ELECTRIC_INFO = BASE_URL + "/api/electric/fee/info";
    public static final String ELECTRIC_SAVE = BASE_URL + "/api/electric/fee/save";
    /**
     * The stat/report suffix recurs under several device paths: electric, fresh air, angel, air,
     * boiler, environment and indoor temperature. Each of those report constants is spelled out in
     * full rather than built from a shared piece.
     */
    public static final String ELECTRIC_DATA = BASE_URL + "/api/electric/stat/report";

    //安居管家、新风、地暖活动里面的
    public static final String XING_FENG_FAULT = BASE_URL + "/iot/faultOfXinFeng";  //关于L-Life新风系统的统一故障排查处理方式
    /**
     * From here, each tips or fault constant is an H5 page under the iot path. Most device
     * families get one usage-tip page and one fault page.
     */
    public static final String FLOOR_FAULT = BASE_URL + "/iot/faultOfTiotLkm"; //关于安居管家地暖系统的统一故障排查处理方式
    public static final String LKM_WARM_USAGE_TIP = BASE_URL + "/iot/tipsForLkm"; //关于安居管家地暖系统的统一使用技巧处理
    public static final String LKM_VALUE_USAGE_TIP = BASE_URL + "/iot/tipsForWkf";
    public static final String LKM_VALUE_FAULT = BASE_URL + "/iot/faultOfWkf";
    public static final String LKM_BOILER_USAGE_TIP = BASE_URL + "/iot/tipsForguolu";
    public static final String LKM_BOILER_FAULT = BASE_URL + "/iot/faultOfguolu";
    public static final String SPLASH_SCREEN = BASE_URL + "/api/splash-screen/app";//开机闪屏接口
    /**
     * Ends in a slash for a caller-supplied segment. YEAR_REPORT_WEB on the next line instead ends
     * with an empty uuid value to be appended.
     */
    public static final String YEAR_REPORT = BASE_URL + "/uc/user/click/year/report/";//年度报告
    /**
     * Ends with uuid= and nothing after it. With a uuid of abc, the appended result ends in
     * report?uuid=abc.
     */
    public static final String YEAR_REPORT_WEB = BASE_URL + "/iot/report?uuid=";
    public static final String YEAR_WARM_REPORT = BASE_URL + "/iot/yearReport";
    //空调内机故障
    public static final String AIR_INNER_FAULT = BASE_URL + "/iot/faultOfAirConditionInner";
    public static final String LJK_WARM_USAGE_TIP = BASE_URL + "/iot/tipsWifiDinuan"; //关于御寒管家电地暖系统的统一使用技巧处理
    public static final String LJK_ELECTRIC_WARM_USAGE_TIP = BASE_URL + "/iot/tipsWifiDianDinuan "; // WiFi电暖关于使用技巧的统一处理方式
    public static final String LJK_WARM_FAULT = BASE_URL + "/iot/faultOfDinuan";    //御寒管家电地暖所有类型电暖常见故障的进入页面
    public static final String LJK_ELE_WARM_FAULT = BASE_URL + "/iot/faultOfEleFloorHeating"; //关于电地暖的统一故障排查处理方式
    public static final String LJK_XINFENG_USAGE_TIP = BASE_URL + "/iot/tipsForXinFeng";
    public static final String WULIAN_WARM_USAGE_TIP = BASE_URL + "/iot/tipsForTiot";
    public static final String LJK_AIR_FW_FAULT = BASE_URL + "/iot/faultOfAirandFloor"; //空气之星风暖品类故障介绍
    /**
     * LJK_AIR_FW_FAULT and LJK_AIR_FW_TIP form one fault and tip pair for the same category,
     * matching the pairing pattern above.
     */
    public static final String LJK_AIR_FW_TIP = BASE_URL + "/iot/tipsForAirandFloor"; // 空气之星风暖品类使用技巧
    //智能空调
    public static final String INTELLIGENCE_AIR = BASE_URL + "/api/intelligence-air";
    //智能空调开关
    public static final String INTELLIGENCE_AIR_SWITCH = BASE_URL + "/api/intelligence-air/switch";
    //APP首页
    public static final String FIRST_PAGER = BASE_URL + "/api/app/first-page";
    // 室内温湿度曲线
    public static final String STAT_REPORT = BASE_URL + "/api/indoorTem/stat/report";
    //查询设备是否绑定
    public static final String DEVICE_IS_BIND = BASE_URL + "/api/device/is-bind/";
    //APP更换换肤接口
    public static final String CHANGE_SKIN = BASE_URL + "/api/user/device/change-skin/";
    //app 封面
    public static final String ACTIVITY_CENTER_BANNER = BASE_URL + "/api/activity-center/banner";
    //设备侧边栏交互
    public static final String DEVICE_SORT = BASE_URL + "/api/user/device/device-sort";
    //用户常用设备
    public static final String DEVICE_USER_FAVOURITE = BASE_URL + "/api/user/device/user-favourite";
    public static final String ACTION_CENTER = BASE_URL + "/iot/actionCenter";
    // 推送免打扰
    public static final String PUSH_DND_GET = BASE_URL + "/api/push-dnd/get/";
    /**
     * SET_PUSH_DND_GET and UPDATE_PUSH_DND_GET extend the push-dnd path with fixed segments.
     * PUSH_DND_GET above ends in a slash and takes a caller-supplied segment instead.
     */
    public static final String SET_PUSH_DND_GET = BASE_URL + "/api/push-dnd/set";
    public static final String UPDATE_PUSH_DND_GET = BASE_URL + "/api/push-dnd/update";
    //新风机的地址
    public static final String FRESH_AIR_BIND = BASE_URL + "/api/fresh-air/bind";
    /**
     * Ends in a slash for a caller-supplied segment. Every other fresh-air constant adds a fixed
     * segment to the same prefix, so appending power, mode or speed here would produce those
     * control addresses.
     */
    public static final String FRESH_AIR_STATE = BASE_URL + "/api/fresh-air/";
    public static final String FRESH_AIR_POWER = BASE_URL + "/api/fresh-air/power";
    public static final String FRESH_AIR_MODE = BASE_URL + "/api/fresh-air/mode";
    public static final String FRESH_AIR_SPEED = BASE_URL + "/api/fresh-air/speed";
    /**
     * The only fresh-air control path besides FRESH_AIR_STATE that ends in a slash, so the caller
     * appends one more segment after filter.
     */
    public static final String FRESH_AIR_FILTER = BASE_URL + "/api/fresh-air/filter/";
    public static final String FRESH_AIR_HEAT = BASE_URL + "/api/fresh-air/heat";
    public static final String FRESH_AIR_SAVEENERGY = BASE_URL + "/api/fresh-air/saving";
    public static final String FRESH_AIR_LOCK = BASE_URL + "/api/fresh-air/lock";
    public static final String FRESH_AIR_REPORT = BASE_URL + "/api/fresh-air/stat/report";

    //天使人造接口
    public static final String ANGEL_RESET_FILTER = BASE_URL + "/api/angel/resetFilter";
    public static final String ANGEL_BIND = BASE_URL + "/api/angel/bind";
    /**
     * Unlike the other angel constants under the api path, ANGEL_FAULT points to an H5 page under
     * the iot path.
     */
    public static final String ANGEL_FAULT = BASE_URL + "/iot/useTips";
    public static final String ANGEL_CMD = BASE_URL + "/api/angel/cmd";
    /**
     * Holds the same string as ANGEL_DEVICE_DEVICEINFO near the end of the class.
     */
    public static final String ANGEL_DEVICE_INFO = BASE_URL + "/api/angel/deviceInfo";
    public static final String ANGEL_DEVICE_STATUS = BASE_URL + "/api/angel/status";
    public static final String ANGEL_REPORT = BASE_URL + "/api/angel/stat/report";

    /*------------------------------------子设备------------------------------------*/
    //获取所有设备
    public static final String SUB_DEVICE_LIST = BASE_URL + "/api/subDevice/subDeviceList";
    //保存子设备信息
    public static final String UPDATE_SUBDEVICE_INFO = BASE_URL + "/api/subDevice/updateSubDevice";
    //空气净化器相关设置 获取定时关机时间
    public static final String GET_AIR_DELAY = BASE_URL + "/api/subDevice/getDelayTime";
    //获取子设备定时信息
    public static final String GET_SUBDEVICE_INFO = BASE_URL + "/api/subDevice/getDelayTime";
    //设置定时关机时间
    public static final String SET_AIR_DELAY = BASE_URL + "/api/subDevice/setTime";
    //设置达到特定时间自动关机时间
    public static final String SET_AIR_MAX_OPEN_TIME = BASE_URL + "/api/subDevice/setMaxOpenTime";
    //获取达到特定时间自动关机时间
    public static final String GET_AIR_MAX_OPEN_TIME = BASE_URL + "/api/subDevice/getMaxOpenTime";
    //三级设备列表
    public static final String THREE_DEVICE_LIST = BASE_URL + "/api/threeDevice/list";
    //二三级设备根据类型筛选
    public static final String SUB_DEVICE_TYPE = BASE_URL + "/api/subDevice/type/";
    //查询由关联灯引起联动的设备 dinRelatedDevice
    public static final String DIN_RELATED_DEVICE = BASE_URL + "/api/din-related-device/";
    //保存关联设备
    public static final String DIN_RELATED_DEVICE_SET = BASE_URL + "/api/din-related-device/set";
    //获取空气电量接口
    public static final String GET_AIR_ELECTRIC = BASE_URL + "/api/air/stat/report";
    //获取锅炉电量接口
    public static final String GET_BOILER_ELECTRIC = BASE_URL + "/api/boiler/stat/report";
    /**
     * Sits under the user device tree, not under the sub-device tree like the constants around it,
     * despite being grouped with them.
     */
    public static final String GET_AIR_SUM_TIME = BASE_URL + "/api/user/device/subDevice/time";
    /*------------------------------------子设备------------------------------------*/

    public static final String GET_USERINFO = BASE_URL + "/uc/user/getUserInformation";
    /**
     * Holds the same string as UNBIND_WECHAT above, so unbinding and updating user information
     * reach one address.
     */
    public static final String UPDATE_USERINFO = BASE_URL + "/uc/user/update";
    //空气开关状态设置
    public static final String AIRCONDITION_DEL = BASE_URL + "/api/subDevice/airCondition/startUsing/del";
    //刷新家庭信息接口
    public static final String CURRENT_HOME = BASE_URL + "/api/home-manage/current-home";
    //消息中心
    public static final String MSG_TYPE_LIST = BASE_URL + "/api/message/typeList";
    //舒适空间配置
    public static final String CASE_CUSTOM = "https://shop.vendor.example/v2/feature/DwEymZD6BH"; //舒适空间案例配置
    /**
     * Built on BASE_URL, while CASE_CUSTOM just above is a full address on another host. Changing
     * the root moves only this one.
     */
    public static final String CASE_CUSTOM_MADE = BASE_URL + "/api/comfort-scheme";  //舒适空间定制方案
    /**
     * FEEDBACK_RECORD near the top extends this same path with the segment -record.
     */
    public static final String FEEDBACK = BASE_URL + "/uc/user/feedback";
    //版本更新
    public static final String APPVERSION = BASE_URL + "/user/device/appVersion";
    //家庭房间列表
    public static final String ROOM_LIST = BASE_URL + "/api/room/list";
    //保存房间
    public static final String SAVE_ROOM = BASE_URL + "/api/room";
    //房间排序
    public static final String ROOM_SORT = BASE_URL + "/api/room/sort";
    /**
     * ROOM_INFO, ROOM_LIST, SAVE_ROOM and ROOM_SORT all share the room prefix under the api path.
     */
    public static final String ROOM_INFO = BASE_URL + "/api/room/info";
    /**
     * Uses the is path, not the api or uc paths that every other BASE_URL constant here uses.
     */
    public static final String VOICE_CONTROL = BASE_URL + "/is/asr";
    //保存房间下设备
    public static final String SAVE_ROOM_DEVICE = BASE_URL + "/api/roomDevice";
    //房间下设备列表
    public static final String ROOM_DEVICES = BASE_URL + "/api/roomDevice/";
    //场景推荐
    public static final String SCENE_RECMD = BASE_URL + "/api/recommendScene/list";


    //客户报修
    public static final String SERVICE_ORDER = BASE_URL + "/api/customer-service/service-order";
    //设备是否在线
    public static final String DEVICE_NETWORK_STATUS = BASE_URL + "/api/device/network";
    //获取阿里oss-token
    public static final String ALIYUN_OSS_TOKEN = BASE_URL + "/uc/user/getOssToken";
    //获取设备小类型的模型图片的地址
    public static final String DEVICE_TYPE_LIST = BASE_URL + "/api/user/device/deviceTypeList";
    /**
     * Sits under the home path next to HOME_ADD, so it shares that prefix with the other home
     * constants.
     */
    public static final String MODIFY_COMFORT_MODE = BASE_URL + "/api/home/comfort";
    //获取IOT_Device信息
    public static final String IOT_DEVICE_INFO = BASE_URL + "/api/user/device/deviceInfoByIotId";
    //更新IOT_Device信息
    public static final String UPDATE_DEVICE_INFO = BASE_URL + "/api/user/device/updateDeviceInfo";
    /**
     * Holds the same string as UPDATE_DEVICE_INFO just above. The two names reach one endpoint.
     */
    public static final String DEVICE_UPDATEDEVICEINFO = BASE_URL + "/api/user/device/updateDeviceInfo";
    /**
     * A room-level path, separate from the per-device control paths under the user device tree.
     */
    public static final String BIG_SWITCH = BASE_URL + "/api/room/big-switch";//大开关
    public static final String DEVICE_SMAR_MODE_NOTIFICATION = BASE_URL + "/api/push/device";
    public static final String USER_SHARE = BASE_URL + "/uc/user/share";
    public static final String SCENE_LOG = BASE_URL + "/api/scene/log/list";
    public static final String SCENE_DETAIL = BASE_URL + "/api/scene/info";
    public static final String INCREASE_HEAT = BASE_URL + "/api/shop-activity/increase-heat";
    public static final String SLEEP_GET_THREE_DEVICES = BASE_URL + "/api/air/sleep/custom/three-devices";
    /**
     * Same string as ANGEL_DEVICE_INFO, so both names reach one angel endpoint.
     */
    public static final String ANGEL_DEVICE_DEVICEINFO = BASE_URL + "/api/angel/deviceInfo";
    /**
     * Checks status through the angel path. DEVICE_NETWORK_STATUS further up answers a similar
     * question through the generic device path.
     */
    public static final String ANGEL_IS_ONLINE = BASE_URL + "/api/angel/isOnline";  //设备是否在线
    /**
     * Kept under its own top-level api segment, not under the device or push paths.
     */
    public static final String DEVICE_OFFLINE_WARN = BASE_URL + "/api/device-downline-push";
    //智能玩法
    public static final String INTELLIGENCE_PLAY = BASE_URL + "/api/intelligence-play/app";
    //用户偏好环境值
    public static final String USER_ENVIRONMENT = BASE_URL + "/api/user-environment";
}
