/*
 * Read-only list row with getters only. Flags such as displayMode and includeVideo are Strings, so
 * they compare as text, while hitNumber and scanStatus are ints that read 0 when unset.
 */
package com.solmefen.clerk.models;

/**
 * 资讯或帮助文章的列表项
 */
public class ArticleCategory {

    private int id;
    private String image;
    private String title;
    private String publishTime;
    private String displayMode;
    /**
     * appDisplayImages is a single String, not a list, unlike pic in BrandArticleCategory.
     */
    private String appDisplayImages;
    private String includeVideo;
    private int hitNumber;
    private String summary;
    private int scanStatus;
    private int topHelpCategroyId;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public String getAppDisplayImages() {
        return appDisplayImages;
    }

    public String getIncludeVideo() {
        return includeVideo;
    }

    public int getHitNumber() {
        return hitNumber;
    }

    public String getSummary() {
        return summary;
    }

    public int getScanStatus() {
        return scanStatus;
    }

    public int getTopHelpCategroyId() {
        return topHelpCategroyId;
    }
}
