/* Stand-in for Glide's Key under its shrunk name (load/resource/c/f.java); c_2 hands it on as a real Key. */
package com.bumptech.glide.load;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface b_2 {
    /** updateDiskCacheKey */
    void a(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
