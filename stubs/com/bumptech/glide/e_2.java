/*
 * Stand-in for Glide's facade under its shrunk name (used by util/ImageLoader and
 * load/resource/c/f.java): hands every call on to the real Glide 3.7.0.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.a.c;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.request.target.Target;

import java.util.Collections;
import java.util.Set;

public class e_2 {
    private final Glide glide;

    private e_2(Glide glide) {
        this.glide = glide;
    }

    /** Glide.get */
    public static e_2 a(Context context) {
        return new e_2(Glide.get(context));
    }

    /** getBitmapPool */
    public c a() {
        return new c(glide.getBitmapPool());
    }

    /** Glide.clear */
    public static void a(Target<?> target) {
        Glide.clear(target);
    }

    private static RequestManager applicationManager;

    /**
     * Glide.with, as Glide 3.7.0 answers it for the application (its with() overloads name the
     * support library's Fragment, which the build does not hold).
     */
    public static synchronized Requests b(Context context) {
        if (applicationManager == null) {
            applicationManager = new RequestManager(context.getApplicationContext(), new Lifecycle() {
                @Override
                public void addListener(LifecycleListener listener) {
                    listener.onStart();
                }
            }, new RequestManagerTreeNode() {
                @Override
                public Set<RequestManager> getDescendants() {
                    return Collections.emptySet();
                }
            });
        }
        return new Requests(applicationManager);
    }

    /** RequestManager */
    public static class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        /** load(String) */
        public c_2<String, ?, ?, ?> a(String url) {
            return new c_2<>(manager.load(url));
        }

        /** using(ModelLoader, Class) */
        public <A, T> Using<A, T> a(ModelLoader<A, T> loader, Class<T> dataClass) {
            return new Using<>(manager.using(loader, dataClass));
        }
    }

    /** RequestManager.GenericModelRequest */
    public static class Using<A, T> {
        private final RequestManager.GenericModelRequest<A, T> request;

        Using(RequestManager.GenericModelRequest<A, T> request) {
            this.request = request;
        }

        /** load(model), then as(resourceClass) */
        public Typed<A, T> a(A model) {
            return new Typed<>(request.load(model));
        }
    }

    /** RequestManager.GenericModelRequest.GenericTypeRequest */
    public static class Typed<A, T> {
        private final RequestManager.GenericModelRequest<A, T>.GenericTypeRequest request;

        Typed(RequestManager.GenericModelRequest<A, T>.GenericTypeRequest request) {
            this.request = request;
        }

        /** as(resourceClass) */
        public <Z> c_2<A, T, Z, Z> a(Class<Z> resourceClass) {
            return new c_2<>(request.as(resourceClass));
        }
    }
}
