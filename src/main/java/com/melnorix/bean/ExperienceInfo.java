package com.melnorix.bean;

import java.util.List;

/**
 * Earnings rules of an anchor: her own experience and price (info), the experience of the
 * level above (dan) and below (xia), the lowest allowed price (setVideo) and the rule texts.
 */
public class ExperienceInfo {
    private Info info;
    private Level dan;
    private Level xia;
    private Info setVideo;
    private List<Rule> list;

    public Info getInfo() {
        return info;
    }

    public Level getDan() {
        return dan;
    }

    public Level getXia() {
        return xia;
    }

    public Info getSetVideo() {
        return setVideo;
    }

    public List<Rule> getList() {
        return list;
    }

    /**
     * Experience and per-minute price.
     */
    public static class Info {
        private int experience;
        private int setVideo;

        public int getExperience() {
            return experience;
        }

        public int getSetVideo() {
            return setVideo;
        }
    }

    /**
     * Experience needed for a level.
     */
    public static class Level {
        private int experienc;

        public int getExperienc() {
            return experienc;
        }
    }

    /**
     * One rule line.
     */
    public static class Rule {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
