/*
 * Holds the user's chosen directory and file name; the directory defaults to the working directory
 * and the file name stays null until set.
 */
package com.sh.navmesh;

/**
 * 用户选择的设置选项
 */
public class NavOption {

    private String rootPath = System.getProperty("user.dir"); // 文件所在目录(默认为工作目录)
    private String file; // 文件名

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

}
