package com.sh.navmesh.Util;

public class NumberUtils {

    /**
     * 判断字符串是否为实数(整数或小数，可带负号)
     * @param str 字符串
     * @return 是否为实数
     */
    public static boolean isRealNumber(String str) {
        // No exponent, plus sign or bare dot: "1e3", "+1" and ".5" fail; null throws.
        return str.matches("-?\\d+(\\.\\d+)?");
    }

}
