/*
 * Stand-in for Glide's request builder under its shrunk name (used by util/ImageLoader and
 * load/resource/c/f.java): hands every call on to the real GenericRequestBuilder of Glide 3.7.0.
 */
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.f;
import com.bumptech.glide.request.target.Target;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class c_2<ModelType, DataType, ResourceType, TranscodeType> {
    private final GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> builder;

    c_2(GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> builder) {
        this.builder = builder;
    }

    /** dontAnimate */
    public c_2<ModelType, DataType, ResourceType, TranscodeType> d() {
        builder.dontAnimate();
        return this;
    }

    /** placeholder */
    public c_2<ModelType, DataType, ResourceType, TranscodeType> a(Drawable placeholder) {
        builder.placeholder(placeholder);
        return this;
    }

    /** into(ImageView) */
    public Target<TranscodeType> a(ImageView view) {
        return builder.into(view);
    }

    /** into(Target) */
    public <Y extends Target<TranscodeType>> Y a(Y target) {
        return builder.into(target);
    }

    /** sourceEncoder */
    public c_2<ModelType, DataType, ResourceType, TranscodeType> b(a_2<DataType> encoder) {
        builder.sourceEncoder(encoder);
        return this;
    }

    /** decoder */
    public c_2<ModelType, DataType, ResourceType, TranscodeType> b(ResourceDecoder<DataType, ResourceType> decoder) {
        builder.decoder(decoder);
        return this;
    }

    /** skipMemoryCache */
    public c_2<ModelType, DataType, ResourceType, TranscodeType> b(boolean skip) {
        builder.skipMemoryCache(skip);
        return this;
    }

    /** diskCacheStrategy */
    public c_2<ModelType, DataType, ResourceType, TranscodeType> b(DiskCacheStrategy strategy) {
        builder.diskCacheStrategy(strategy);
        return this;
    }

    /** override */
    public c_2<ModelType, DataType, ResourceType, TranscodeType> b(int width, int height) {
        builder.override(width, height);
        return this;
    }

    /** transform */
    @SafeVarargs
    public final c_2<ModelType, DataType, ResourceType, TranscodeType> b(f<ResourceType>... transformations) {
        builder.transform(transformations);
        return this;
    }

    /** signature */
    public c_2<ModelType, DataType, ResourceType, TranscodeType> b(final b_2 signature) {
        builder.signature(new Signature(signature));
        return this;
    }

    /** The shrunk key as Glide's Key: equal when the shrunk keys are. */
    private static class Signature implements Key {
        private final b_2 key;

        Signature(b_2 key) {
            this.key = key;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
            key.a(messageDigest);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Signature && ((Signature) o).key.equals(key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }
}
