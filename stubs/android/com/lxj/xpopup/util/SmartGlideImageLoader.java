// Stand-in for the XPopup popup library's image loader (com.lxj.xpopup.util.SmartGlideImageLoader): loads through Glide.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SmartGlideImageLoader {

    public void loadImage(int position, Object url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
