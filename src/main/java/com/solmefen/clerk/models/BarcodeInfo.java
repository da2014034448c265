/*
 * Read-only scan result with getters only; integral is an int, so it reads 0 when unset.
 */
package com.solmefen.clerk.models;

import java.util.List;

/**
 * 扫码结果：产品、所得积分与标签
 */
public class BarcodeInfo {

    private boolean hasResult;
    private String image;
    private String name;
    private int integral;
    private String message;
    private String sellPoint;
    /**
     * Both tag lists are returned as held, not copied, and are null when never set.
     */
    private List<TagInfo> tagSymptom;
    private List<TagInfo> tagCrowd;

    public boolean isHasResult() {
        return hasResult;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getIntegral() {
        return integral;
    }

    public String getMessage() {
        return message;
    }

    public String getSellPoint() {
        return sellPoint;
    }

    public List<TagInfo> getTagSymptom() {
        return tagSymptom;
    }

    public List<TagInfo> getTagCrowd() {
        return tagCrowd;
    }
}
