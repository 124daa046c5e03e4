/*
 * Runs the startup screen that loadInit opens with the cid and appid taken from a GameInitConfig.
 * onCreate stores the appid, builds the views and preferences, then compares the app version with
 * the server's. A newer server version opens an update dialog; otherwise InitFinishRunnable is
 * posted on handler1 to finish the screen after initInterval. The first run, with isFirstRun
 * missing or true, wipes the storage root and starts FirstRunThread; later runs check whether the
 * html5 package needs downloading. Every path that shows a dialog removes the pending runnable
 * from handler1 so the screen waits, and the dialog listeners then finish the activity.
 */
package com.wk.game.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wk.game.api.DBApi;
import com.wk.game.api.GameInitConfig;
import com.wk.game.listener.onDoubleClickListener;
import com.wk.game.util.DialogUtil;
import com.wk.game.util.DownloadUtil;
import com.wk.game.util.FileUtil;
import com.wk.game.util.FloatPermissionUtil;
import com.wk.game.util.NetworkUtil;
import com.wk.game.util.ResourceHelper;
import com.wk.game.util.SystemUtils;
import com.wk.game.util.UpdateUtil;
import com.wk.game.util.storage.StoragePath;

import java.io.File;
import java.io.IOException;

/**
 * 初始化类
 * 获取html5更新包路径进行解压，添加版本更新功能
 */

public class InitActivity extends Activity {
	private static final String CODE_APPID = "appid";
	private static final String CODE_CID = "cid";
	private static final String INIT_URL = "init_url";

	public static InitActivity instance;
	/**
	 * Delay in milliseconds, 1500, before the screen finishes itself when no app update is found.
	 */
	private static long initInterval = 1500L;
	private ImageView ivInit, ivPoint;
	private TextView tvVersionCode;

	private String url;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private String cid;
	private String appid;

	private DialogUtil.OnDialogClickListener onConfirmUpdateLisener = new ConfirmUpdateListener(this);

	private DialogUtil.OnDialogClickListener onCancelUpdateLisener = new CancelUpdateListener(this);

	Handler myHandler = new Handler();
	TextView tvInitText;
	/**
	 * Posts and removes the self-finishing runnable; removing it here is how each dialog keeps the
	 * screen open.
	 */
	private Handler handler1 = new Handler();
	private Runnable runnable = new InitFinishRunnable(this);

	public static void loadInit(Context context, GameInitConfig config) {
		Intent intent = new Intent(context, InitActivity.class);
		intent.putExtra(CODE_CID, config.getCid());
		intent.putExtra(CODE_APPID, config.getAppid());
		context.startActivity(intent);
	}

	/**
	 * 本地不存在 dist.zip 时，从内置资源复制到存储目录并解压
	 */
	final void copyFileToSDCard() {
		// dist.zip is copied and unzipped only when it is absent, so an existing archive is never
		// extracted again here; editor must already be set up by initView.
		String url1 = StoragePath.getRootDir(this) + "/dist.zip";
		if (!FileUtil.exists(url1)) {
			FileUtil.copyAssetFile(this, "dist.zip", StoragePath.getRootDir(this), "dist.zip");
			try {
				FileUtil.unzip(this, "dist.zip", StoragePath.getRootDir(this), true);
			} catch (IOException e) {
				e.printStackTrace();
				// the next start clears the folder and copies and unzips again
				editor.putBoolean("isFirstRun", true).commit();
			}
		}
	}

	/**
	 * 双击显示 appid、cid、token 及 sdk_version、app_version、html5_version
	 */
	final void doubleClickShow() {
		// Cancels the pending automatic finish so the info dialog stays until its OK button
		// finishes the activity.
		handler1.removeCallbacks(runnable);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("appid=" + appid
				+ "\ncid=" + cid
				+ "\ntoken=" + DBApi.getInstance().readToken(this)
				+ "\nsdk_version=" + SystemUtils.getSdkVersion()
				+ "\napp_version=" + SystemUtils.getVersionName(this)
				+ "\nhtml5_version=" + SystemUtils.getHtml5Version(this));
		builder.setPositiveButton("确定", new ExitConfirmListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * 判断是否为wifi网络，弹出下载框，下载最新包
	 */
	final void downLoad() {
		// On a non-wifi network the user must confirm first; choosing cancel leaves the screen
		// open without downloading.
		boolean isWifi = NetworkUtil.isWifi(getApplicationContext());
		if (!isWifi) {
			new AlertDialog.Builder(this)
					.setTitle("提醒")
					.setMessage("当前不是在wifi网络下,确定继续下载吗？")
					.setPositiveButton("确定", new WifiDownloadListener(this))
					.setNegativeButton("取消", null).show();
		} else {
			// On wifi the download starts at once and this screen closes.
			new UpdateUtil().startDownload(this);
			finish();
		}
	}

	/**
	 * 本地 html5 版本低于服务端版本时下载更新包
	 */
	final void initHtmlUpData() {
		// Without version.txt nothing is compared and no download starts.
		String fileUrl1 = StoragePath.getRootDir(this) + "/version.txt";
		if (FileUtil.exists(fileUrl1)) {
			// The local file version and the stored server version both go through parseVersion;
			// only a strictly lower local value triggers a fresh dist.zip download into the
			// storage root, and an equal or higher value leaves the files as they are.
			long version = UpdateUtil.parseVersion(FileUtil.readText(fileUrl1)
					.trim());
			String version1 = DBApi.getInstance().readHtmlVersion(this)
					.trim();
			long version2 = UpdateUtil.parseVersion(version1);
			if (version < version2) {
				String url1 = DBApi.getInstance().readZipDownloadUrl(this);
				DownloadUtil.download(this, url1,
						StoragePath.getRootDir(this), "dist.zip");
			}
		}
	}

	private void initView() {
		tvVersionCode = (TextView) findViewById(ResourceHelper
				.getViewId("tv_version"));
		tvVersionCode.setText(SystemUtils.getSdkVersion());
		ivPoint = (ImageView) findViewById(ResourceHelper
				.getViewId("iv_point"));
		ivInit = (ImageView) findViewById(ResourceHelper
				.getViewId("iv_init"));
		tvInitText = (TextView) findViewById(ResourceHelper
				.getViewId("tv_init_text"));

		// Starts the frame animation of the loading-dots background, which must be an
		// AnimationDrawable or the cast fails.
		AnimationDrawable ad = (AnimationDrawable) ivPoint.getBackground();
		ad.start();

		// Portrait uses the vertical logo; any other orientation uses the horizontal one.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			ivInit.setImageResource(ResourceHelper.getDrawableId("init_vertical_logo"));
		} else {
			ivInit.setImageResource(ResourceHelper.getDrawableId("init_traverse_logo"));
		}

		// The preferences and editor created here are used by onCreate's first-run check and by
		// copyFileToSDCard, so initView must run before either.
		sharedPreferences = this.getSharedPreferences("share",
				MODE_PRIVATE);// 创建存储配置参数
		editor = sharedPreferences.edit();

		// A double tap on the version text opens the diagnostic dialog.
		tvVersionCode.setOnTouchListener(new onDoubleClickListener(
				new DoubleClickShowCallback(this)));

	}

	private void openAuthorizePage() {
		// Cancels the finish posted by updataVersionRequest, which runs earlier in onCreate, so
		// the screen does not close under the permission dialog; both buttons finish the screen.
		handler1.removeCallbacks(runnable);// 切断handler1
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("悬浮窗权限未获取");
		builder.setMessage("你的手机没有授权浮窗权限，悬浮窗不能正常使用");
		builder.setPositiveButton("开启悬浮窗", new OpenFloatWindowPermissionListener(this));

		builder.setNegativeButton("跳过", new SkipFloatWindowListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * Optional-update dialog; it and showAlert1 differ only in the final flag passed to
	 * DialogUtil, which is true here.
	 */
	private void showAlert() {
		DialogUtil.showDialog(InitActivity.this, "发现新版本，是否更新！", "", "确定更新", "取消",
				onConfirmUpdateLisener, onCancelUpdateLisener, true);
	}

	/**
	 * Forced-update dialog, passing false as the final flag.
	 */
	private void showAlert1() {
		DialogUtil.showDialog(InitActivity.this, "发现新版本，是否更新！", "",
				"确定更新", "取消", onConfirmUpdateLisener, onCancelUpdateLisener, false);
	}

	/**
	 * 检查应用版本更新
	 */
	private void updataVersionRequest() {
		// 服务器返回的最新版本号

		String update_version = DBApi.getInstance().readVersion(
				getApplicationContext());
		int is_force = DBApi.getInstance().readForce(getApplicationContext());
		int update_version1 = UpdateUtil.parseVersion(update_version);
		String nowVersion = SystemUtils.getPkgInfo(
				getApplicationContext()).versionName;
		int nowVersion1 = UpdateUtil.parseVersion(nowVersion);
		// When the parsed server version is higher, a dialog is shown and nothing is posted, so
		// the screen stays until the update listeners act; readForce equal to 1 picks the forced
		// dialog, and any other value picks the optional one.
		if (update_version1 > nowVersion1) {
			if (is_force == 1) {
				// 有更新版本并且是强制更新
				showAlert1();
				tvInitText.setText("正在检查更新...");
			} else {
				showAlert();
				tvInitText.setText("正在检查更新...");
			}
		} else {
			// With an equal or lower server version, the screen finishes itself after
			// initInterval.
			handler1.postDelayed(runnable, initInterval);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag and the no-title request come before setContentView, as window
		// features must be requested before content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceHelper.getLayoutId("activity_init"));
		url = getIntent().getStringExtra(INIT_URL);
		cid = getIntent().getStringExtra(CODE_CID);
		appid = getIntent().getStringExtra(CODE_APPID);
		DBApi.getInstance().saveAppId(this, appid);
		instance = this;
		initView();
		// Runs before the first-run and permission checks, so its finish timer is already pending
		// when openAuthorizePage cancels it.
		updataVersionRequest();
		/**
		 * 首次运行时清空存储目录并在后台线程中处理
		 */
		if (sharedPreferences.getBoolean("isFirstRun", true)) {
			editor.putBoolean("isFirstRun", false);
			editor.commit();
			File file2 = new File(StoragePath.getRootDir(this));
			FileUtil.deleteFile(file2);
			new FirstRunThread(this).start();
		} else {
			initHtmlUpData();
		}
		// 悬浮窗权限检测
		if (DBApi.getInstance().readDisplayStatus(this) == 1) {
			if (!FloatPermissionUtil.hasPermission(this)) {
				openAuthorizePage();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the pending finish so it cannot run against a destroyed screen.
		handler1.removeCallbacks(runnable);
		super.onDestroy();
	}
}
