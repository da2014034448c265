/*
 * Detail record for one article, read through getters. appBackgroundColor is the only field with a
 * setter, so it is the one value a caller can change after the object is built.
 */
package com.solmefen.clerk.models;

/**
 * 文章详情（资讯、帮助、协议）
 */
public class ArticleDetailInfo {

    private int id;
    private String title;
    private String content;
    private String publishTime;
    private String appBackgroundColor;
    private int praiseStatus;  //1 已点赞
    /**
     * eventId and paperId are ints, so an absent value reads as 0, not null.
     */
    private int eventId;
    private int paperId;
    private String summary;
    private String image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getAppBackgroundColor() {
        return appBackgroundColor;
    }

    public void setAppBackgroundColor(String appBackgroundColor) {
        this.appBackgroundColor = appBackgroundColor;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public int getEventId() {
        return eventId;
    }

    public int getPaperId() {
        return paperId;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }
}
