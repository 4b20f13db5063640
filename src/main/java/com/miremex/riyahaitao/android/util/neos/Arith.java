package com.miremex.riyahaitao.android.util.neos;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles, through BigDecimal of their decimal strings.
 */
public class Arith {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** v rounded half up to scale decimals. */
    public static double getRoundNum(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
