/*
 * Bridges the Lua game and a login, payment and reporting SDK. Lua calls these static methods with
 * a callback handle, and most of them store it in _luaFunc and post the SDK call to the UI thread.
 * SDK listeners later answer through recallLua, which queues the Lua call on the GL thread and
 * then releases the handle. initPlatform must run first, because it sets the shared activity and
 * SDK instance that login, pay, the lifecycle hooks and others use. Logout and account-switch
 * events raised by the SDK go to a separate handle set by goubleLogout.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.PayStateBean;
import com.telrevo.bean.ReportBean;
import com.telrevo.bean.UserInfoMixBean;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PlatformMzb {
	private static final String TAG = "JNI_GameSdk";

	private static KxyxSDK instance;


	private static Activity _gameActivity = null;

	/**
	 * Only one pending callback is held. Each request replaces it, and an answer goes to whichever
	 * handle is stored when that answer arrives.
	 */
	private static  int 			  _luaFunc = 0;
	/**
	 * Set by goubleLogout and read by recallLuaGouble. It stays 0 until goubleLogout is called.
	 */
	private static  int 			  _luaFuncLogout = 0;// 挤下线


	public static void setLuaFunc(int luaFunc){
		Log.e(TAG, "setLuaFunc calling...luaFunc=" + luaFunc);
		_luaFunc = luaFunc;
	}

	/**
	 * Captures _luaFunc now, not when the runnable runs, so a later setLuaFunc does not redirect
	 * this answer. The call and the release both happen on the GL thread through queueEvent. After
	 * release the handle no longer refers to the function, so Lua passes a fresh handle with each
	 * request.
	 */
	public static void recallLua(String data){
		class LuaRunnable implements Runnable {
			public int luaFunc;
			public String data;
			public LuaRunnable(int lf,String dt){
				this.luaFunc = lf;
				this.data = dt;
			}
			public void run(){
				try{
					Log.e(TAG, "recallLua calling...luaFunc="+this.luaFunc);
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(this.luaFunc, this.data);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(this.luaFunc);
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG,e.getMessage(),e);
				}
			}
		}
		LuaRunnable r = new LuaRunnable(_luaFunc,data);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(r);
	}

	/**
	 * Works like recallLua but uses _luaFuncLogout and releases it too, so a further SDK logout or
	 * switch event reaches Lua only after goubleLogout registers a new handle.
	 */
	public static void recallLuaGouble(String data){
		class LuaRunnable implements Runnable {
			public int luaFunc;
			public String data;
			public LuaRunnable(int lf,String dt){
				this.luaFunc = lf;
				this.data = dt;
			}
			public void run(){
				try{
					Log.e(TAG, "recallLua calling...luaFunc="+this.luaFunc+";data="+this.data);
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(this.luaFunc, this.data);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(this.luaFunc);
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG,e.getMessage(),e);
				}
			}
		}
		LuaRunnable r = new LuaRunnable(_luaFuncLogout,data);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(r);
	}


	/**
	 * Calls a Lua global by name rather than through a handle, so nothing is released and the call
	 * can repeat any number of times.
	 */
	public static void javaCallLuaFunc(final String luaFunctionName, final String value){
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				try{
					Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName=" +luaFunctionName+";value="+value);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName,value);
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG,e.getMessage(),e);
				}
			}
		});
	}

	/**
	 * Builds a dialog, so it must run on the UI thread. The dialog is not cancelable, so its
	 * button, which calls Lua's switchAccount global with an empty value, is the only way out.
	 */
	public static void changeAccountTip(){
		AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
		ab.setMessage("请重新登录游戏！");
		ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				javaCallLuaFunc("switchAccount", "");
			}
		});
		ab.setCancelable(false);
		ab.show();
	}


	/**
	 * finish is only requested; System.exit(0) then ends the whole process at once.
	 */
	public static void destroyGame(){
		_gameActivity.finish();
		System.exit(0);
	}



	public static Activity getGameActivity(){
		return _gameActivity;
	}

	/**
	 * The activity is stored before init because the SDK and all later calls use it. If init
	 * throws, the error is only logged and instance keeps its earlier value.
	 */
	public static void initPlatform(Activity gameActivity){
		_gameActivity = gameActivity;
		try {
			instance = KxyxSDK.getInstance().init( _gameActivity);

			// Init results are only logged and are never passed to Lua.
			instance.setOnInitListener(new KxyxSDK.onInitListener() {
				@Override
				public void onInitSuccess(String key) {
					Log.e("onInitSuccess",key);
				}

				@Override
				public void onInitFail(int errorCode, String errorMessage) {
					Log.e("onInitFail",""+errorCode);
				}
			});



		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}


	/**
	 * Replaces the activity used for dialogs, UI-thread posts and SDK calls without initialising
	 * the SDK again.
	 */
	public static void setCurrentActivity(Activity gameActivity){
		Log.e(TAG, "setCurrentActivity calling...");
		_gameActivity = gameActivity;
	}

	/**
	 * 登录
	 */
	public static void login(final int luaFunc){
		Log.e(TAG, "login calling...");
		// The Lua handle is stored inside the UI-thread runnable, not at call time, so a call
		// posted later can overwrite it first.
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "login run calling...");
					PlatformMzb.setLuaFunc(luaFunc);

					instance.login(_gameActivity);
					// The listeners are set after login starts, and each call to login sets them
					// again, replacing the earlier ones.
					instance.setOnLoginMixListener(new KxyxSDK.onLoginMixListener() {

						@Override

						public void onSuccess(UserInfoMixBean userInfoMixBean) {

							String token=userInfoMixBean.getToken();
							String appid=userInfoMixBean.getUid();
							String userName=userInfoMixBean.getUsername();

							// Empty fields become "1". For example, uid "42", token "", platform
							// 3, name "bob" and game 7 give "success|42|1|3|bob|7".
							if ("".equals(token)){token="1";}
							if ("".equals(appid)){appid="1";}
                            if ("".equals(userName)){userName="1";}
                            String ret = "success|"+appid+"|"+token+"|"+userInfoMixBean.getPlatformId()+"|"+userName+"|"+userInfoMixBean.getGameId();
							Log.e(TAG, "===========login-onSuccess");
							PlatformMzb.recallLua(ret);
						}

						@Override
						public void onFail(String s) {
							Log.e(TAG, "onFail" + s);
							PlatformMzb.recallLua("faild");
						}
					});

					// Logout and account switch both send "logout" through the separate handle, so
					// Lua cannot tell them apart.
					instance.setOnLogoutListener(new KxyxSDK.onLogoutListener() {
						@Override
						public void onResponse() {
							PlatformMzb.recallLuaGouble("logout");
							Log.e(TAG, "===========setOnLogoutListener");
						}
					});

					instance.setOnSwitchAccountListener(new KxyxSDK.onSwitchAccount() {
						@Override
						public void onResponse(UserInfoMixBean userInfoMixBean) {
							PlatformMzb.recallLuaGouble("logout");
							Log.e(TAG, "===========setOnSwitchAccountListener");
						}
					});

				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG,e.getMessage(),e);
				}
			}
		});
	}


	/**
	 * 切换账号
	 */
	public static void switchAccount(final int luaFunc){
		Log.e(TAG, "switchAccount calling...");
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "switchAccount run calling...");
					PlatformMzb.setLuaFunc(luaFunc);
					// 切换账号: log out, then log in again; login answers Lua
					instance.releaseAllResourse(_gameActivity);
					// login posts its own runnable, so the new login starts after this one
					// finishes and stores the same handle again.
					PlatformMzb.login(luaFunc);
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG,e.getMessage(),e);
				}
			}
		});
	}

	public static void logout(final int luaFunc) {
		Log.e(TAG, "logout calling..."+"luaFunc="+luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "logout run calling...");
					PlatformMzb.setLuaFunc(luaFunc);
					// 注销: the answer reaches Lua once, then the listener is dropped
					instance.setOnReleaseAllResourseListener(new KxyxSDK.onReleaseAllResourseListener() {
						@Override
						public void onReleaseSuccess(String s) {
							instance.setOnReleaseAllResourseListener(null);
							PlatformMzb.recallLua("logout");
						}

						@Override
						public void onReleaseFail(String s) {
							instance.setOnReleaseAllResourseListener(null);
							PlatformMzb.recallLua("faild");
						}
					});
					// The release starts only after the listener is set, so its answer cannot
					// arrive before anyone is listening.
					instance.releaseAllResourse(_gameActivity);
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG,e.getMessage(),e);
				}
			}
		});
	}

	public static void pay(final int luaFunc,final String orderId,final String money,final String uid,
						   final String roleName,final String serverId,final String serverName, final String goodName,
						   final String cash,final String lv,final String vip,final String payUrl) {
		Log.e(TAG, "pay calling...");
		Log.e(TAG,"luaFunc="+luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "pay run calling..."+payUrl);
					PlatformMzb.setLuaFunc(luaFunc);


					instance.pay(_gameActivity,money,goodName,goodName,orderId, "1",serverName,roleName,serverId,uid, money, cash,lv,vip, orderId);
					// The listener ignores payStateBean, so Lua always receives "back" and learns
					// only that payment returned, not whether it succeeded.
					instance.setOnPayListener(new KxyxSDK.onPayListener() {
						@Override
						public void onResponse(PayStateBean payStateBean) {
							PlatformMzb.recallLua("back");
						}
					});

				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG,e.getMessage(),e);
				}
			}
		});
	}



	/**
	 * 进入游戏上传数据
	 */
	public static void submitLoginInfo(String action,String roleId,String roleName,String serverId,String serverName,String lv) {

		// Runs on the caller's thread and uses no Lua callback, so results are only logged. Any
		// action other than levelUp or createRole counts as entering the game, and a null action
		// throws a NullPointerException.
		if (action.equals("levelUp")) {

			instance.reportUpgrade(serverId,serverName,roleId,roleName,lv,"0000");
			instance.setOnUpgradeListener(new KxyxSDK.onUpgradeListener() {
				@Override
				public void onSuccess(ReportBean reportBean) {
					Log.e("onSuccess",""+reportBean.toString());
				}

				@Override
				public void onFail(String s) {
					Log.e("onFail",""+s);
				}
			});

		} else if (action.equals("createRole"))

		{

			instance.reportCreateRole(serverId,serverName,roleId,roleName,lv,"0000");
			instance.setOnCreateRoleListener(new KxyxSDK.onCreateRoleListener() {
				@Override
				public void onSuccess(ReportBean reportBean) {
					Log.e("onSuccess",""+reportBean.toString());
				}

				@Override
				public void onFail(String s) {
					Log.e("onFail",""+s);
				}
			});


		} else {

			// No listener is set for this report.
			instance.reportEnterGame(serverId,serverName,roleId,roleName,lv,"0000");

		}

	}

	/**
	 * Same flow as logout, but it answers "success" instead of "logout" and does not end the
	 * process itself.
	 */
	public static void exitGame(final int luaFunc) {
		Log.e(TAG, "exit calling...");
		Log.e(TAG,"luaFunc="+luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "exitGame run calling...");
					PlatformMzb.setLuaFunc(luaFunc);
					// the answer reaches Lua once, then the listener is dropped
					instance.setOnReleaseAllResourseListener(new KxyxSDK.onReleaseAllResourseListener() {
						@Override
						public void onReleaseSuccess(String s) {
							Log.e("onReleaseSuccess",s);
							instance.setOnReleaseAllResourseListener(null);
							PlatformMzb.recallLua("success");
						}

						@Override
						public void onReleaseFail(String s) {
							Log.e("onReleaseFail",s);
							instance.setOnReleaseAllResourseListener(null);
							PlatformMzb.recallLua("faild");
						}
					});
					instance.releaseAllResourse(_gameActivity);
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG,e.getMessage(),e);
				}
			}
		});
	}


	/**
	 * Only stores the handle. recallLuaGouble uses it once and then releases it.
	 */
	public static void goubleLogout(final int luaFunc) {
		Log.e(TAG, "login calling...");
		_luaFuncLogout = luaFunc;
	}


	/**
	 * The lifecycle hooks forward to the SDK. The activity must call them, and only after
	 * initPlatform has set instance.
	 */
	public static void onStart() {
		instance.onStart();
	}

	public static void onStop() {
		instance.onStop();
	}

	public static void onNewIntent(Intent intent) {
		instance.onNewIntent(intent);
	}

	public static void onResume() {
		instance.onResume(_gameActivity);
	}

	/**
	 * Pausing only hides the SDK's floating view.
	 */
	public static void onPause() {
		instance.hideFloatingView();
	}

	public static void onDestroy() {
		instance.unBindService(_gameActivity);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		instance.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hides the floating view and unbinds the service, as onPause and onDestroy do, but does not
	 * finish the activity.
	 */
	public static void onBackPressed(){
		instance.hideFloatingView();
		instance.unBindService(_gameActivity);
	}


}
