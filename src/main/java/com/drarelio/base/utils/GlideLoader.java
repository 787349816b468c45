package com.drarelio.base.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoader {

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** For a CircleImageView avatar: no cross-fade, which CircleImageView cannot draw. */
    public static void loadHead(String url, ImageView imageView) {
        Glide.with(imageView).load(url).dontAnimate().into(imageView);
    }
}
