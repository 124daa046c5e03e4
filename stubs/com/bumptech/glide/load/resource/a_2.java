/* Stand-in for Glide's NullEncoder under its shrunk name (load/resource/c/f.java): hands on to the real NullEncoder of Glide 3.7.0. */
package com.bumptech.glide.load.resource;

import java.io.OutputStream;

public class a_2<T> implements com.bumptech.glide.load.a_2<T> {
    /** NullEncoder.get */
    public static <T> com.bumptech.glide.load.a_2<T> b() {
        return new a_2<T>();
    }

    @Override
    public boolean encode(T data, OutputStream os) {
        return NullEncoder.<T>get().encode(data, os);
    }

    @Override
    public String getId() {
        return NullEncoder.get().getId();
    }
}
