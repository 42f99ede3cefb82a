package com.sh.navmesh.entity;

/**
 * Start and end of one route; the setters keep the given arrays without copying.
 */
public class PointInfo {

    private float[] start; // 起点坐标 (x, y, z)
    private float[] end; // 终点坐标 (x, y, z)

    public float[] getStart() {
        return start;
    }

    public void setStart(float[] start) {
        this.start = start;
    }

    public float[] getEnd() {
        return end;
    }

    public void setEnd(float[] end) {
        this.end = end;
    }

}
