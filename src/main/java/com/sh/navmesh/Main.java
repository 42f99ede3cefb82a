/*
 * Starts the tool by building the main frame around an empty NavOption and showing it as a fixed
 * 500 by 300 window, positioned by LocationUtil.
 */
package com.sh.navmesh;

import javax.swing.JFrame;

import com.sh.navmesh.Util.LocationUtil;

/**
 * 寻路检测工具
 * <p>
 * - 单点检测：检测任意单点的合法性
 * - 寻路检测：检测任意点到任意点是否有可行走路径(结果会有弹框提示)
 * - JSON行走路径检测：根据指定的 .json 文件行走路径检测，是否都有可行走路径
 **/
public class Main {

    public static void main(String[] args) {
        NavOption option = new NavOption();
        JMainFrame jMainFrame = new JMainFrame(option);
        jMainFrame.setSize(500, 300);
        jMainFrame.setLocation(LocationUtil.getCenterPoint(jMainFrame));
        jMainFrame.setResizable(false);
        // Closing the window ends the whole program.
        jMainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jMainFrame.setTitle("寻路文件检测工具");
        jMainFrame.setVisible(true);
    }
}
