/*
 * Converts point start/end pairs into a JSON array of named entries and writes text files in
 * UTF-8, creating missing parent folders first. toJSONFile wraps each input in a new Points named
 * by its index, serializes the list with fastjson, prints it and passes it to writeFile.
 */
package com.sh.navmesh.Util;

import com.alibaba.fastjson.JSON;
import com.sh.navmesh.entity.PointInfo;
import com.sh.navmesh.entity.Points;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     *  将点数据写入JSON文件
     * @param file 目标文件
     * @param pointInfoList 点坐标数据
     * @throws IOException
     */
    public static void toJSONFile(File file, List<PointInfo> pointInfoList) throws IOException {

        // 将点坐标数据放入 Points对象
        List<Points> list = new ArrayList<>();
        // Names come from the list index, so entries are named "0", "1" and so on, and duplicate
        // inputs still get distinct names.
        for (int i = 0; i < pointInfoList.size(); i++) {
            Points points = new Points();
            // Only start and end are carried over into a fresh PointInfo.
            PointInfo pf = new PointInfo();

            float[] start = pointInfoList.get(i).getStart();
            float[] end = pointInfoList.get(i).getEnd();

            pf.setStart(start);
            pf.setEnd(end);

            points.setName(String.valueOf(i));
            points.setPointsInfo(pf);

            list.add(points);
        }

        // 转换为json字符串并写入文件
        String jsonString = JSON.toJSONString(list);
        System.out.println("jsonString = " + jsonString);
        writeFile(file, jsonString);
    }

    /**
     * 写文件
     * @param filePath
     * @param fileContent
     * @throws IOException
     */
    public static void writeFile(String filePath, String fileContent) throws IOException {

        File file = new File(filePath);
        writeFile(file, fileContent);
    }

    private static void writeFile(File file, String fileContent) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        // FileOutputStream truncates any existing content, so the file ends up holding exactly
        // fileContent.
        OutputStreamWriter outputStream = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
        outputStream.write(fileContent);
        outputStream.flush();
        outputStream.close();
    }

    public static String getPureFileName(String filePath) {
        // Uses the last dot in the whole path, so "maps/level.nav.json" gives "maps/level.nav",
        // while "a.b/c" gives "a".
        int dotIndex = filePath.lastIndexOf(".");
        if (dotIndex < 0) {
            return filePath;
        }
        return filePath.substring(0, dotIndex);
    }

}
