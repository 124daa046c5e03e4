/*
 * Stand-in for Glide's GIF frame decoder under its shrunk name (load/resource/c/f.java): Glide
 * 3.7.0 keeps its own one package-private, so this one takes the decoder's next frame into a real
 * BitmapResource of the pool.
 */
package com.bumptech.glide.load.resource.c;

import android.graphics.Bitmap;

import com.bumptech.glide.b.a;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.a.c;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

class h implements ResourceDecoder<a, Bitmap> {
    private final c bitmapPool;

    h(c bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(a source, int width, int height) {
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool.a);
    }

    @Override
    public String getId() {
        return "GifFrameResourceDecoder.com.bumptech.glide.load.resource.gif";
    }
}
