/*
 * Plain read-only holder with getters only. Int and boolean fields read as 0 or false when never
 * set, and String and List fields read as null.
 */
package com.solmefen.clerk.models;

import java.util.List;

/**
 * 首页、扫码、品牌的活动卡片：type "0" 扫码 "1" 答题 "2" 文章
 */
public class ActivityModelInfo {

    private int id;
    /**
     * This is a String, so the kind codes in the class comment must be compared with equals, not
     * ==.
     */
    private String type;
    private String docType;
    private String title;
    private String pic;
    /**
     * Returned as held, not copied, so a caller that edits it edits this object.
     */
    private List<String> area;
    private String source;
    private String joind;
    private String endTime;
    private boolean hasEvent;
    private String publishTime;
    /**
     * haveVideo is text, unlike the boolean hasEvent, so it is compared as a string.
     */
    private String haveVideo;
    private int readCount;
    private String summer;
    /**
     * The three brand ids are ints and read as 0 when left unset.
     */
    private int brandArticleId;
    private int brandPaperId;
    private int brandBarcodeId;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDocType() {
        return docType;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getArea() {
        return area;
    }

    public String getSource() {
        return source;
    }

    public String getJoind() {
        return joind;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isHasEvent() {
        return hasEvent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getHaveVideo() {
        return haveVideo;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getSummer() {
        return summer;
    }

    public int getBrandArticleId() {
        return brandArticleId;
    }

    public int getBrandPaperId() {
        return brandPaperId;
    }

    public int getBrandBarcodeId() {
        return brandBarcodeId;
    }
}
