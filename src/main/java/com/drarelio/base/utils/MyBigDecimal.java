package com.drarelio.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MyBigDecimal {

    /** v1 / v2 rounded half-up to scale decimal places, e.g. div(1, 3, 1) = 0.3. */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
