/*
 * Places a window centred on the default screen.
 */
package com.sh.navmesh.Util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

public class LocationUtil {

    /**
     * 获取使窗口在屏幕居中的位置
     * @param component 窗口(需已设置大小)
     * @return 窗口左上角坐标
     */
    public static Point getCenterPoint(Component component) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // A 400-wide window on a 1920-wide screen gets x = (1920-400)/2 = 760; a window wider than
        // the screen gets a negative x.
        return new Point((screen.width - component.getWidth()) / 2, (screen.height - component.getHeight()) / 2);
    }

}
