/*
 * Keeps a draggable overlay window holding a logo and a collapsible four-entry menu; each entry
 * finishes the activities in the SDK's shared list and opens its screen in a new task.
 * onStartCommand builds the window and starts a once-a-second check that shows the overlay only
 * while this package's process is foreground or visible and the top activity does not end in one
 * of four excluded name suffixes. FloatTouchListener handles the logo: moves drag the window, a
 * release within 1.5 pixels of the press toggles the menu, and other releases snap the window to
 * the nearest edge. Five seconds after a release with no further touch, the logo is docked half
 * off the left or right edge at half opacity. Window position lives in the shared layoutParams,
 * while dockSide and dockedRight tell toggleMenu where to place the opened menu.
 */
package com.telrevo.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import com.telrevo.KxyxSDK;
import com.telrevo.common.RegisterFlags;
import com.telrevo.util.ClickIntervalUtil;
import com.telrevo.util.ResourceDateUtil;
import com.telrevo.util.ScreenUtil;
import com.telrevo.util.SpUtil;
import com.telrevo.ui.account.CustomerServiceCenterActivity;
import com.telrevo.ui.gift.MyGiftBagActivity;
import com.telrevo.ui.mine.UserCenterActivity;
import com.telrevo.ui.pay.GameRechargeActivity;

public class SDKService extends Service {
    /**
     * Set in onStartCommand and cleared in onDestroy, so getInstance returns null before the first
     * start and after destruction.
     */
    private static SDKService instance;

    /**
     * Static and reassigned on every createFloatView call, so it refers to the logo of the most
     * recently inflated overlay.
     */
    public static ImageView logoView;

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private View floatView;
    private LinearLayout menuLayout;
    private RelativeLayout mineLayout;
    private RelativeLayout rechargeLayout;
    private RelativeLayout giftBagLayout;
    private RelativeLayout customServiceLayout;
    public static ImageView closeButton;
    /**
     * Raw press position; snapToEdge compares it with the release position to tell a tap from a
     * drag.
     */
    private float touchDownX;
    private float touchDownY;

    /**
     * Raw finger position at the previous event, so each move adds only the distance travelled
     * since then.
     */
    private float lastRawX;
    private float lastRawY;
    private float touchRawX;
    private float touchRawY;
    private float touchUpX;
    private float touchUpY;
    private int touchSlop;
    private int logoWidth;
    private int logoHeight;

    /**
     * Display midpoint from createLayoutParams; moveFloatView compares the finger with it to
     * choose which bound to enforce.
     */
    private float screenCenterX;
    private float screenCenterY;
    private ScaleAnimation scaleAnimation;
    /**
     * Whether floatView is currently held by the window manager, so it is never added twice or
     * removed when absent.
     */
    private boolean viewAdded;
    /**
     * While false, updateFloatVisibility removes the overlay and will not add it back.
     */
    private boolean allowed = true;
    private ActivityManager activityManager;
    /**
     * Set on release and cleared on press or move; a pending DelayedTapTask docks only while this
     * is still true, so any touch after a release cancels that dock.
     */
    private boolean tapped = false;
    private boolean touchIdle = true;
    /**
     * LEFT_SIDE or RIGHT_SIDE after dockToSide, reset to DEFAULT_SIDE on move, on a drag release
     * and once the menu has been repositioned; toggleMenu reads it to undo the left half-hide.
     */
    public static String dockSide = RegisterFlags.DEFAULT_SIDE;

    /**
     * Only the most recently scheduled dock task is kept here; earlier posted tasks still run.
     */
    private FloatTouchListener.DelayedTapTask clickTask;
    /**
     * Display bounds taken when the layout params are built; its right and bottom limit dragging
     * and place a right-docked logo when the menu closes.
     */
    private Rect screenRect;
    private String topActivityName;

    public static SDKService getInstance() {
        return instance;
    }

    /**
     * Reschedules itself every 1000 ms on floatView while the view exists; exceptions are caught
     * so one failed check does not end the loop. onDestroy stops it by removing the callback.
     */
    Runnable visibilityChecker = new Runnable() {
        @Override
        public void run() {
            try {
                updateFloatVisibility(isAppInForeground());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (floatView != null) {
                floatView.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Adds the view only if it should be visible, is not yet added and is allowed; removes it if
     * it is hidden or disallowed and currently added. Any other combination is left unchanged.
     */
    private void updateFloatVisibility(boolean isVisible) {
        if (null == floatView) {
            return;
        }

        if (isVisible && !viewAdded && allowed) {
            windowManager.addView(floatView, layoutParams);
            viewAdded = true;
        } else if ((!isVisible || !allowed) && viewAdded) {
            // From KitKat on, removal is skipped for a detached view, because the window manager
            // rejects removing a view it does not hold; viewAdded is cleared either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (floatView.isAttachedToWindow()) {
                    windowManager.removeView(floatView);
                }
            } else {
                windowManager.removeView(floatView);
            }
            viewAdded = false;
        }
    }

    /**
     * Scans running processes. On each pass it also stores the short class name of the top task's
     * top activity in topActivityName. The result is true only for a process named after this
     * package with foreground or visible importance whose top activity is not excluded. It is
     * false when no process matches.
     */
    private boolean isAppInForeground() {
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager
                    .getRunningTasks(1);
            ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
            topActivityName = componentInfo.getShortClassName();
            // An exception in the suffix check below is logged and the method still returns true.
            if (info.processName.equals(getPackageName()) && (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)) {

                try {
                    //根据相应页面的不同展示 悬浮窗
                    if (topActivityName.endsWith("H5PayActivity") ||
                            topActivityName.endsWith("WechatPayActivity") ||
                            topActivityName.endsWith("AuthActivity") ||
                            topActivityName.endsWith("UnionPayActivity")
                    ) {
                        //除去界面Activity不显示
                        if (menuLayout.getVisibility() == View.VISIBLE) {
                            menuLayout.setVisibility(View.GONE);
                        }
                        // Returning false makes updateFloatVisibility remove the overlay while one
                        // of these activities is on top; the menu is hidden first so it is closed
                        // when the overlay returns.
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("catch", "" + e.toString());
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Relies on onStartCommand having run, since floatView and layoutParams are dereferenced
        // without a null check. The window is removed and the checker is cancelled before
        // floatView is cleared, because removeCallbacks needs the view.
        instance = null;
        updateFloatVisibility(false);
        floatView.removeCallbacks(visibilityChecker);
        floatView = null;
        clickTask = null;
        tapped = false;
        layoutParams.x = 0;
        dockSide = RegisterFlags.DEFAULT_SIDE;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command rebuilds the overlay, then resets tap and docking state so the new
        // view starts undocked at the left edge.
        showFloatView();
        instance = this;
        tapped = false;
        layoutParams.x = 0;
        dockSide = RegisterFlags.DEFAULT_SIDE;
        return super.onStartCommand(intent, flags, startId);
    }

    private void showFloatView() {
        // Fresh layout params on every call. With LEFT | CENTER_VERTICAL gravity, x counts from
        // the left edge and y is an offset from the vertical centre, which is why the y bounds
        // elsewhere are plus or minus half the screen height.
        windowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // An overlay from an earlier start is removed before a new one is inflated, so repeated
        // starts leave only one window.
        if (viewAdded) {
            windowManager.removeView(floatView);
        }
        floatView = createFloatView();
        windowManager.addView(floatView, layoutParams);
        viewAdded = true;

        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // The first visibility check runs one second after the view is added.
        floatView.removeCallbacks(visibilityChecker);
        floatView.postDelayed(visibilityChecker, 1000);

        menuLayout.setVisibility(View.GONE);
        layoutParams.x = 0;
        layoutParams.y = 0;
    }

    private View createFloatView() {
        // Layout and view ids are resolved by resource name at run time, not through generated R
        // constants.
        floatView = View.inflate(this, ResourceDateUtil.getLayoutId(this, "kxyx_floatview"), null);
        //logo
        logoView = floatView.findViewById(ResourceDateUtil.getResourceId(this, "float_logo"));
        //菜单 group
        menuLayout = floatView.findViewById(ResourceDateUtil.getResourceId(this, "float_ll_menu"));
        //个人中心
        mineLayout = floatView.findViewById(ResourceDateUtil.getResourceId(this, "float_rl_mine"));
        //游戏充值
        rechargeLayout = floatView.findViewById(ResourceDateUtil.getResourceId(this, "float_rl_recharge"));
        //礼包中心
        giftBagLayout = floatView.findViewById(ResourceDateUtil.getResourceId(this, "float_rl_giftbag"));
        //客服中心
        customServiceLayout = floatView.findViewById(ResourceDateUtil.getResourceId(this, "float_rl_custom_serve"));
        //关闭按钮
        closeButton = floatView.findViewById(ResourceDateUtil.getResourceId(this, "float_iv_close"));
        // Each menu entry finishes the listed activities, then starts its screen.
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Service context. It
        // then calls toggleMenu, which closes the open menu.
        logoView.setOnTouchListener(new FloatTouchListener());
        mineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllActivities();
                startActivity(new Intent(SDKService.this, UserCenterActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                toggleMenu();
            }
        });
        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllActivities();
                startActivity(new Intent(SDKService.this, GameRechargeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                toggleMenu();
            }
        });
        giftBagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllActivities();
                startActivity(new Intent(SDKService.this, MyGiftBagActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                toggleMenu();
            }
        });
        customServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllActivities();
                startActivity(new Intent(SDKService.this, CustomerServiceCenterActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                toggleMenu();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // Grows the menu horizontally from 30% to full width with its height unchanged; with the
        // default pivot at (0, 0) it opens from the left edge, once, over 300 ms.
        scaleAnimation = new ScaleAnimation(0.3f, 1f, 1f, 1f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(0);
        return floatView;
    }

    /**
     * 关闭所有Activity
     */
    private void closeAllActivities() {
        // 遍历Activity集合
        if (KxyxSDK.getInstance().mList != null && KxyxSDK.getInstance().mList.size() > 0) {
            // Finishes every activity in the SDK's shared list; a null or empty list does nothing.
            for (Activity activity : KxyxSDK.getInstance().mList) {
                activity.finish();
            }
        }
    }

    private void toggleMenu() {
        // Resets the logo from any docked image to the plain or unread variant. The plain one is
        // used when the stored IS_UNREAD value (default "0") is a suffix of "0".
        if ("0".endsWith((String)SpUtil.get("IS_UNREAD","0"))) {
            //无消息
            logoView.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("kxyx_float_logo","drawable",getPackageName())));
        } else {
            //消息
            logoView.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("kxyx_float_logo_unread","drawable",getPackageName())));
        }

        //恢复透明
        if (floatView != null) {
            // Undoes the half opacity set by dockToSide.
            floatView.setAlpha(1.0f);
        }

        if (menuLayout.getVisibility() == View.VISIBLE) {
            menuLayout.setVisibility(View.GONE);
            layoutPending = false;
            // Closing the menu shrinks the window to the logo, so a right-docked window is moved
            // until the logo's right edge meets the screen edge, e.g. 1080 - 120 = 960.
            if (dockedRight) {
                layoutParams.x = screenRect.right - logoView.getWidth();
                windowManager.updateViewLayout(floatView, layoutParams);
            }
        } else {
            menuLayout.setVisibility(View.VISIBLE);
            menuLayout.startAnimation(scaleAnimation);
            layoutPending = false;
            floatView.invalidate();

            // The new width including the menu is only known after the next layout pass, so the
            // position is fixed there.
            floatView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // 用一个数组来存放某个控件的x和y值,该数组有两个元素，第一个是x，第二个是y。
                    int[] location = new int[2];
                    // 获取悬浮窗在屏幕上的x,y值
                    floatView.getLocationOnScreen(location);
                    int mx =location[0];
                    // Right-docked: the whole wider window is placed flush right (screen width
                    // minus window width); otherwise it stays at its current screen x.
                    if (dockedRight) {
                        layoutParams.x = ScreenUtil.getScreenWidth() - floatView.getWidth();
                    } else {
                        layoutParams.x = mx;
                    }
                    //如果停靠在左边，需要补半个logo的宽度
                    if (dockSide == RegisterFlags.LEFT_SIDE) {
                        layoutParams.x = mx + logoView.getWidth() / 2;
                    }
                    windowManager.updateViewLayout(floatView, layoutParams);
                    // Runs only once; later layouts do not move the window again.
                    floatView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    dockSide = RegisterFlags.DEFAULT_SIDE;
                }
            });
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        // Also assigns the field as a side effect. It needs windowManager set first, because the
        // display size is read from it.
        layoutParams = new WindowManager.LayoutParams();
        // Overlay window from Android 8 on (toast windows are refused there), toast-type above
        // KitKat, phone-type on KitKat and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys stay with the app. Not touch modal, so touches outside the
        // overlay reach the windows below. No layout limits, so negative x can push the logo
        // partly off screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // WRAP_CONTENT makes the window as wide as the logo alone or the logo plus the open menu.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        screenRect = new Rect(0, 0, windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight());
        screenCenterX = screenRect.centerX();
        screenCenterY = screenRect.centerY();
        return layoutParams;
    }

    private boolean layoutPending = false;
    // 悬浮窗是否停靠在屏幕右半边
    private boolean dockedRight = false;

    private class FloatTouchListener implements View.OnTouchListener {
        /**
         * Display size is read once when the listener is created in createFloatView; snapping and
         * docking use these values, not screenRect. Halves use integer division, e.g. 1080 / 2 =
         * 540.
         */
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int halfScreenWidth = metrics.widthPixels / 2;
        int halfScreenHeight = metrics.heightPixels / 2;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returning true for every action consumes the press, so the rest of the gesture keeps
            // arriving here.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw positions feed the move deltas and let snapToEdge tell a tap from a
                    // drag (local ones stay put while the window follows the finger).
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();
                    //消除连点
                    tapped = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // snapToEdge runs first and may toggle the menu. Only then is the release
                    // marked as a candidate for the delayed dock.
                    snapToEdge(event);
                    touchIdle = false;
                    //连点处理
                    tapped = true;
                    // Each scheduled dock gets its own task with a copy of this release (the
                    // framework recycles the event); it docks only if nothing touched the logo
                    // since. A quick repeat release does not schedule another dock.
                    if (!ClickIntervalUtil.isFastClick() && floatView != null) {
                        clickTask = new DelayedTapTask(MotionEvent.obtain(event));
                        floatView.postDelayed(clickTask, 5000);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Any move cancels a pending dock, and the window is no longer at a docked
                    // spot.
                    tapped = false;
                    dockSide = RegisterFlags.DEFAULT_SIDE;
                    moveFloatView(event);
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * 松手5秒后如果再没有动作，就贴近屏幕边缘并改变logo外观(半透明)
         *
         * @param event
         */
        public void dockToSide(MotionEvent event) {
            // Docks only while isAppInForeground is true, so nothing happens when the overlay is
            // hidden or an excluded activity is on top.
            if (isAppInForeground()) {
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    menuLayout.setVisibility(View.GONE);
                }
                logoWidth = logoView.getWidth();
                logoHeight = logoView.getHeight();
                // Window left edge is the raw x minus the x within the logo. Example: raw 300,
                // local 40 gives 260; with a 120-wide logo the centre is 320, which is at most 540
                // on a 1080-wide screen, so the logo docks left at x = -60.
                float rawX = event.getRawX() - event.getX();
                float centerX = logoWidth / 2 + rawX;
                if (floatView != null) {
                    floatView.setAlpha(0.5f);
                }
                String isSee = (String) SpUtil.get("IS_UNREAD","0");
                if (centerX <= halfScreenWidth) { //第一默认情况，向左靠
                    layoutParams.x = -logoWidth / 2;
                    dockSide = RegisterFlags.LEFT_SIDE;
                    if ("0".endsWith(isSee)) {
                        //无消息状态
                        logoView.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("kxyx_float_logo_left","drawable",getPackageName())));
                    } else {
                        //消息状态
                        logoView.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("kxyx_float_logo_left_unread","drawable",getPackageName())));
                    }
                } else {
                    // Right dock: half the logo hangs past the right edge, e.g. 1080 - 60 = 1020.
                    layoutParams.x = screenWidth - logoWidth / 2;
                    dockSide = RegisterFlags.RIGHT_SIDE;
                    if ("0".endsWith(isSee)) {
                        //0 无消息状态
                        logoView.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("kxyx_float_logo_right","drawable",getPackageName())));
                    } else {
                        //消息状态
                        logoView.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("kxyx_float_logo_right_unread","drawable",getPackageName())));
                    }
                }
                if (floatView != null && windowManager != null && layoutParams != null) {
                    // The visibility check may have removed the view during the five-second delay;
                    // updating a view the window manager does not hold would throw.
                    if (!floatView.isAttachedToWindow()) {
                        return;
                    }
                    windowManager.updateViewLayout(floatView, layoutParams);
                }
            }
        }

        /**
         * Holds its own copy of the release event, because the framework reuses the original. The
         * dock happens only if tapped is still true when the task runs.
         */
        public class DelayedTapTask implements Runnable {
            private MotionEvent touchEvent;

            public DelayedTapTask(MotionEvent touchEvent) {
                this.touchEvent = touchEvent;
            }

            @Override
            public void run() {
                if (tapped) {
                    dockToSide(this.touchEvent);
                }
            }
        }


        private void snapToEdge(MotionEvent event) {

            touchUpX = event.getRawX();
            touchUpY = event.getRawY();

            //判断点击事件
            if (Math.abs(touchDownX - touchUpX) < 1.5 && Math.abs(touchDownY - touchUpY) < 1.5) {
                toggleMenu();
                return;
            } else {
                dockSide = RegisterFlags.DEFAULT_SIDE;
                // A drag closes the open menu, then takes the window's on-screen x after the next
                // layout as the starting x. The listener removes itself after one run.
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    menuLayout.setVisibility(View.GONE);
                    floatView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // 获取悬浮窗在屏幕上的x,y值
                            // 用一个数组来存放某个控件的x和y值,该数组有两个元素，第一个是x，第二个是y。
                            int[] location = new int[2];
                            floatView.getLocationOnScreen(location);
                            int mx =location[0];
                            layoutParams.x = mx;
                            floatView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
                logoWidth = logoView.getWidth();
                logoHeight = logoView.getHeight();

                // Logo centre on screen from raw minus local offsets. The four branches are screen
                // quarters: top-left, bottom-left, top-right and bottom-right. Each snaps to
                // whichever of its two outer edges is nearer.
                float rawx = event.getRawX() - event.getX();
                float rawy = event.getRawY() - event.getY();
                float centerX = logoWidth / 2 + rawx;
                float centerY = logoHeight / 2 + rawy;
                if (centerX <= halfScreenWidth && centerY <= halfScreenHeight) {//第一象限
                    dockedRight = false;
                    // Example on 1080x2340 with a 120 logo: centre (200, 300) is nearer the left,
                    // so x = 0. Centre (400, 150) is nearer the top, so y = -1170 + 60 = -1110,
                    // and x keeps its dragged value.
                    if (centerX <= centerY)
                        layoutParams.x = 0;
                    else
                        layoutParams.y = -halfScreenHeight + logoHeight / 2;
                } else if (centerX <= halfScreenWidth && centerY > halfScreenHeight) {//第二象限
                    dockedRight = false;
                    if (centerX <= screenHeight - centerY)
                        layoutParams.x = 0;
                    else
                        layoutParams.y = halfScreenHeight - logoHeight / 2;
                } else if (centerX > halfScreenWidth && centerY <= halfScreenHeight) {//第三象限
                    dockedRight = true;
                    if (screenWidth - centerX <= centerY)
                        layoutParams.x = screenWidth - logoWidth;
                    else
                        layoutParams.y = -halfScreenHeight + logoHeight / 2;
                } else {//第四象限
                    dockedRight = true;
                    if (screenWidth - centerX <= screenHeight - centerY)
                        layoutParams.x = screenWidth - logoWidth;
                    else
                        layoutParams.y = halfScreenHeight - logoHeight / 2;
                }
                // Clamps keep the logo fully on screen: x in [0, screenWidth - logoWidth], y
                // within half the screen height minus half the logo height of the centre.
                if (layoutParams.x < 0)
                    layoutParams.x = 0;
                if (layoutParams.x >= screenWidth - logoWidth)
                    layoutParams.x = screenWidth - logoWidth;
                if (layoutParams.y <= -halfScreenHeight + logoHeight / 2)
                    layoutParams.y = -halfScreenHeight + logoHeight / 2;
                if (layoutParams.y >= halfScreenHeight - logoHeight / 2)
                    layoutParams.y = halfScreenHeight - logoHeight / 2;

                windowManager.updateViewLayout(floatView, layoutParams);
            }
        }

        private void moveFloatView(MotionEvent event) {
            // Dragging restores the plain or unread logo and full opacity, undoing a dock.
            if ("0".endsWith((String)SpUtil.get("IS_UNREAD","0"))) {
                //无消息 恢复logo
                logoView.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("kxyx_float_logo","drawable",getPackageName())));
            } else {
                //消息logo
                logoView.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("kxyx_float_logo_unread","drawable",getPackageName())));
            }
            touchRawX = event.getRawX();
            touchRawY = event.getRawY();
            //恢复悬浮view 透明度
            floatView.setAlpha(1.0f);
            // The xDownInScreen and yDownInScreen values hold the screen centre, not the press
            // point; the bounds below apply only on the side the finger is on.
            float xInScreen = touchRawX;
            float yInScreen = touchRawY;
            float xDownInScreen = screenCenterX;
            float yDownInScreen = screenCenterY;
            int w1 = logoView.getWidth();
            // Adds the raw movement since the previous event, e.g. lastRawX 500 and now 530 moves
            // x by 30.
            layoutParams.x = (int) (layoutParams.x + (xInScreen - lastRawX));
            layoutParams.y = (int) (layoutParams.y + (yInScreen - lastRawY));
            // Past the left edge, x is pinned at -(w1 / 3 * 2), leaving a third of the logo
            // visible; a 120 logo gives -80.
            if (xInScreen < xDownInScreen && (layoutParams.x <= 0))
                layoutParams.x = -w1 / 3 * 2;
            // Past the right bound, x becomes screenRect.right - w1 / 3, e.g. 1080 - 40 = 1040,
            // leaving a third of the logo visible.
            if (xInScreen > xDownInScreen && (layoutParams.x >= screenRect.right))
                layoutParams.x = screenRect.right - w1 / 3;
            // Vertical bounds keep y at least two thirds of the logo width inside half the screen
            // height from the centre, e.g. 1170 - 80 = 1090 either way.
            if (yInScreen < yDownInScreen && (layoutParams.y <= -screenRect.bottom / 2))
                layoutParams.y = -screenRect.bottom / 2 + w1 / 3 * 2;
            if (yInScreen > yDownInScreen && (layoutParams.y >= screenRect.bottom / 2))
                layoutParams.y = screenRect.bottom / 2 - w1 / 3 * 2;

            windowManager.updateViewLayout(floatView, layoutParams);
            // Stored after the update so the next move applies only its own delta.
            lastRawX = touchRawX;
            lastRawY = touchRawY;
        }
    }
}
