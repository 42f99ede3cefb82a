/*
 * Builds a small navmesh, writes it as an MSET file in a temp directory and loads it into the
 * shared NavDetour once; every test then queries that same mesh. The tests cover routing round a
 * corner, an unreachable island, the over-polygon check and rejecting a non-mesh file.
 */
package com.sh.navmesh;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.recast4j.detour.NavMesh;
import org.recast4j.detour.NavMeshBuilder;
import org.recast4j.detour.NavMeshDataCreateParams;
import org.recast4j.detour.io.MeshSetWriter;

/**
 * 寻路网格：三个 10x10 的方块组成 L 形 (A-B-C，B 右上角为拐角)，另有一个不相连的方块 D
 */
public class NavDetourTest {

    private static final int N = 0xffff; // 无顶点/无相邻多边形

    @TempDir
    static File dir;

    @BeforeAll
    static void loadMesh() throws Exception {
        NavMeshDataCreateParams params = new NavMeshDataCreateParams();
        // With cs = ch = 1 and bmin at the origin these equal world coordinates: A spans x,z
        // 0-10/0-10, B 10-20/0-10, C 10-20/10-20, D 25-30/25-30.
        params.verts = new int[]{0, 0, 0, 10, 0, 0, 20, 0, 0, 0, 0, 10, 10, 0, 10, 20, 0, 10, 10, 0, 20, 20, 0, 20,
                25, 0, 25, 30, 0, 25, 30, 0, 30, 25, 0, 30};
        params.vertCount = 12;
        // Each row holds 6 vertex slots then 6 neighbour slots, where slot i is the polygon across
        // edge i: A's edge 4-1 leads to B, B's edges lead to A and C, and D has none.
        params.polys = new int[]{
                0, 3, 4, 1, N, N, N, N, 1, N, N, N, // A
                1, 4, 5, 2, N, N, 0, 2, N, N, N, N, // B
                4, 6, 7, 5, N, N, N, N, N, 1, N, N, // C
                8, 11, 10, 9, N, N, N, N, N, N, N, N}; // D
        params.polyFlags = new int[]{1, 1, 1, 1};
        params.polyAreas = new int[4];
        params.polyCount = 4;
        // Must match the 6 given to NavMesh below and the 6 NavDetour reads with.
        params.nvp = 6;
        params.bmin = new float[]{0, 0, 0};
        params.bmax = new float[]{30, 2, 30};
        params.cs = 1;
        params.ch = 1;
        params.walkableHeight = 2;
        params.walkableRadius = 0.5f;
        params.walkableClimb = 0.9f;
        params.buildBvTree = true;
        File bin = new File(dir, "mesh.bin");
        try (OutputStream out = new FileOutputStream(bin)) {
            new MeshSetWriter().write(out, new NavMesh(NavMeshBuilder.createNavMeshData(params), 6, 0),
                    ByteOrder.LITTLE_ENDIAN, true);
        }
        assertTrue(NavDetour.getInstance().load(bin.getPath()));
    }

    @Test
    void loadRejectsNonNavMesh() throws Exception {
        File json = new File(dir, "paths.json");
        Files.write(json.toPath(), "[]".getBytes());
        // A failed load keeps the earlier mesh, so the other tests pass in any order.
        assertFalse(NavDetour.getInstance().load(json.getPath()));
    }

    @Test
    void findGoesThroughCorner() {
        // The straight line from (2,8) to (18,18) crosses x=10 at z=13, outside the A-B edge (z
        // 0-10), so the path bends at (10,0,10).
        List<float[]> paths = NavDetour.getInstance().find(new float[]{2, 0, 8}, new float[]{18, 0, 18});
        assertEquals(3, paths.size());
        assertArrayEquals(new float[]{2, 0, 8}, paths.get(0), 0.01f);
        assertArrayEquals(new float[]{10, 0, 10}, paths.get(1), 0.01f);
        assertArrayEquals(new float[]{18, 0, 18}, paths.get(2), 0.01f);
    }

    @Test
    void findNothingToIsland() {
        // The end snaps into D, but D has no neighbours, so findPath gives only a partial result
        // and find returns nothing.
        assertTrue(NavDetour.getInstance().find(new float[]{2, 0, 8}, new float[]{28, 0, 28}).isEmpty());
    }

    @Test
    void isOkOnMeshOnly() {
        assertTrue(NavDetour.getInstance().isOk(new float[]{15, 0, 15}));
        // (5,0,11) is 1 past A's edge, inside the 2-unit extent, so a ref is found, yet it lies
        // over no polygon.
        assertFalse(NavDetour.getInstance().isOk(new float[]{5, 0, 11}));
    }
}
