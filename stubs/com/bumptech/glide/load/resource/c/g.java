/*
 * Stand-in for Glide's GIF frame model loader under its shrunk name (load/resource/c/f.java):
 * Glide 3.7.0 keeps its own one package-private, so this one hands the decoder itself on as data.
 */
package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.Priority;
import com.bumptech.glide.b.a;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

class g implements ModelLoader<a, a> {
    @Override
    public DataFetcher<a> getResourceFetcher(final a model, int width, int height) {
        return new DataFetcher<a>() {
            @Override
            public a loadData(Priority priority) {
                return model;
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return String.valueOf(model.d());
            }

            @Override
            public void cancel() {
            }
        };
    }
}
