package com.drarelio.delivery.base;

/**
 * 运行时开关。
 */
public class Config {

    /**
     * 骑手账号是否可用。骑手信息接口返回 enabled=false 时由 MyFragment 置为 false。
     */
    public static boolean isEnable = true;
}
