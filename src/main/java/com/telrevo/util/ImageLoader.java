/*
 * Loads an image URL into an ImageView with Glide, with animation turned off and a placeholder
 * shown while loading. getPlaceholder maps resource id 0 to plain white and any other id to that
 * drawable.
 */
package com.telrevo.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

  public static Drawable getPlaceholder(Context context, int placeHolderId) {
    if (placeHolderId == 0) {
      return new ColorDrawable(Color.WHITE);
    } else {
      return context.getResources().getDrawable(placeHolderId);
    }
  }

  public static void loadImage(Context context, String url, ImageView imageView, int placeHolderId) {
    String imageUrl = url != null && !url.startsWith("http://") ? "" + url : url;

    Glide.with(context)
        .load(imageUrl)
        .dontAnimate()
        .placeholder(getPlaceholder(context, placeHolderId))
        .into(imageView);
  }
}
