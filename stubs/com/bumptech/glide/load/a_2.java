/* Stand-in for Glide's Encoder under its shrunk name (load/resource/c/f.java): the real Encoder of Glide 3.7.0. */
package com.bumptech.glide.load;

public interface a_2<T> extends Encoder<T> {
}
