/*
 * Exposes the splash screen layout's resource id to platform code.
 */
package com.game.platform;

import com.elvora.kingMzb.R;

public class PlatformConfig {

	public static int getLayoutSplash(){
		return R.layout.splash;
	}
}
