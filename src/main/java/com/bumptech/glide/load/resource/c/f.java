package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Loads frames one after another and hands each one to a listener at its scheduled time.
 */
class f {
    /**
     * Main-looper handler by default; frame-ready and clear messages are handled on it.
     */
    private final Handler c;
    private final b a_3;
    private final com.bumptech.glide.b.a b;
    private c_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> f_3;

    /**
     * Set by c() and reset by a(); while set, frames that finish loading are cleared instead of
     * shown.
     */
    private boolean h;
    /**
     * True between a() and b(); e() starts no load while false.
     */
    private boolean d = false;
    /**
     * True while a frame load is in flight, so at most one load runs at a time.
     */
    private boolean e = false;
    /**
     * Frame currently handed to the listener; d() returns its bitmap.
     */
    private a g;

    public interface b {
        public void b(int index);
    }

    static class d implements b_2 {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        d(UUID uuid) {
            this.a = uuid;
        }

        @Override
        public void a(MessageDigest messageDigest) throws UnsupportedEncodingException {
            // Writing this key into a digest always throws; two keys are equal only when their
            // UUIDs are.
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof d) {
                d other = (d) o;
                return other.a.equals(a);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }

    static class a extends com.bumptech.glide.request.b.g<Bitmap> {
        private final Handler a;
        private final int b;
        private final long c;
        private Bitmap d;

        public a(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap a() {
            return d;
        }

        @Override
        public void a(Bitmap resource, com.bumptech.glide.request.a.c<? super Bitmap> glideAnimation) {
            this.d = resource;
            // The message carries the target itself, so the handler knows which frame became
            // ready.
            Message msg = a.obtainMessage(1, this);
            // The due time is on the uptime clock, the same clock used to compute targetTime in
            // e().
            a.sendMessageAtTime(msg, c);
        }
    }

    // Message 1: a loaded frame is due to be shown; message 2: a target to clear.
    private class c implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                a target = (a) msg.obj;
                a(target);
                return true;
            } else if (msg.what == 2) {
                a target = (a) msg.obj;
                e_2.a(target);
            }
            return false;
        }
    }

    public f(Context context, b listener, com.bumptech.glide.b.a gifDecoder, int width, int height) {
        this(listener, gifDecoder, null /*handler*/,
                a(context, gifDecoder, width, height, e_2.a(context).a()));
    }

    f(b listener, com.bumptech.glide.b.a gifDecoder, Handler handler,
                c_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> requestBuilder) {
        if (handler == null) {
            // Without a supplied handler, every callback and listener call runs on the main
            // thread.
            handler = new Handler(Looper.getMainLooper(), new c());
        }

        this.a_3 = listener;
        this.b = gifDecoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    private static c_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> a(Context context,
                                                                                          com.bumptech.glide.b.a gifDecoder,
                                                                                          int width,
                                                                                          int height,
                                                                                          com.bumptech.glide.load.engine.a.c bitmapPool) {

        h firstFrameDecoder = new h(bitmapPool);
        g streamModelLoader = new g();
        a_2 fileToStreamDecoder = com.bumptech.glide.load.resource.a_2.b();
        return e_2
                .b(context)
                .a(streamModelLoader, com.bumptech.glide.b.a.class)
                .a(gifDecoder)
                .a(Bitmap.class)
                .b(fileToStreamDecoder)
                .b(firstFrameDecoder)
                .b(true)
                .b(DiskCacheStrategy.NONE)
                .b(width, height);
    }

    private void e() {
        // Returns when stopped or when a load is already pending; a(a) clears e before calling
        // again.
        if (!d || e) {
            return;
        }
        e = true;
        b.a();
        // Due time is now plus b.b(), e.g. uptime 5000 with b.b() of 100 gives 5100.
        long targetTime = SystemClock.uptimeMillis() + b.b();
        a target = new a(c, b.d(), targetTime);
        f_3
                .b(new d())
                .a(target);
    }

    public void a() {
        // Repeated starts are no-ops; a start also resets h, so a loader cleared by c() can run
        // again.
        if (d) {
            return;
        }
        d = true;
        h = false;
        e();
    }

    public void a(com.bumptech.glide.load.f<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }

        // Replaces the builder; only frames requested after this call use the new transformation.
        f_3 = f_3.b(new com.bumptech.glide.load.f[]{transformation});
    }

    void a(a target) {
        // After c() a frame still in flight is only cleared, never shown.
        if (h) {
            c.obtainMessage(2, target).sendToTarget();
            return;
        }

        a previous = g;
        g = target;
        // The listener hears of the new frame before the old one is queued for clearing, so d()
        // never drops to null between frames.
        a_3.b(target.b);
        if (previous != null) {
            c.obtainMessage(2, previous).sendToTarget();
        }

        e = false;
        // Starts the next load at once; it is shown no earlier than its own due time.
        e();
    }

    public void b() {
        d = false;
    }

    public void c() {
        // Stops further loads, clears the current frame now and marks later arrivals for clearing.
        b();
        if (g != null) {
            e_2.a(g);
            g = null;
        }
        h = true;
    }

    public Bitmap d() {
        // Null before the first frame arrives and after c().
        return g != null ? g.a() : null;
    }
}
