/*
 * Holds a name paired with a PointInfo; toJSONFile fills one per input point before serializing
 * the list to JSON.
 */
package com.sh.navmesh.entity;

public class Points {

    private String name; // 点名
    private PointInfo pointsInfo; // 点坐标信息

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PointInfo getPointsInfo() {
        return pointsInfo;
    }

    public void setPointsInfo(PointInfo pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

}
