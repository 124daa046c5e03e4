/* Stand-in for Glide's Transformation under its shrunk name (load/resource/c/f.java): the real Transformation of Glide 3.7.0. */
package com.bumptech.glide.load;

public interface f<T> extends Transformation<T> {
}
