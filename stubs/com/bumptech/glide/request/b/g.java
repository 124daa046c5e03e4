/* Stand-in for Glide's SimpleTarget under its shrunk name (load/resource/c/f.java): the real SimpleTarget of Glide 3.7.0. */
package com.bumptech.glide.request.b;

import com.bumptech.glide.request.a.c;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class g<Z> extends SimpleTarget<Z> {
    /** onResourceReady */
    public abstract void a(Z resource, c<? super Z> glideAnimation);

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        a(resource, new c<Z>(glideAnimation));
    }
}
