/* Stand-in for Glide's GifDecoder under its shrunk name (load/resource/c/f.java): the real GifDecoder of Glide 3.7.0. */
package com.bumptech.glide.b;

import com.bumptech.glide.gifdecoder.GifDecoder;

public class a extends GifDecoder {
    public a(BitmapProvider provider) {
        super(provider);
    }

    /** advance */
    public void a() {
        advance();
    }

    /** getNextDelay */
    public int b() {
        return getNextDelay();
    }

    /** getCurrentFrameIndex */
    public int d() {
        return getCurrentFrameIndex();
    }
}
