/*
 * Bridges one game-facing API to one of four login and payment back ends, chosen at start-up by
 * the "Platform" key in a local properties file ("100" PLATFORM_MZB, "200" PLATFORM_WK, "300"
 * PLATFORM_BING_HE, "400" PLATFORM_SHU_GUO, anything else PLATFORM_MZB). init must run first: it
 * sets up the util classes, loads the config that fills the static sPlatfprm, and creates the
 * per-platform helpers that login, pay and the report methods use later. Each public method then
 * branches on sPlatfprm and forwards to that back end's SDK. Results come back through the SDK
 * callbacks, which turn them into the common bean types and pass them to listeners the game
 * registered on this singleton. Many branches are empty, so a call can do nothing on a given
 * platform.
 */
package com.telrevo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.binghe.sdk.listener.MenleLoginListener;
import com.binghe.sdk.listener.MenleLogoutListener;
import com.binghe.sdk.listener.MenlePayListener;
import com.binghe.sdk.listener.MenleSwitchUserListerner;
import com.binghe.sdk.model.Goods;
import com.binghe.sdk.tools.BingheSdk;
import com.telrevo.api.FirstLoadApi;
import com.telrevo.api.LoginTracker;
import com.telrevo.api.RoleApi;
import com.telrevo.api.SdkInitializer;
import com.telrevo.api.SgSdkBridge;
import com.telrevo.api.UidApi;
import com.telrevo.api.UserSession;
import com.telrevo.bean.PayStateBean;
import com.telrevo.bean.ReportBean;
import com.telrevo.bean.UserInfoBean;
import com.telrevo.bean.UserInfoMixBean;
import com.telrevo.util.ConfigUtil;
import com.telrevo.util.ContextUtil;
import com.telrevo.util.DeviceIdUtil;
import com.telrevo.util.NetworkUtil;
import com.telrevo.util.ScreenUtil;
import com.telrevo.util.SpUtil;
import com.telrevo.util.ToastUtil;
import com.telrevo.http.ValueCallBack;
import com.telrevo.service.SDKService;
import com.telrevo.ui.account.AutoLoginActivity;
import com.telrevo.ui.account.LoginActivity;
import com.telrevo.ui.pay.PayActivity;
import com.telrevo.widget.dialog.LoadingDialog;
import com.shuguo.sdk.PayParams;
import com.shuguo.sdk.SGSDK;
import com.shuguo.sdk.platform.ShuGuoInitListener;
import com.shuguo.sdk.platform.ShuGuoPlatform;
import com.shuguo.sdk.verify.UToken;
import com.wk.game.api.GameInitConfig;
import com.wk.game.api.GameSdk;
import com.wk.game.bean.PayRequest;
import com.wk.game.bean.User;
import com.wk.game.bean.WkPayResult;
import com.wk.game.exception.GameException;
import com.wk.game.listener.OnInitListener;
import com.wk.game.listener.OnLoginListener;
import com.wk.game.listener.OnLogoutLisener;
import com.wk.game.listener.OnPayListener;
import com.wk.game.listener.OnQuitListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Singleton facade over the platform SDKs. It extends the WK pay listener type so that the
 * instance itself is handed to GameSdk as the pay callback in every WK pay branch; onPaySuccess
 * and onPayFailure at the end of the class receive those results.
 */
public class KxyxSDK extends OnPayListener<WkPayResult> {

    /**
     * Default ids. initLocalConfig overwrites mGameId, mChannelId, mWkGameId and mBingHeGameId
     * with whatever the properties file returns for their keys. getGameId picks one of them by
     * platform.
     */
    private String mGameId = "";
    private String mChannelId = "";
    /**
     * Static and public, so any class can read it; no branch in this class reads it.
     */
    public static String sPayWay = "alipay";
    /**
     * Platform selector read by every dispatch method through TextUtils.equals, which handles
     * null. Being static, it is shared by all code and is set once per init by initLocalConfig;
     * until then it holds PLATFORM_MZB.
     */
    public static String sPlatfprm = "PLATFORM_MZB";
    /**
     * Numeric platform code from the config. It is appended to every platform user id handed to
     * onLoginMixListener, e.g. user "42" on PLATFORM_SHU_GUO becomes "42_400".
     */
    public static String sPlatfprmID = "100";
    /**
     * Game id sent to BingheSdk in init, in the Goods of every BING_HE payment and in the
     * role-create JSON.
     */
    private String mBingHeGameId = "100004";
    /**
     * Passed as the app id in the WK GameInitConfig and returned by getGameId on PLATFORM_WK.
     */
    private String mWkGameId = "1000000005";
    /**
     * Gates bindService, showFloatingView, hideFloatingView and unBindService on BING_HE.
     * initLocalConfig sets it from the "BingHeShowFlowView" key.
     */
    private boolean mIsBingHeShowFlowView = true;
    /**
     * Fixed notify URL given to setPayNotifyUrl in every SHU_GUO payment. On that path the
     * caller's gameApiUrl is only checked for being non-empty and is not sent.
     */
    private String URL_SHU_GUO = "http://www.sdk.payhub.example/api.php?m=public&a=together_send&platform=400";

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 初始化回调
     */
    private onInitListener mOnInitListener;
    /**
     * 登录回调
     */
    public onLoginListener mOnLoginListener;
    /**
     * 登出回调
     */
    public onLogoutListener mOnLogoutListener;

    /**
     * 支付回调
     */
    public onPayListener mOnPayListener;

    /**
     * 退出回调
     */
    private onQuitListener mOnQuitListener;

    /**
     * 资源释放回调
     */
    private onReleaseAllResourseListener mOnReleaseAllResourseListener;

    /**
     * 创建角色数据提交回调
     */
    public onCreateRoleListener mOnCreateRoleListener;

    /**
     * 等级提交回调
     */
    public onUpgradeListener mOnUpgradeListener;

    /**
     * 任意平台的登录信息
     */
    private onLoginMixListener mOnLoginMixListener;

    /**
     * 切换账号回调
     */
    private onSwitchAccount mOnSwitchAccount;


    /**
     * 是否初始化第三方sdk
     */
    public static boolean sAuth = false;

    /**
     * 单例
     */
    private static volatile KxyxSDK sInstance;
    /**
     * Created only in the PLATFORM_MZB branch of init. The MZB branches of reportCreateRole and
     * reportUpgrade use it, so those calls need init to have run on that platform.
     */
    private RoleApi mReportModel;
    /**
     * Holds the GameSdk configured in init's WK branch. Later WK calls go through
     * GameSdk.getInstace() instead of this field.
     */
    private GameSdk mGameSdk;
    /**
     * Created only in init's WK branch. WK login uses it to turn the SDK token into a uid, the WK
     * pay branches read the saved uid from it, and WK logout clears that uid.
     */
    private UidApi mWkSdkModel;

    /**
     * Public and mutable, open to any caller; no method in this class reads or writes it.
     */
    public List<Activity> mList = new ArrayList<>();


    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private KxyxSDK() {
    }

    /**
     * 单例获取方法
     *
     * @return
     */
    public static synchronized KxyxSDK getInstance() {

        // The method is synchronized as a whole, so the class lock is already held here. The inner
        // synchronized block and the second null check run under that same lock, and the first
        // call creates the single instance that every later call returns.
        if (sInstance != null)
            return sInstance;

        synchronized (KxyxSDK.class) {

            if (sInstance != null)
                return sInstance;

            sInstance = new KxyxSDK();
        }
        return sInstance;

    }

    /**
     * init reports success through this after one second on PLATFORM_MZB and PLATFORM_BING_HE
     * without checking anything. WK forwards GameSdk's code and message, and SHU_GUO forwards its
     * message on code 1 and code 2 on failure.
     */
    public interface onInitListener {
        void onInitSuccess(String message);

        void onInitFail(int code, String message);
    }

    /**
     * Common login result for all platforms. The id in UserInfoMixBean is the platform user id
     * plus "_" plus sPlatfprmID, and the token is empty on MZB.
     */
    public interface onLoginMixListener {
        void onSuccess(UserInfoMixBean userInfoMixBean);

        void onFail(String message);
    }

    public interface onLoginListener {
        void onSuccess(UserInfoBean userInfoBean);

        void onFail(String message);
    }

    /**
     * Fired by the BING_HE float-view switch callback (type 0) and by SHU_GUO's onLogout. It does
     * not receive the outcome of releaseAllResourse, which goes to onReleaseAllResourseListener.
     */
    public interface onLogoutListener {
        void onResponse();
    }

    /**
     * Fired only on PLATFORM_SHU_GUO, from the onSwitchAccount callback registered in init. The
     * bean is built the same way as a SHU_GUO login result.
     */
    public interface onSwitchAccount {
        void onResponse(UserInfoMixBean userInfoBean);

    }

    /**
     * Receives PayStateBean with state "1" paid, "0" pending or failed, "2" unpaid and "3" error
     * or cancel, as mapped by each platform's callback. It can receive null when a platform
     * reports a code that no case maps.
     */
    public interface onPayListener {
        void onResponse(PayStateBean payStateBean);
    }

    /**
     * Set through setOnQuitListener, which on some platforms calls it at once instead of waiting
     * for a quit.
     */
    public interface onQuitListener {
        void onQuitSucess(String message);

        void onQuitFail(int code, String message);
    }

    public interface onCreateRoleListener {
        void onSuccess(ReportBean reportBean);

        void onFail(String message);
    }

    public interface onUpgradeListener {
        void onSuccess(ReportBean reportBean);

        void onFail(String message);
    }

    /**
     * Receives the outcome of releaseAllResourse. MZB reports success at once, while WK and
     * BING_HE report when their logout callback fires.
     */
    public interface onReleaseAllResourseListener {
        void onReleaseSuccess(String message);

        void onReleaseFail(String message);
    }


    /**
     * 设置初始化回调
     *
     * @param onInitListener
     */
    public void setOnInitListener(onInitListener onInitListener) {
        mOnInitListener = onInitListener;
    }

    /**
     * 设置登录回调
     *
     * @param onLoginListener
     */
    private void setOnLoginListener(onLoginListener onLoginListener) {
        // Private: login() sets this for MZB, and its listener adapts UserInfoBean results into
        // the common onLoginMixListener form.
        mOnLoginListener = onLoginListener;
    }

    /**
     * 设置切换账号回调
     *
     * @param l
     */
    public void setOnSwitchAccountListener(onSwitchAccount l) {
        mOnSwitchAccount = l;
    }


    /**
     * 设置任意平台登录回调
     *
     * @param onLoginMixListener
     */
    public void setOnLoginMixListener(onLoginMixListener onLoginMixListener) {
        mOnLoginMixListener = onLoginMixListener;
    }

    /**
     * 设置登出回调
     *
     * @param onLogoutListener
     */
    public void setOnLogoutListener(onLogoutListener onLogoutListener) {
        mOnLogoutListener = onLogoutListener;
    }

    /**
     * 设置支付回调
     *
     * @param onPayListener
     */
    public void setOnPayListener(onPayListener onPayListener) {
        mOnPayListener = onPayListener;
    }

    /**
     * 设置退出回调
     *
     * @param onQuitListener
     */
    public void setOnQuitListener(onQuitListener onQuitListener) {
        // Registering the listener is also what triggers the quit result. MZB and BING_HE call
        // onQuitSucess right away, WK hands a forwarding listener to GameSdk, and SHU_GUO only
        // stores it. Call this after init, because sPlatfprm is only final once initLocalConfig
        // has run.
        mOnQuitListener = onQuitListener;
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
            if (mOnQuitListener != null) {
                mOnQuitListener.onQuitSucess("退出登录成功");
            }
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {
            // WK reports its quit outcome asynchronously. Both callbacks re-check mOnQuitListener,
            // since it may have been replaced before they fire.
            GameSdk.getInstace().setOnQuitListener(new OnQuitListener() {
                @Override
                public void onQuitFailure(int i, GameException e) {

                    if (mOnQuitListener != null) {
                        mOnQuitListener.onQuitFail(i, e.toString());
                    }
                }

                @Override
                public void onQuitSucess(String message) {

                    if (mOnQuitListener != null) {
                        mOnQuitListener.onQuitSucess("退出登录成功");
                    }

                }
            });
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {
            if (mOnQuitListener != null) {
                mOnQuitListener.onQuitSucess("退出登录成功");
            }
        }
    }

    /**
     * 设置资源释放回调
     *
     * @param onReleaseAllResourseListener
     */
    public void setOnReleaseAllResourseListener(onReleaseAllResourseListener onReleaseAllResourseListener) {
        mOnReleaseAllResourseListener = onReleaseAllResourseListener;
    }

    /**
     * 设置创建角色回调
     */
    public void setOnCreateRoleListener(onCreateRoleListener onCreateRoleListener) {
        mOnCreateRoleListener = onCreateRoleListener;
    }

    /**
     * 设置升级回调
     */
    public void setOnUpgradeListener(onUpgradeListener onUpgradeListener) {
        mOnUpgradeListener = onUpgradeListener;
    }

    /**
     * 初始化
     *
     * @param context 传活动的上下文
     */
    public KxyxSDK init(final Context context) {
        // The context is cast to Activity in the BING_HE and SHU_GUO branches, so an Activity must
        // be passed there or the cast throws. The order matters: initAllUtils runs before
        // initLocalConfig because ConfigUtil.init comes before ConfigUtil.loadProperties, and
        // initLocalConfig must finish before the branch below because it decides sPlatfprm.
        mContext = context;

        // 初始化工具类
        initAllUtils(context);
        // 初始化本地配置
        initLocalConfig();

        // MZB has no SDK to start: it reports the first load, may start ShareSDK, and posts a
        // success callback after 1000 ms. new Handler() binds to the calling thread's Looper, so
        // init has to be called on a thread that has one, such as the main thread.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
            mReportModel = new RoleApi();
            //初始化第一次上报
            new FirstLoadApi().reportFirstLoad();
            //初始化三大平台
            initThreePlatform();
            //模拟初始化
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOnInitListener != null) {
                        mOnInitListener.onInitSuccess("init success");
                    }
                }
            }, 1000);
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

            mWkSdkModel = new UidApi();
            // wkSdk 初始化
            GameInitConfig ginfo = new GameInitConfig.Builder(context).commit();
            ginfo.setAppid(mWkGameId);
            ginfo.setCid("100000");
            ginfo.LoginWindowCloseBtn(true);

            // The init callback below forwards GameSdk's code and exception message to
            // mOnInitListener.
            mGameSdk = GameSdk.setConfig(ginfo);

            mGameSdk.setOnInitLisenter(new OnInitListener() {
                @Override
                public void onInitFailure(int i, GameException e) {
                    if (mOnInitListener != null) {
                        mOnInitListener.onInitFail(i, e.getMessage());
                    }
                }

                @Override
                public void onInitSuccess(String s) {

                    if (mOnInitListener != null) {
                        mOnInitListener.onInitSuccess(s);
                    }

                }
            });

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {
            //模拟初始化
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOnInitListener != null) {
                        mOnInitListener.onInitSuccess("init success");
                    }
                }
            }, 1000);
            //do set config

            BingheSdk.getInstance().setGameId(mBingHeGameId);
            // The float view is requested with true here whatever the config flag says;
            // mIsBingHeShowFlowView only gates the later bind, show, hide and unbind calls. A
            // switch-user callback of type 0 is passed on as a logout, and other types are
            // ignored.
            BingheSdk.getInstance().setIsShowFloatview(true, new MenleSwitchUserListerner() {
                @Override
                public void callback(int type, String msg) {
                    switch (type) {
                        case 0:
                            if (mOnLogoutListener != null) {
                                mOnLogoutListener.onResponse();
                            }
                            break;
                    }
                }
            });
            // Binds the float-view service on the init Activity once the game id and float-view
            // settings are in place, if the flag allows.
            bindService((Activity) context);

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {
            // A single ShuGuoInitListener carries init, login, logout, pay and switch-account
            // results for SHU_GUO. The methods that start those actions (login, pay,
            // releaseAllResourse) only trigger them, and the outcome arrives here.
            ShuGuoPlatform.getInstance().init((Activity) context, new ShuGuoInitListener() {
                @Override
                public void onInitResult(int code, String msg) {
                    // Code 1 means success and 2 means failure; other codes are not passed on.
                    switch (code) {
                        // 初始化成功
                        case 1:
                            if (mOnInitListener != null) {
                                mOnInitListener.onInitSuccess(msg);
                            }
                            break;
                        // 初始化失败
                        case 2:
                            if (mOnInitListener != null) {
                                mOnInitListener.onInitFail(code, msg);
                            }
                            break;
                    }
                }

                @Override
                public void onLoginResult(int code, UToken uToken) {
                    // Login results from ShuGuoPlatform.login come here: code 4 builds the common
                    // bean and code 5 reports failure; other codes are dropped.
                    switch (code) {
                        // 登录成功
                        case 4:
                            if (mOnLoginMixListener != null) {
                                // Example: user id 42 on platform "400" gives the id "42_400". The
                                // game id comes from SGSDK's app id through getGameId.
                                UserInfoMixBean userInfoMixBean = new UserInfoMixBean(uToken.getUserID() + "_" + sPlatfprmID, uToken.getUsername(), sPlatfprmID, getGameId(), uToken.getToken());
                                mOnLoginMixListener.onSuccess(userInfoMixBean);
                            }
                            break;
                        // 登录失败
                        case 5:
                            if (mOnLoginMixListener != null) {
                                mOnLoginMixListener.onFail("login fail");
                            }
                            break;
                    }
                }

                @Override
                public void onLogout() {
                    if (mOnLogoutListener != null) {
                        mOnLogoutListener.onResponse();
                    }
                }

                @Override
                public void onPayResult(int code, String msg) {

                    PayStateBean payStateBean = null;

                    // SHU_GUO codes map to the common states: 10 to "1", 11 to "0", 33 to "2" and
                    // 34 to "3". Any other code leaves payStateBean null and the listener receives
                    // null.
                    switch (code) {
                        case 10:
                            payStateBean = new PayStateBean("1", "已付款");
                            break;
                        case 34:
                            payStateBean = new PayStateBean("3", "unknow error");
                            break;
                        case 33:
                            payStateBean = new PayStateBean("2", "未付款");
                            break;
                        case 11:
                            payStateBean = new PayStateBean("0", "待付款");
                            break;

                    }

                    if (mOnPayListener != null) {
                        mOnPayListener.onResponse(payStateBean);
                    }
                }

                @Override
                public void onSwitchAccount(UToken uToken) {

                    // Same bean layout as a login success, so the game can treat a switch like a
                    // fresh login.
                    if (mOnSwitchAccount != null) {
                        UserInfoMixBean userInfoMixBean = new UserInfoMixBean(uToken.getUserID() + "_" + sPlatfprmID, uToken.getUsername(), sPlatfprmID, getGameId(), uToken.getToken());
                        mOnSwitchAccount.onResponse(userInfoMixBean);
                    }
                }
            });
        }

        // Returns the singleton, which is the same object as this when the instance came from
        // getInstance.
        return sInstance;
    }

    /**
     * 初始化三大平台的sdk
     */
    private void initThreePlatform() {
        // ShareSDK is started only when the static sAuth flag was set to true before init; the
        // context is the one stored at the top of init.
        if (sAuth) {
            ShareSDK.initSDK(getContext());
        }
    }


    /**
     * 初始化本地配置
     */
    protected void initLocalConfig() {
        // The four ids take whatever getProperty returns, so a missing key leaves null in that
        // field in place of its default. The finally block warns with a toast when GameId is empty
        // or null.
        Properties properties = ConfigUtil.loadProperties();

        try {
            mGameId = properties.getProperty("GameId");
            mChannelId = properties.getProperty("ChannelId");
            mWkGameId = properties.getProperty("WkGameId");
            mBingHeGameId = properties.getProperty("BingHeGameId");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getProperty-eror", e.toString());
        } finally {
            if (TextUtils.isEmpty(mGameId)) {
                ToastUtil.showIfNotBlank("请前往配置文件填写GameId");
            }
        }
        try {
            // Maps the numeric code to the selector, e.g. "300" gives PLATFORM_BING_HE. Any other
            // value, including null, falls back to PLATFORM_MZB and resets sPlatfprmID to "100",
            // so the id suffix always matches a known platform.
            sPlatfprmID = properties.getProperty("Platform");
            if (TextUtils.equals(sPlatfprmID, "100")) {
                sPlatfprm = "PLATFORM_MZB";
            } else if (TextUtils.equals(sPlatfprmID, "200")) {
                sPlatfprm = "PLATFORM_WK";
            } else if (TextUtils.equals(sPlatfprmID, "300")) {
                sPlatfprm = "PLATFORM_BING_HE";
            } else if (TextUtils.equals(sPlatfprmID, "400")) {
                sPlatfprm = "PLATFORM_SHU_GUO";
            } else {
                sPlatfprm = "PLATFORM_MZB";
                sPlatfprmID = "100";
            }
        } catch (Exception e) {
            e.printStackTrace();
            sPlatfprm = "PLATFORM_MZB";
            sPlatfprmID = "100";
        }

        try {
            String flowView = properties.getProperty("BingHeShowFlowView");

            // A missing or empty key, or exactly "true", turns the float view on. The comparison
            // is case-sensitive, so "TRUE" or "false" turns it off.
            if (TextUtils.equals("true", flowView) || TextUtils.isEmpty(flowView)) {
                mIsBingHeShowFlowView = true;
            } else {
                mIsBingHeShowFlowView = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mIsBingHeShowFlowView = true;
            Log.e("BingHeFlowView-error", "" + e.toString());

        }
    }

    /**
     * 初始化工具类
     *
     * @param context
     */
    protected void initAllUtils(Context context) {
        // 初始化sp
        SpUtil.init(context);
        // 初始化toast
        ToastUtil.init(context);
        // 初始化context
        ContextUtil.init(context);
        // 初始化device
        DeviceIdUtil.init(context);
        // 初始化屏幕工具类
        ScreenUtil.init(context);
        //初始化net
        NetworkUtil.init(context);
        //初始化config
        ConfigUtil.init(context);
        // The last step of util setup, after ConfigUtil, so that it runs once all the util classes
        // above have the context.
        SdkInitializer.init(context);
    }


    /**
     * 显示登录页面
     */
    public void login(final Context context) {
        // MZB opens the auto-login screen only when "isAuto" is true and both the saved account
        // and password are non-empty; every other case opens the normal login screen.
        // releaseAllResourse clears "isAuto", so after a release the next login shows the full
        // screen.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
            Boolean b = (Boolean) SpUtil.get("isAuto", false);
            String account = (String) SpUtil.get("account", "");
            String pass = (String) SpUtil.get("pass", "");
            if (!b) {
                Intent loginIntent = new Intent(context, LoginActivity.class);
                context.startActivity(loginIntent);
            } else {
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pass)) {
                    Intent autoLoginIntent = new Intent(context, AutoLoginActivity.class);
                    context.startActivity(autoLoginIntent);
                } else {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(loginIntent);
                }
            }
            //设置登录回调
            KxyxSDK.getInstance().setOnLoginListener(new KxyxSDK.onLoginListener() {
                @Override
                public void onSuccess(UserInfoBean userInfoBean) {
                    // The MZB result is keyed by username rather than a numeric id, e.g. "alice"
                    // becomes "alice_100", and the token is left empty.
                    if (mOnLoginMixListener != null) {
                        UserInfoMixBean userInfoMixBean = new UserInfoMixBean(userInfoBean.getUsername() + "_" + sPlatfprmID, userInfoBean.getUsername(), sPlatfprmID, getGameId(), "");
                        mOnLoginMixListener.onSuccess(userInfoMixBean);
                    }
                }

                @Override
                public void onFail(String message) {
                    if (mOnLoginMixListener != null) {
                        mOnLoginMixListener.onFail(message);
                    }
                }
            });
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {
            // On WK this only registers the login callback with GameSdk; nothing in this method
            // opens a login window. Cancel and failure both go to onFail, with "cancel" or the
            // exception message.
            GameSdk.getInstace().setOnLoginLisener(new OnLoginListener<User>() {
                @Override
                public void onLoginCancel() {
                    if (mOnLoginMixListener != null) {
                        mOnLoginMixListener.onFail("cancel");
                    }
                }

                @Override
                public void onLoginFailure(int i, GameException e) {
                    if (mOnLoginMixListener != null) {
                        mOnLoginMixListener.onFail(e.getMessage());
                    }
                }

                @Override
                public void onLoginSuccess(final User user) {

                    // A token alone is not the user id, so the uid is fetched through UidApi while
                    // a loading dialog shows. The dialog is cancelled in both outcomes before the
                    // listener runs, and the username in the bean is empty on this platform.
                    final LoadingDialog mLoadingDialog = new LoadingDialog();
                    mLoadingDialog.show(context);
                    mWkSdkModel.fetchUidByToken(user.getToken(), new ValueCallBack<String>() {
                        @Override
                        public void onFail(String message) {
                            mLoadingDialog.cancel();
                            if (mOnLoginMixListener != null) {
                                mOnLoginMixListener.onFail(message);
                            }
                        }

                        @Override
                        public void onSuccess(String s) {
                            mLoadingDialog.cancel();
                            if (mOnLoginMixListener != null) {
                                UserInfoMixBean userInfoMixBean = new UserInfoMixBean(s + "_" + sPlatfprmID, "", sPlatfprmID, getGameId(), user.getToken());
                                mOnLoginMixListener.onSuccess(userInfoMixBean);
                            }
                        }
                    });
                }
            });
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

            // The Activity cast is required by BingheSdk. The callback code decides the result: 0
            // success, -1 error with its message, -2 cancel, and any other code failure with its
            // message.
            BingheSdk.getInstance().loginInit((Activity) context, new MenleLoginListener() {
                @Override
                public void callback(int i, String s, com.binghe.sdk.model.User user) {
                    switch (i) {
                        case 0:
                            // The user is stored in UserSession because bingHeSdkPay and the
                            // BING_HE branch of reportCreateRole read it later. A payment or role
                            // report before a successful login therefore has no user to use.
                            UserSession.setUser(user);
                            if (mOnLoginMixListener != null) {
                                UserInfoMixBean userInfoMixBean = new UserInfoMixBean(user.getUser_id() + "_" + sPlatfprmID, user.getUsername(), sPlatfprmID, getGameId(), user.getAccess_token());
                                mOnLoginMixListener.onSuccess(userInfoMixBean);
                            }
                            break;
                        case -1:
                            if (mOnLoginMixListener != null) {
                                mOnLoginMixListener.onFail(s);
                            }
                            break;
                        case -2:
                            if (mOnLoginMixListener != null) {
                                mOnLoginMixListener.onFail("cancle");
                            }
                            break;
                        default:
                            if (mOnLoginMixListener != null) {
                                mOnLoginMixListener.onFail(s);
                            }
                            break;
                    }
                }
            });
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            // Only starts the SHU_GUO login; the result arrives later in onLoginResult of the
            // listener registered in init.
            ShuGuoPlatform.getInstance().login((Activity) context);
        }
    }

    /**
     * 初始化浮动按钮
     */
    public void bindService(Activity activity) {
        // Only BING_HE has a float-view service; the other platforms do nothing. Exceptions from
        // the SDK are printed and swallowed, so a failed bind does not reach the caller.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {
            try {
                if (mIsBingHeShowFlowView) {
                    BingheSdk.getInstance().bindService(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新显示浮动按钮
     */
    public void showFloatingView() {
        // Called from onResume on BING_HE. It does nothing when the config flag turned the float
        // view off.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {
            try {
                if (mIsBingHeShowFlowView) {
                    BingheSdk.getInstance().showFloatingView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏浮动按钮
     */
    public void hideFloatingView() {
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {
            try {
                if (mIsBingHeShowFlowView) {
                    BingheSdk.getInstance().hideFloatingView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解除绑定
     */
    public void unBindService(Activity activity) {
        // Called from onDestroy on BING_HE. Exceptions are printed and not rethrown.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {
            try {

                if (mIsBingHeShowFlowView) {
                    BingheSdk.getInstance().unbindService(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 冰河sdk支付
     *
     * @param activity
     * @param amount
     * @param gameOrderSn
     * @param serverId
     * @param ext
     */
    private void bingHeSdkPay(Activity activity, String amount, String gameOrderSn, String serverId, String ext) {

        // Goods carries the game's order number, the BING_HE game id, the server and the amount as
        // given. The extension is attached only when ext is non-empty, so the overloads that pass
        // null send none.
        Goods goods = new Goods(gameOrderSn, mBingHeGameId, serverId, amount);
        if (!TextUtils.isEmpty(ext)) {
            goods.setCpExt(ext);
        }
        // Pays as the user saved in UserSession by the BING_HE login.
        BingheSdk.getInstance().payInit(activity, UserSession.getUser(), goods, new MenlePayListener() {
            @Override
            public void callback(int type, String message) {

                PayStateBean payStateBean = null;

                // BING_HE codes map as 0 to "1" paid, -1 to "0" and -2 to "3" cancel. The first
                // two also show a toast; any other code gives the listener null.
                switch (type) {
                    case 0:
                        payStateBean = new PayStateBean("1", "已付款");
                        ToastUtil.showIfNotBlank("支付成功");

                        break;
                    case -1:
                        payStateBean = new PayStateBean("0", "未付款");

                        ToastUtil.showIfNotBlank("支付失败");

                        break;
                    case -2:
                        payStateBean = new PayStateBean("3", "pay cancel");
                        break;

                }

                if (mOnPayListener != null) {
                    mOnPayListener.onResponse(payStateBean);
                }

            }
        });
    }


    /**
     * 支付
     *
     * @param amount         充值金额
     * @param goodsName      商品名称
     * @param goodsDesc      商品描述
     * @param gameOrderSn    游戏支付订单号
     * @param gameApiUrl     支付结果异步通知url
     * @param gameZone       区服名称
     * @param roleName       角色名
     * @param gameServerId   区服id
     * @param roleId         角色id
     * @param productId      商品ID
     * @param coinBalance    当前角色拥有的游戏币数量
     * @param roleLevel      角色等级
     * @param vipLevel       角色Vip等级
     */
    public void pay(Context context, String amount, String goodsName, String goodsDesc, String gameOrderSn, String gameApiUrl, String gameZone, String roleName, String gameServerId, String roleId,
                    String productId, String coinBalance, String roleLevel, String vipLevel) {

        // Checks run in order and stop at the first failure, which shows a toast and sends
        // nothing. amount must be a numeric string above zero, e.g. "0" or "-1" gets the amount
        // toast. goodsDesc is never checked, so it may be empty.
        if (TextUtils.isEmpty(amount) || Float.valueOf(amount) <= 0) {
            ToastUtil.showIfNotBlank("请重新检查充值金额");
        } else if (TextUtils.isEmpty(goodsName)) {
            ToastUtil.showIfNotBlank("请输入商品名称");
        } else if (TextUtils.isEmpty(gameOrderSn)) {
            ToastUtil.showIfNotBlank("请输入游戏支付订单号");
        } else if (TextUtils.isEmpty(gameApiUrl)) {
            ToastUtil.showIfNotBlank("请输入支付结果异步通知url");
        } else if (TextUtils.isEmpty(gameZone)) {
            ToastUtil.showIfNotBlank("请输入区服名称");
        } else if (TextUtils.isEmpty(roleName)) {
            ToastUtil.showIfNotBlank("请输入角色名");
        } else if (TextUtils.isEmpty(gameServerId)) {
            ToastUtil.showIfNotBlank("请输入区服id");
        } else if (TextUtils.isEmpty(roleId)) {
            ToastUtil.showIfNotBlank("请输入角色id");
        } else if (TextUtils.isEmpty(productId)) {
            ToastUtil.showIfNotBlank("请输入商品id");
        } else if (TextUtils.isEmpty(coinBalance)) {
            ToastUtil.showIfNotBlank("请输入当前角色拥有的游戏币数量");
        } else if (TextUtils.isEmpty(roleLevel)) {
            ToastUtil.showIfNotBlank("请输入角色等级");
        } else if (TextUtils.isEmpty(vipLevel)) {
            ToastUtil.showIfNotBlank("请输入角色vip等级");
        } else {
            // The checks above run for every platform, even where a branch does not use a field,
            // e.g. coinBalance and vipLevel on MZB.
            if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
                // MZB pays only when the "isLogin" preference is true. releaseAllResourse sets it
                // to false, so a payment after release shows the login toast.
                Boolean isLogin = (Boolean) SpUtil.get("isLogin", false);
                if (isLogin) {
                    Intent payIntent = new Intent(context, PayActivity.class);
                    payIntent.putExtra("amount", amount);
                    payIntent.putExtra("goods", goodsName);
                    payIntent.putExtra("goods_desc", goodsDesc);
                    payIntent.putExtra("game_order_sn", gameOrderSn);
                    payIntent.putExtra("game_api_url", gameApiUrl);
                    // The channel extra is fixed to "1" in every MZB pay overload. This overload
                    // sends no ext extra.
                    payIntent.putExtra("PAY_CHANNEL", "1");
                    payIntent.putExtra("game_server_id", gameServerId);
                    payIntent.putExtra("game_zone", gameZone);
                    payIntent.putExtra("role_id", roleId);
                    payIntent.putExtra("role_name", roleName);
                    context.startActivity(payIntent);
                } else {
                    ToastUtil.showIfNotBlank("请先登录");
                }
            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {
                // The uid saved by UidApi is sent with the order, and this object is passed as the
                // pay listener, so the outcome arrives in onPaySuccess or onPayFailure.
                // mWkSdkModel exists only after init on WK.
                String uid = mWkSdkModel.getSavedUid();
                PayRequest payRequest = new PayRequest.CreateWkReq()
                        .setUid(uid)
                        .setCpOrderId(gameOrderSn)
                        .setGoodsName(goodsName)
                        .setMoney(amount)
                        .setRoleId(roleId)
                        .setServerId(gameServerId)
                        .commit();
                GameSdk.getInstace().setOnPayLisener(payRequest, this);
            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

                // Passing null means no extension is set on the Goods.
                bingHeSdkPay((Activity) context, amount, gameOrderSn, gameServerId, null);

            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {
                // In this branch amount, coinBalance and roleLevel are parsed with
                // Integer.valueOf, so they must be whole-number strings. "6.5" passes the Float
                // check above; here it gets the amount toast and nothing is sent.
                try {
                    PayParams payParams = new PayParams();
                    payParams.setBuyNum(1);
                    payParams.setCoinNum(Integer.valueOf(coinBalance));
                    payParams.setExtension("");
                    payParams.setPrice(Integer.valueOf(amount));
                    payParams.setProductId(productId);
                    payParams.setProductName(goodsName);
                    payParams.setCpOrderID(gameOrderSn);
                    payParams.setProductDesc(goodsDesc);
                    payParams.setRoleId(roleId);
                    payParams.setRoleLevel(Integer.valueOf(roleLevel));
                    payParams.setRoleName(roleName);
                    payParams.setServerId(gameServerId);
                    payParams.setServerName(gameZone);
                    payParams.setVip(vipLevel);
                    // Whole-number values are required here (see the note above); the buy count is
                    // fixed at 1 and the notify URL is fixed.
                    payParams.setPayNotifyUrl(URL_SHU_GUO);
                    ShuGuoPlatform.getInstance().pay((Activity) context, payParams);
                } catch (NumberFormatException e) {
                    ToastUtil.showIfNotBlank("请重新检查充值金额");
                }
            }
        }
    }

    /**
     * 支付
     *
     * @param amount         充值金额
     * @param goodsName      商品名称
     * @param goodsDesc      商品描述
     * @param gameOrderSn    游戏支付订单号
     * @param gameApiUrl     支付结果异步通知url
     * @param gameZone       区服名称
     * @param roleName       角色名
     * @param gameServerId   区服id
     * @param roleId         角色id
     * @param productId      商品ID
     * @param coinBalance    当前角色拥有的游戏币数量
     * @param roleLevel      角色等级
     * @param vipLevel       角色Vip等级
     * @param ext            扩展参数
     */
    public void pay(Context context, String amount, String goodsName, String goodsDesc, String gameOrderSn, String gameApiUrl, String gameZone, String roleName, String gameServerId, String roleId,
                    String productId, String coinBalance, String roleLevel, String vipLevel, String ext) {

        // Same order of checks as the first overload, with one more at the end: ext must be
        // non-empty, so an empty ext gets its own toast and nothing is sent.
        if (TextUtils.isEmpty(amount) || Float.valueOf(amount) <= 0) {
            ToastUtil.showIfNotBlank("请重新检查充值金额");
        } else if (TextUtils.isEmpty(goodsName)) {
            ToastUtil.showIfNotBlank("请输入商品名称");
        } else if (TextUtils.isEmpty(gameOrderSn)) {
            ToastUtil.showIfNotBlank("请输入游戏支付订单号");
        } else if (TextUtils.isEmpty(gameApiUrl)) {
            ToastUtil.showIfNotBlank("请输入支付结果异步通知url");
        } else if (TextUtils.isEmpty(gameZone)) {
            ToastUtil.showIfNotBlank("请输入区服名称");
        } else if (TextUtils.isEmpty(roleName)) {
            ToastUtil.showIfNotBlank("请输入角色名");
        } else if (TextUtils.isEmpty(gameServerId)) {
            ToastUtil.showIfNotBlank("请输入区服id");
        } else if (TextUtils.isEmpty(roleId)) {
            ToastUtil.showIfNotBlank("请输入角色id");
        } else if (TextUtils.isEmpty(productId)) {
            ToastUtil.showIfNotBlank("请输入商品id");
        } else if (TextUtils.isEmpty(coinBalance)) {
            ToastUtil.showIfNotBlank("请输入当前角色拥有的游戏币数量");
        } else if (TextUtils.isEmpty(roleLevel)) {
            ToastUtil.showIfNotBlank("请输入角色等级");
        } else if (TextUtils.isEmpty(vipLevel)) {
            ToastUtil.showIfNotBlank("请输入角色vip等级");
        } else if (TextUtils.isEmpty(ext)) {
            ToastUtil.showIfNotBlank("请输入扩展参数");
        } else {
            if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
                Boolean isLogin = (Boolean) SpUtil.get("isLogin", false);
                if (isLogin) {
                    Intent payIntent = new Intent(context, PayActivity.class);
                    payIntent.putExtra("amount", amount);
                    payIntent.putExtra("goods", goodsName);
                    payIntent.putExtra("goods_desc", goodsDesc);
                    payIntent.putExtra("game_order_sn", gameOrderSn);
                    payIntent.putExtra("game_api_url", gameApiUrl);
                    payIntent.putExtra("PAY_CHANNEL", "1");
                    payIntent.putExtra("game_server_id", gameServerId);
                    payIntent.putExtra("game_zone", gameZone);
                    payIntent.putExtra("role_id", roleId);
                    payIntent.putExtra("role_name", roleName);
                    // The only difference from the first overload's MZB intent is the extra "ext"
                    // value.
                    payIntent.putExtra("ext", ext);
                    context.startActivity(payIntent);
                } else {
                    ToastUtil.showIfNotBlank("请先登录");
                }
            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {
                // Same as the first overload's WK request, with ext also sent as the cp custom
                // field.
                String uid = mWkSdkModel.getSavedUid();
                PayRequest payRequest = new PayRequest.CreateWkReq()
                        .setUid(uid)
                        .setCpOrderId(gameOrderSn)
                        .setGoodsName(goodsName)
                        .setMoney(amount)
                        .setCpCustom(ext)
                        .setRoleId(roleId)
                        .setServerId(gameServerId)
                        .commit();
                GameSdk.getInstace().setOnPayLisener(payRequest, this);
            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

                // ext is non-empty by the check above, so BING_HE always sets it as the Goods
                // extension here.
                bingHeSdkPay((Activity) context, amount, gameOrderSn, gameServerId, ext);

            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {
                try {
                    PayParams payParams = new PayParams();
                    payParams.setBuyNum(1);
                    payParams.setCoinNum(Integer.valueOf(coinBalance));
                    // ext goes in the extension; amount, coinBalance and roleLevel must still be
                    // whole numbers, or the NumberFormatException catch shows the amount toast.
                    payParams.setExtension(ext);
                    payParams.setPrice(Integer.valueOf(amount));
                    payParams.setProductId(productId);
                    payParams.setProductName(goodsName);
                    payParams.setCpOrderID(gameOrderSn);
                    payParams.setProductDesc(goodsDesc);
                    payParams.setRoleId(roleId);
                    payParams.setRoleLevel(Integer.valueOf(roleLevel));
                    payParams.setRoleName(roleName);
                    payParams.setServerId(gameServerId);
                    payParams.setServerName(gameZone);
                    payParams.setVip(vipLevel);
                    payParams.setPayNotifyUrl(URL_SHU_GUO);
                    ShuGuoPlatform.getInstance().pay((Activity) context, payParams);
                } catch (NumberFormatException e) {
                    ToastUtil.showIfNotBlank("请重新检查充值金额");
                }
            }
        }
    }

    /**
     * 支付
     *
     * @param amount         充值金额
     * @param gameOrderSn    游戏支付订单号
     * @param gameApiUrl     支付结果异步通知url
     * @param gameZone       区服名称
     * @param roleName       角色名
     * @param gameServerId   区服id
     * @param roleId         角色id
     * @param productId      商品ID
     * @param coinBalance    当前角色拥有的游戏币数量
     * @param roleLevel      角色等级
     * @param vipLevel       角色Vip等级
     * @param ext            扩展参数
     */
    public void pay(Context context, String amount, String gameOrderSn, String gameApiUrl, String gameZone, String roleName, String gameServerId, String roleId,
                    String productId, String coinBalance, String roleLevel, String vipLevel, String ext) {

        // Overload without goods name or description; ext is required. The checks run in the same
        // order as the others, minus the goods-name check.
        if (TextUtils.isEmpty(amount) || Float.valueOf(amount) <= 0) {
            ToastUtil.showIfNotBlank("请重新检查充值金额");
        } else if (TextUtils.isEmpty(gameOrderSn)) {
            ToastUtil.showIfNotBlank("请输入游戏支付订单号");
        } else if (TextUtils.isEmpty(gameApiUrl)) {
            ToastUtil.showIfNotBlank("请输入支付结果异步通知url");
        } else if (TextUtils.isEmpty(gameZone)) {
            ToastUtil.showIfNotBlank("请输入区服名称");
        } else if (TextUtils.isEmpty(roleName)) {
            ToastUtil.showIfNotBlank("请输入角色名");
        } else if (TextUtils.isEmpty(gameServerId)) {
            ToastUtil.showIfNotBlank("请输入区服id");
        } else if (TextUtils.isEmpty(roleId)) {
            ToastUtil.showIfNotBlank("请输入角色id");
        } else if (TextUtils.isEmpty(productId)) {
            ToastUtil.showIfNotBlank("请输入商品id");
        } else if (TextUtils.isEmpty(coinBalance)) {
            ToastUtil.showIfNotBlank("请输入当前角色拥有的游戏币数量");
        } else if (TextUtils.isEmpty(roleLevel)) {
            ToastUtil.showIfNotBlank("请输入角色等级");
        } else if (TextUtils.isEmpty(vipLevel)) {
            ToastUtil.showIfNotBlank("请输入角色vip等级");
        } else if (TextUtils.isEmpty(ext)) {
            ToastUtil.showIfNotBlank("请输入扩展参数");
        } else {
            // No goods or goods_desc extras are sent on MZB in this overload.
            if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
                Boolean isLogin = (Boolean) SpUtil.get("isLogin", false);
                if (isLogin) {
                    Intent payIntent = new Intent(context, PayActivity.class);
                    payIntent.putExtra("amount", amount);
                    payIntent.putExtra("game_order_sn", gameOrderSn);
                    payIntent.putExtra("game_api_url", gameApiUrl);
                    payIntent.putExtra("PAY_CHANNEL", "1");
                    payIntent.putExtra("game_server_id", gameServerId);
                    payIntent.putExtra("game_zone", gameZone);
                    payIntent.putExtra("role_id", roleId);
                    payIntent.putExtra("role_name", roleName);
                    payIntent.putExtra("ext", ext);
                    context.startActivity(payIntent);
                } else {
                    ToastUtil.showIfNotBlank("请先登录");
                }
            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {
                String uid = mWkSdkModel.getSavedUid();
                // WK needs a goods name, so a fixed one is sent in place of the caller's.
                PayRequest payRequest = new PayRequest.CreateWkReq()
                        .setUid(uid)
                        .setCpOrderId(gameOrderSn)
                        .setGoodsName("游戏充值")
                        .setMoney(amount)
                        .setCpCustom(ext)
                        .setRoleId(roleId)
                        .setServerId(gameServerId)
                        .commit();
                GameSdk.getInstace().setOnPayLisener(payRequest, this);
            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

                bingHeSdkPay((Activity) context, amount, gameOrderSn, gameServerId, ext);

            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {
                try {
                    PayParams payParams = new PayParams();
                    payParams.setBuyNum(1);
                    payParams.setCoinNum(Integer.valueOf(coinBalance));
                    payParams.setExtension(ext);
                    payParams.setPrice(Integer.valueOf(amount));
                    payParams.setProductId(productId);
                    // Product name and description go to SHU_GUO as empty strings, since this
                    // overload takes neither.
                    payParams.setProductName("");
                    payParams.setProductDesc("");
                    payParams.setCpOrderID(gameOrderSn);
                    payParams.setRoleId(roleId);
                    payParams.setRoleLevel(Integer.valueOf(roleLevel));
                    payParams.setRoleName(roleName);
                    payParams.setServerId(gameServerId);
                    payParams.setServerName(gameZone);
                    payParams.setVip(vipLevel);
                    payParams.setPayNotifyUrl(URL_SHU_GUO);
                    ShuGuoPlatform.getInstance().pay((Activity) context, payParams);
                } catch (NumberFormatException e) {
                    ToastUtil.showIfNotBlank("请重新检查充值金额");
                }
            }
        }
    }

    /**
     * 支付
     *
     * @param amount         充值金额
     * @param gameOrderSn    游戏支付订单号
     * @param gameApiUrl     支付结果异步通知url
     * @param gameZone       区服名称
     * @param roleName       角色名
     * @param gameServerId   区服id
     * @param roleId         角色id
     * @param productId      商品ID
     * @param coinBalance    当前角色拥有的游戏币数量
     * @param roleLevel      角色等级
     * @param vipLevel       角色Vip等级
     */
    public void pay(Context context, String amount, String gameOrderSn, String gameApiUrl, String gameZone, String roleName, String gameServerId, String roleId,
                    String productId, String coinBalance, String roleLevel, String vipLevel) {

        // Smallest overload: no goods name, no description, no ext. Validation stops at the first
        // empty field and shows its toast.
        if (TextUtils.isEmpty(amount) || Float.valueOf(amount) <= 0) {
            ToastUtil.showIfNotBlank("请重新检查充值金额");
        } else if (TextUtils.isEmpty(gameOrderSn)) {
            ToastUtil.showIfNotBlank("请输入游戏支付订单号");
        } else if (TextUtils.isEmpty(gameApiUrl)) {
            ToastUtil.showIfNotBlank("请输入支付结果异步通知url");
        } else if (TextUtils.isEmpty(gameZone)) {
            ToastUtil.showIfNotBlank("请输入区服名称");
        } else if (TextUtils.isEmpty(roleName)) {
            ToastUtil.showIfNotBlank("请输入角色名");
        } else if (TextUtils.isEmpty(gameServerId)) {
            ToastUtil.showIfNotBlank("请输入区服id");
        } else if (TextUtils.isEmpty(roleId)) {
            ToastUtil.showIfNotBlank("请输入角色id");
        } else if (TextUtils.isEmpty(productId)) {
            ToastUtil.showIfNotBlank("请输入商品id");
        } else if (TextUtils.isEmpty(coinBalance)) {
            ToastUtil.showIfNotBlank("请输入当前角色拥有的游戏币数量");
        } else if (TextUtils.isEmpty(roleLevel)) {
            ToastUtil.showIfNotBlank("请输入角色等级");
        } else if (TextUtils.isEmpty(vipLevel)) {
            ToastUtil.showIfNotBlank("请输入角色vip等级");
        } else {
            // MZB sends the same intent as the ext overload, minus the ext extra.
            if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
                Boolean isLogin = (Boolean) SpUtil.get("isLogin", false);
                if (isLogin) {
                    Intent payIntent = new Intent(context, PayActivity.class);
                    payIntent.putExtra("amount", amount);
                    payIntent.putExtra("game_order_sn", gameOrderSn);
                    payIntent.putExtra("game_api_url", gameApiUrl);
                    payIntent.putExtra("PAY_CHANNEL", "1");
                    payIntent.putExtra("game_server_id", gameServerId);
                    payIntent.putExtra("game_zone", gameZone);
                    payIntent.putExtra("role_id", roleId);
                    payIntent.putExtra("role_name", roleName);
                    context.startActivity(payIntent);
                } else {
                    ToastUtil.showIfNotBlank("请先登录");
                }
            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {
                String uid = mWkSdkModel.getSavedUid();
                PayRequest payRequest = new PayRequest.CreateWkReq()
                        .setUid(uid)
                        .setCpOrderId(gameOrderSn)
                        .setGoodsName("游戏充值")
                        .setMoney(amount)
                        .setRoleId(roleId)
                        .setServerId(gameServerId)
                        .commit();
                GameSdk.getInstace().setOnPayLisener(payRequest, this);
            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

                // null means the Goods gets no extension.
                bingHeSdkPay((Activity) context, amount, gameOrderSn, gameServerId, null);

            } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {
                try {
                    PayParams payParams = new PayParams();
                    payParams.setBuyNum(1);
                    payParams.setCoinNum(Integer.valueOf(coinBalance));
                    // The extension is empty, and the product name and description are empty
                    // below, since this overload takes none of them.
                    payParams.setExtension("");
                    payParams.setPrice(Integer.valueOf(amount));
                    payParams.setProductId(productId);
                    payParams.setProductName("");
                    payParams.setProductDesc("");
                    payParams.setCpOrderID(gameOrderSn);
                    payParams.setRoleId(roleId);
                    payParams.setRoleLevel(Integer.valueOf(roleLevel));
                    payParams.setRoleName(roleName);
                    payParams.setServerId(gameServerId);
                    payParams.setServerName(gameZone);
                    payParams.setVip(vipLevel);
                    payParams.setPayNotifyUrl(URL_SHU_GUO);
                    ShuGuoPlatform.getInstance().pay((Activity) context, payParams);
                } catch (NumberFormatException e) {
                    ToastUtil.showIfNotBlank("请重新检查充值金额");
                }
            }
        }
    }


    /**
     * 创建角色数据提交
     *
     * @param serverId
     * @param serverName
     * @param roleId
     * @param roleName
     * @param ext
     */
    public void reportCreateRole(String serverId, String serverName, String roleId, String roleName, String roleLevel, String ext) {
        // Each platform needs different data. MZB passes the arguments to RoleApi in its own order
        // (server name, server id, ext, role name, role id, level). WK does nothing. SHU_GUO sends
        // type 2 with "0" in place of the caller's ext.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
            mReportModel.reportRoleCreate(serverName, serverId, ext, roleName, roleId, roleLevel);
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {
            // Builds a four-field JSON string by concatenation, e.g. user 7, game 100004, server
            // "s1" named "one" gives
            // {"user_id":"7","game_id":"100004","game_server_id":"s1","game_server_name":"one"}.
            // It needs the UserSession user from a BING_HE login.
            String collectGameInfo = "{\"user_id\":\"" + UserSession.getUser().getUser_id() + "\",\"game_id\":\"" + mBingHeGameId + "\",\"game_server_id\":\"" + serverId + "\",\"game_server_name\":\"" + serverName + "\"}";
            BingheSdk.getInstance().collectUserGameInfo(collectGameInfo);

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            // 2: 创建角色
            SgSdkBridge.submitRoleData(2, serverId, serverName, roleId, roleName, roleLevel, "0");

        }
    }

    /**
     * 升级数据提交
     *
     * @param serverId
     * @param serverName
     * @param roleId
     * @param roleName
     * @param lev
     * @param ext
     */
    public void reportUpgrade(String serverId, String serverName, String roleId, String roleName, String lev, String ext) {
        // MZB sends the level report through RoleApi without ext; only SHU_GUO passes ext on, with
        // type 4. WK and BING_HE do nothing.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
            mReportModel.reportUpgrade(serverName, serverId, roleName, roleId, lev);
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {


        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            // 4: 角色升级
            SgSdkBridge.submitRoleData(4, serverId, serverName, roleId, roleName, lev, ext);
        }
    }

    /**
     * 进入游戏数据提交
     *
     * @param serverId
     * @param serverName
     * @param roleId
     * @param roleName
     * @param lev
     * @param ext
     */
    public void reportEnterGame(String serverId, String serverName, String roleId, String roleName, String lev, String ext) {
        // Only SHU_GUO records entering the game, as type 3 through SgSdkBridge; the other
        // platforms ignore the call.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {


        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            // 3: 进入游戏
            SgSdkBridge.submitRoleData(3, serverId, serverName, roleId, roleName, lev, ext);
        }
    }

    /**
     * 退出游戏数据提交
     *
     * @param serverId
     * @param serverName
     * @param roleId
     * @param roleName
     * @param lev
     * @param ext
     */
    public void reportQuitGame(String serverId, String serverName, String roleId, String roleName, String lev, String ext) {
        // Only SHU_GUO records the quit, as type 5; the other platforms do nothing.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {


        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            // 5: 退出游戏
            SgSdkBridge.submitRoleData(5, serverId, serverName, roleId, roleName, lev, ext);
        }
    }

    /**
     * 游戏当前Activity的生命周期回调 onStart()
     */
    public void onStart() {

        // The game's Activity lifecycle calls are forwarded to SGSDK only on SHU_GUO; this one
        // needs nothing on the other platforms.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            SGSDK.getInstance().onStart();
        }
    }

    /**
     * 游戏当前Activity的生命周期回调 onResume()
     *
     * @see Activity
     */
    public void onResume(Context context) {

        // WK gets a resume call with the context, BING_HE shows its float view again and SHU_GUO
        // forwards to SGSDK. MZB does nothing.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {
            GameSdk.getInstace().sdkResume(context);

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

            // Pairs with hideFloatingView in onPause, so the BING_HE float view shows only while
            // the game Activity is in the foreground.
            showFloatingView();

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            SGSDK.getInstance().onResume();

        }
    }

    /**
     * 游戏当前Activity的生命周期回调 onRestart()
     */
    public void onRestart() {

        // Forwarded only on SHU_GUO.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            SGSDK.getInstance().onRestart();
        }
    }

    /**
     * 游戏当前Activity的生命周期回调 onStop()
     */
    public void onStop() {

        // Forwarded only on SHU_GUO.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            SGSDK.getInstance().onStop();
        }
    }

    /**
     * 游戏当前Activity的生命周期回调 onPause()
     */
    public void onPause() {

        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

            // Hides the BING_HE float view while the game is paused; onResume shows it again.
            hideFloatingView();

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            SGSDK.getInstance().onPause();
        }
    }

    /**
     * 游戏当前Activity的生命周期回调 onDestroy()
     */
    public void onDestroy(Activity activity) {

        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

            // Unbinds the float-view service bound in init, using the Activity being destroyed.
            unBindService(activity);

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            SGSDK.getInstance().onDestroy();
        }
    }

    /**
     * 游戏当前Activity的生命周期回调 onNewIntent()
     */
    public void onNewIntent(Intent intent) {

        // The new Intent reaches SGSDK only on SHU_GUO.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            SGSDK.getInstance().onNewIntent(intent);
        }
    }

    /**
     * App Attach BaseContext
     */
    public void onAppAttachBaseContext(Application app, Context base) {
        // Forwarded whatever sPlatfprm holds, since these Application-level hooks can run before
        // init has loaded the config. The same holds for the three hooks below.
        SgSdkBridge.notifyAppAttachBaseContext(app, base);
    }

    /**
     * App Create
     */
    public void onAppCreate(Application app) {
        SgSdkBridge.notifyAppCreate(app);
    }

    /**
     * App onConfigurationChanged
     *
     * @param newConfig 更新后的配置
     */
    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        SgSdkBridge.notifyAppConfigurationChanged(app, newConfig);
    }

    /**
     * App Terminate
     */
    public void onAppTerminate() {
        SgSdkBridge.terminate();
    }

    /**
     * Activity#onRequestPermissionsResult 权限回调方法
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Permission results are forwarded to SGSDK only on SHU_GUO.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {

            SGSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Activity#onActivityResult 回调方法
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the Activity lifecycle hooks, this forwards to SGSDK on every platform without
        // checking sPlatfprm.
        SGSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获得接口版本号
     *
     * @return
     */
    public String getVersion() {
        // Fixed version strings, except WK, which asks GameSdk for its own version. An unknown
        // selector gets the same string as MZB.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
            return "2.1.7";
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {
            return GameSdk.getInstace().getSdkVersion();
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {
            BingheSdk.getInstance();
            return "20170627";
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {
            return "2.1.7";
        } else {
            return "2.1.7";
        }
    }

    /**
     * 获得channnel id
     *
     * @return
     */
    public String getChannelId() {
        return mChannelId;
    }

    /**
     * 获得game id
     *
     * @return
     */
    public String getGameId() {

        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
            return mGameId;
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {
            return mWkGameId;
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {
            return mBingHeGameId;
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {
            // The SHU_GUO id is SGSDK's numeric app id converted to a string, not a value from the
            // properties file.
            return String.valueOf(SGSDK.getInstance().getAppID());
        } else {
            return mGameId;
        }

    }


    /**
     * 获取context对象
     *
     * @return context对象
     */
    public Context getContext() {
        // The context stored by init, or null before init. initThreePlatform and the MZB branch of
        // releaseAllResourse use it rather than any context passed in.
        return this.mContext;
    }

    /**
     * 获取wk支付的结果
     *
     * @param msg 支付的结果
     */
    @Override
    public void onPaySuccess(WkPayResult msg) {
        ToastUtil.showIfNotBlank(msg.toString() + "");

        // When a listener is set, WK code 1 maps to "1" paid, 0 to "0" with a failure toast, and
        // any other code to "3" carrying the SDK's pay result text.
        if (msg != null) {

            if (mOnPayListener != null) {

                PayStateBean payStateBean = null;

                if (msg.getCode() == 1) {
                    payStateBean = new PayStateBean("1", "已付款");
                    ToastUtil.showIfNotBlank("支付成功");
                } else if (msg.getCode() == 0) {
                    payStateBean = new PayStateBean("0", "待付款");
                    ToastUtil.showIfNotBlank("支付失败");
                } else {
                    payStateBean = new PayStateBean("3", msg.getPayResult());

                    ToastUtil.showIfNotBlank("支付失败");

                }

                mOnPayListener.onResponse(payStateBean);

            }

        } else {
            ToastUtil.showIfNotBlank("支付失败");
            if (mOnPayListener != null) {
                mOnPayListener.onResponse(new PayStateBean("3", msg.getPayResult()));
            }
        }
    }

    /**
     * 获得wk的支付失败结果
     *
     * @param code 错误代码
     * @param e    异常类
     */
    @Override
    public void onPayFailure(int code, GameException e) {
        // WK failures always reach the listener as state "3" with the exception message.
        ToastUtil.showIfNotBlank("支付失败");
        if (mOnPayListener != null) {
            mOnPayListener.onResponse(new PayStateBean("3", e.getMessage()));
        }
    }

    /**
     * 在注销后释放sdk资源
     */
    public void releaseAllResourse(Context context) {

        // MZB release is local: it stops the SDK service if its instance exists, clears the login
        // flags, adds the session's play time and reports success at once. The context parameter
        // is not used in this branch.
        if (TextUtils.equals(sPlatfprm, "PLATFORM_MZB")) {
            try {
                if (SDKService.getInstance() != null) {
                    getContext().stopService(new Intent(getContext(), SDKService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing "isLogin" makes the MZB pay methods refuse until the next login, and
            // clearing "isAuto" makes the next login open the full login screen.
            SpUtil.put("isLogin", false);
            SpUtil.put("isAuto", false);
            Boolean isNoticed = (Boolean) SpUtil.get("IS_NOTICED", false);
            if (!isNoticed) {
                int time = (int) SpUtil.get("TIME", 0);
                // Adds this session's seconds to the stored total unless "IS_NOTICED" is set.
                // Example: TIME 120, LoginTracker.startTime 1000 and now 1300 s give 120 + 300 =
                // 420.
                time += (int) (System.currentTimeMillis() / 1000) - LoginTracker.startTime;
                SpUtil.put("TIME", time);
            }
            if (mOnReleaseAllResourseListener != null) {
                mOnReleaseAllResourseListener.onReleaseSuccess("relsase success");
            }
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_WK")) {

            // WK release is a GameSdk logout; the outcome reaches the release listener from the
            // callback.
            GameSdk.getInstace().logout(new OnLogoutLisener() {
                @Override
                public void onLogoutFailure(int i, GameException e) {

                    if (mOnReleaseAllResourseListener != null) {
                        mOnReleaseAllResourseListener.onReleaseFail(e.getMessage());
                    }

                }

                @Override
                public void onLogoutSuccess(String s) {
                    if (mOnReleaseAllResourseListener != null) {
                        mOnReleaseAllResourseListener.onReleaseSuccess(s);
                    }

                    // Clearing the saved uid after logout means a later WK payment sends no uid
                    // from this session.
                    mWkSdkModel.clearSavedUid();

                }
            });

        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_BING_HE")) {

            try {
                // The BING_HE logout needs an Activity, so context is cast. Code 0 reports success
                // with the SDK message and -1 reports "error"; other codes send nothing.
                BingheSdk.getInstance().logout((Activity) context, new MenleLogoutListener() {
                    @Override
                    public void callback(int i, String s) {
                        switch (i) {
                            // 登出成功
                            case 0:
                                if (mOnReleaseAllResourseListener != null) {
                                    mOnReleaseAllResourseListener.onReleaseSuccess(s);
                                }
                                break;
                            // 登出失败
                            case -1:
                                if (mOnReleaseAllResourseListener != null) {
                                    mOnReleaseAllResourseListener.onReleaseFail("error");
                                }
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                // An exception from the SDK call is logged and reported to the release listener as
                // a failure, rather than thrown to the game.
                e.printStackTrace();
                Log.e("release_error-binghe", "" + e.toString());
                if (mOnReleaseAllResourseListener != null) {
                    mOnReleaseAllResourseListener.onReleaseFail("error");
                }
            }
        } else if (TextUtils.equals(sPlatfprm, "PLATFORM_SHU_GUO")) {
            // Only starts the SHU_GUO logout. Its result reaches mOnLogoutListener through
            // onLogout in the init listener, not the release listener.
            ShuGuoPlatform.getInstance().logout();

        }
    }

}
