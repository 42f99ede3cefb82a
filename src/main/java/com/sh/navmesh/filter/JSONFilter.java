/*
 * Directories pass so the chooser can still browse into them; the name is lowercased first, so
 * data.JSON also matches.
 */
package com.sh.navmesh.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * JSON文件过滤器：只显示目录和 .json 文件
 */
public class JSONFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".json");
    }

    @Override
    public String getDescription() {
        return "JSON文件 (*.json)";
    }

}
