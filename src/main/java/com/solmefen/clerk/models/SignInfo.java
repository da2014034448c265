/*
 * Sign-in state from getSigninInfo: the day numbers already checked, today's flag and the list of
 * stars.
 */
package com.solmefen.clerk.models;

import java.util.List;

/**
 * 签到信息：本月已签的日子、今天是否已签、日/周/月之星
 */
public class SignInfo {

    /**
     * Integer day numbers; for example, [1, 2, 5] marks days 1, 2 and 5 as signed.
     */
    private List<Integer> checkedDate;
    /**
     * This is an int rather than a boolean, so callers compare it to a value instead of testing it
     * directly.
     */
    private int hasChecked;
    private List<StarsEntity> stars;

    public List<Integer> getCheckedDate() {
        return checkedDate;
    }

    public int getHasChecked() {
        return hasChecked;
    }

    public List<StarsEntity> getStars() {
        return stars;
    }

    /** 签到之星：type "1" 日 "2" 周 "3" 月 */
    public static class StarsEntity {

        /**
         * The type is a String, so compare it to "1", "2" or "3" with equals, not numerically.
         */
        private String type;
        private String avatar;
        private String name;
        private int integral;

        public String getType() {
            return type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
