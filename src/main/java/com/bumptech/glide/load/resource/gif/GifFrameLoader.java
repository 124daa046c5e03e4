package com.bumptech.glide.load.resource.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.NullEncoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Loads frames one after another and hands each one to a listener at its scheduled time.
 */
class GifFrameLoader {
    /**
     * Main-looper handler by default; frame-ready and clear messages are handled on it.
     */
    private final Handler handler;
    private final FrameCallback callback;
    private final GifDecoder gifDecoder;
    private GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder;

    /**
     * Set by clear() and reset by start(); while set, frames that finish loading are cleared
     * instead of shown.
     */
    private boolean isCleared;
    /**
     * True between start() and stop(); loadNextFrame() starts no load while false.
     */
    private boolean isRunning = false;
    /**
     * True while a frame load is in flight, so at most one load runs at a time.
     */
    private boolean isLoadPending = false;
    /**
     * Frame currently handed to the listener; getCurrentFrame() returns its bitmap.
     */
    private DelayTarget current;

    public interface FrameCallback {
        public void onFrameReady(int index);
    }

    static class FrameSignature implements Key {
        private final UUID uuid;

        public FrameSignature() {
            this(UUID.randomUUID());
        }

        FrameSignature(UUID uuid) {
            this.uuid = uuid;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
            // Writing this key into a digest always throws; two keys are equal only when their
            // UUIDs are.
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof FrameSignature) {
                FrameSignature other = (FrameSignature) o;
                return other.uuid.equals(uuid);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return uuid.hashCode();
        }
    }

    static class DelayTarget extends SimpleTarget<Bitmap> {
        private final Handler handler;
        private final int index;
        private final long targetTime;
        private Bitmap resource;

        public DelayTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        public Bitmap getResource() {
            return resource;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            this.resource = resource;
            // The message carries the target itself, so the handler knows which frame became
            // ready.
            Message msg = handler.obtainMessage(1, this);
            // The due time is on the uptime clock, the same clock used to compute targetTime in
            // loadNextFrame().
            handler.sendMessageAtTime(msg, targetTime);
        }
    }

    // Message 1: a loaded frame is due to be shown; message 2: a target to clear.
    private class FrameLoaderCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                DelayTarget target = (DelayTarget) msg.obj;
                onFrameReady(target);
                return true;
            } else if (msg.what == 2) {
                DelayTarget target = (DelayTarget) msg.obj;
                Glide.clear(target);
            }
            return false;
        }
    }

    public GifFrameLoader(Context context, FrameCallback listener, GifDecoder gifDecoder, int width, int height) {
        this(listener, gifDecoder, null /*handler*/,
                getRequestBuilder(context, gifDecoder, width, height, Glide.get(context).getBitmapPool()));
    }

    GifFrameLoader(FrameCallback listener, GifDecoder gifDecoder, Handler handler,
                GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder) {
        if (handler == null) {
            // Without a supplied handler, every callback and listener call runs on the main
            // thread.
            handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback());
        }

        this.callback = listener;
        this.gifDecoder = gifDecoder;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
    }

    private static GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> getRequestBuilder(Context context,
                                                                                          GifDecoder gifDecoder,
                                                                                          int width,
                                                                                          int height,
                                                                                          BitmapPool bitmapPool) {

        GifFrameResourceDecoder frameDecoder = new GifFrameResourceDecoder(bitmapPool);
        GifFrameModelLoader frameModelLoader = new GifFrameModelLoader();
        Encoder<GifDecoder> sourceEncoder = NullEncoder.get();
        return Glide
                .with(context)
                .using(frameModelLoader, GifDecoder.class)
                .load(gifDecoder)
                .as(Bitmap.class)
                .sourceEncoder(sourceEncoder)
                .decoder(frameDecoder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height);
    }

    private void loadNextFrame() {
        // Returns when stopped or when a load is already pending; onFrameReady clears
        // isLoadPending before calling again.
        if (!isRunning || isLoadPending) {
            return;
        }
        isLoadPending = true;
        gifDecoder.advance();
        // Due time is now plus getNextDelay(), e.g. uptime 5000 with a delay of 100 gives 5100.
        long targetTime = SystemClock.uptimeMillis() + gifDecoder.getNextDelay();
        DelayTarget target = new DelayTarget(handler, gifDecoder.getCurrentFrameIndex(), targetTime);
        requestBuilder
                .signature(new FrameSignature())
                .into(target);
    }

    public void start() {
        // Repeated starts are no-ops; a start also resets isCleared, so a loader cleared by
        // clear() can run again.
        if (isRunning) {
            return;
        }
        isRunning = true;
        isCleared = false;
        loadNextFrame();
    }

    public void setFrameTransformation(Transformation<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }

        // Replaces the builder; only frames requested after this call use the new transformation.
        requestBuilder = requestBuilder.transform(transformation);
    }

    void onFrameReady(DelayTarget target) {
        // After clear() a frame still in flight is only cleared, never shown.
        if (isCleared) {
            handler.obtainMessage(2, target).sendToTarget();
            return;
        }

        DelayTarget previous = current;
        current = target;
        // The listener hears of the new frame before the old one is queued for clearing, so
        // getCurrentFrame() never drops to null between frames.
        callback.onFrameReady(target.index);
        if (previous != null) {
            handler.obtainMessage(2, previous).sendToTarget();
        }

        isLoadPending = false;
        // Starts the next load at once; it is shown no earlier than its own due time.
        loadNextFrame();
    }

    public void stop() {
        isRunning = false;
    }

    public void clear() {
        // Stops further loads, clears the current frame now and marks later arrivals for clearing.
        stop();
        if (current != null) {
            Glide.clear(current);
            current = null;
        }
        isCleared = true;
    }

    public Bitmap getCurrentFrame() {
        // Null before the first frame arrives and after clear().
        return current != null ? current.getResource() : null;
    }
}
