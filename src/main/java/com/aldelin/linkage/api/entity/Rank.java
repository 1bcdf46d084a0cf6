/*
 * One row of the points ranking. The user's name and point sum sit in the nested PointsStatistics,
 * which may be null.
 */
package com.aldelin.linkage.api.entity;

/**
 * 积分排名
 */
public class Rank {

    public int rankingNo;

    public String orgName;

    public String userHeaderUrl;

    public int certifiedType;

    public PointsStatistics pointsStatistics;

    public static class PointsStatistics {

        public String userName;

        public int sumPoints;
    }
}
