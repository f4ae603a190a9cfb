package com.melnorix.bean;

import java.util.ArrayList;

/**
 * Anchor grade page: the own level (info) and the points of each level (list).
 */
public class WomanGradeInfo {
    private GradeInfo info;
    private ArrayList<GradeList> list;

    public GradeInfo getInfo() {
        return info;
    }

    public ArrayList<GradeList> getList() {
        return list;
    }

    /**
     * The current level, 1 to 5.
     */
    public static class GradeInfo {
        private int level;

        public int getLevel() {
            return level;
        }
    }

    /**
     * Points needed for one level.
     */
    public static class GradeList {
        private int integral;

        public int getIntegral() {
            return integral;
        }
    }
}
