/* Stand-in for Glide's GlideAnimation under its shrunk name (load/resource/c/f.java): holds the real animation of Glide 3.7.0. */
package com.bumptech.glide.request.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public class c<R> {
    public final GlideAnimation<? super R> a;

    public c(GlideAnimation<? super R> animation) {
        this.a = animation;
    }
}
