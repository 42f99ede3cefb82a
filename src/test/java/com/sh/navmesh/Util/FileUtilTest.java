/*
 * Checks that toJSONFile writes a JSON array with one element per PointInfo, each readable as
 * Points whose name is its list index and whose point info keeps the start and end arrays.
 */
package com.sh.navmesh.Util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sh.navmesh.entity.PointInfo;
import com.sh.navmesh.entity.Points;

public class FileUtilTest {

    @Test
    void toJSONFileReadsBackAsPoints(@TempDir File dir) throws Exception {
        PointInfo first = new PointInfo();
        first.setStart(new float[]{1, 2, 3});
        // Fractional and negative values check that coordinates survive the write and read
        // unchanged.
        first.setEnd(new float[]{4.5f, 5, -6});
        PointInfo second = new PointInfo();
        second.setStart(new float[]{7, 8, 9});
        second.setEnd(new float[]{10, 11, 12});
        File file = new File(dir, "paths.json");
        FileUtil.toJSONFile(file, Arrays.asList(first, second));

        // 与 JMainFrame 读取 JSON 文件的方式相同
        JSONArray array = JSONArray.parseArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(2, array.size());
        // Element 1 must carry name "1", so names follow list position; reading it before element
        // 0 shows that order of access does not matter.
        Points points = JSON.parseObject(array.get(1).toString(), Points.class);
        assertEquals("1", points.getName());
        assertArrayEquals(second.getStart(), points.getPointsInfo().getStart());
        assertArrayEquals(second.getEnd(), points.getPointsInfo().getEnd());
        points = JSON.parseObject(array.get(0).toString(), Points.class);
        assertEquals("0", points.getName());
        assertArrayEquals(first.getEnd(), points.getPointsInfo().getEnd());
    }
}
