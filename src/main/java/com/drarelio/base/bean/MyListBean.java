package com.drarelio.base.bean;

import android.graphics.drawable.Drawable;

/**
 * A menu row of the My page: an icon and a name.
 */
public class MyListBean {

    private final Drawable icon;
    private final String name;

    public MyListBean(Drawable icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
