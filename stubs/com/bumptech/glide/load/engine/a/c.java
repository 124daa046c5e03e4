/* Stand-in for Glide's BitmapPool under its shrunk name (load/resource/c/f.java): holds the real pool of Glide 3.7.0. */
package com.bumptech.glide.load.engine.a;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class c {
    public final BitmapPool a;

    public c(BitmapPool pool) {
        this.a = pool;
    }
}
