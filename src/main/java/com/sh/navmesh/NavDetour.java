/*
 * Holds one Detour navigation-mesh query for the whole program: load reads an MSET binary file
 * into a NavMeshQuery, then find and isOk snap their points onto that mesh with the same search
 * box and filter. load must succeed before either query method runs, since query starts out null.
 */
package com.sh.navmesh;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.recast4j.detour.DefaultQueryFilter;
import org.recast4j.detour.FindNearestPolyResult;
import org.recast4j.detour.NavMeshQuery;
import org.recast4j.detour.QueryFilter;
import org.recast4j.detour.Result;
import org.recast4j.detour.Status;
import org.recast4j.detour.StraightPathItem;
import org.recast4j.detour.io.MeshSetReader;

/**
 * 寻路网格(Detour navmesh)：加载文件、寻路、单点检测
 */
public class NavDetour {

    private static final NavDetour instance = new NavDetour();

    private static final int MAX_VERTS_PER_POLY = 6; // 每个多边形的最大顶点数
    private static final int MAX_PATH = 256; // 路径最多的行走点数
    /**
     * Half-extents of the search box, so a point snaps to a polygon up to 2 units away in x and z
     * and 4 in y.
     */
    private static final float[] EXTENTS = {2, 4, 2}; // 查找最近多边形的范围

    private final QueryFilter filter = new DefaultQueryFilter();
    private NavMeshQuery query;

    public static NavDetour getInstance() {
        return instance;
    }

    /**
     * 加载寻路文件(MSET .bin)
     * @param path 文件路径
     * @return 是否加载成功
     */
    public boolean load(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // query is replaced only after reading succeeds; if opening or parsing throws, the
            // earlier mesh stays loaded.
            query = new NavMeshQuery(new MeshSetReader().read(in, MAX_VERTS_PER_POLY));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 寻路
     * @param start 起点
     * @param end 终点
     * @return 行走点(含起点和终点)，没有完整路径时为空
     */
    public List<float[]> find(float[] start, float[] end) {
        List<float[]> points = new ArrayList<>();
        FindNearestPolyResult startPoly = query.findNearestPoly(start, EXTENTS, filter).result;
        FindNearestPolyResult endPoly = query.findNearestPoly(end, EXTENTS, filter).result;
        // A ref of 0 means no polygon lies within EXTENTS of that point.
        if (startPoly.getNearestRef() == 0 || endPoly.getNearestRef() == 0) {
            return points;
        }
        Result<List<Long>> path = query.findPath(startPoly.getNearestRef(), endPoly.getNearestRef(),
                startPoly.getNearestPos(), endPoly.getNearestPos(), filter);
        // 只到达了离终点最近的地方，不算可行走路径
        if (path.status != Status.SUCCSESS) {
            return points;
        }
        // Options 0 keeps only the corridor's corners, so a route with one turn gives start,
        // corner, end; at most MAX_PATH points return.
        Result<List<StraightPathItem>> straightPath = query.findStraightPath(startPoly.getNearestPos(),
                endPoly.getNearestPos(), path.result, MAX_PATH, 0);
        for (StraightPathItem item : straightPath.result) {
            points.add(item.getPos());
        }
        return points;
    }

    /**
     * 单点检测
     * @param point 坐标
     * @return 该点是否在寻路网格上
     */
    public boolean isOk(float[] point) {
        FindNearestPolyResult poly = query.findNearestPoly(point, EXTENTS, filter).result;
        // A point just past an edge can still get a ref but is not over the polygon, e.g. (5,0,11)
        // near A's edge at z=10.
        return poly.getNearestRef() != 0 && poly.isOverPoly();
    }

}
