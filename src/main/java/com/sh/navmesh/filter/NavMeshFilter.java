/*
 * Directories pass so the user can still navigate; lowercasing the name means MESH.BIN matches
 * too.
 */
package com.sh.navmesh.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * 寻路文件过滤器：只显示目录和 .bin 文件
 */
public class NavMeshFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".bin");
    }

    @Override
    public String getDescription() {
        return "寻路文件 (*.bin)";
    }

}
