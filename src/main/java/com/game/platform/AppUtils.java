/*
 * Reads and writes plain clipboard text through the activity stored in PlatformMzb, so
 * initPlatform or setCurrentActivity must have run first. Writes are posted to the UI thread,
 * while reads are not.
 */
package com.game.platform;

import android.content.Context;
import android.text.ClipboardManager;

public class AppUtils {


    /**
     * 得到剪贴板的文字
     */
    public static String getClipText(){

        // Runs on the caller's thread, unlike setClipText. A clipboard without text gives "".
        ClipboardManager clip = (ClipboardManager)PlatformMzb.getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = clip.getText();
        return text == null ? "" : text.toString();

    }


    /**
     * 写入剪贴板的文字
     */
    public static void setClipText(final String txt){

        // The write is only queued, so the clipboard changes after this method returns, and any
        // failure just prints a stack trace.
        PlatformMzb.getGameActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    ClipboardManager clip = (ClipboardManager)PlatformMzb.getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(txt);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
