/*
 * Carousel slide record that implements Serializable, so it can be put into a Bundle or Intent
 * extras whole. Besides the title and image it carries redirect data (redirectType, outUrl,
 * innerType and the related product and article ids), counters, and validity and update times as
 * strings.
 */
package com.solmefen.clerk.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing a field changes it.
 */
public class SlideListInfo implements Serializable{
    private int id;
    private String title;
    /**
     * Stored as a raw int alongside the other redirect fields; this class does not read it or pick
     * between them.
     */
    private int redirectType;
    private String outUrl;
    private int innerType;
    private int relationProductId;
    private int relationArticleId;
    /**
     * The name is spelled "diplay" in the field and in both accessors, so any code or JSON mapping
     * must use that spelling.
     */
    private int diplay;
    private int click;
    private String slideImage;
    /**
     * Effect window and update time stay unparsed strings; nothing here checks that the start
     * comes before the end.
     */
    private String effectStartTime;
    private String effectEndTime;
    private String lastUpdate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public int getInnerType() {
        return innerType;
    }

    public void setInnerType(int innerType) {
        this.innerType = innerType;
    }

    public int getRelationProductId() {
        return relationProductId;
    }

    public void setRelationProductId(int relationProductId) {
        this.relationProductId = relationProductId;
    }

    public int getRelationArticleId() {
        return relationArticleId;
    }

    public void setRelationArticleId(int relationArticleId) {
        this.relationArticleId = relationArticleId;
    }

    public int getDiplay() {
        return diplay;
    }

    public void setDiplay(int diplay) {
        this.diplay = diplay;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getSlideImage() {
        return slideImage;
    }

    public void setSlideImage(String slideImage) {
        this.slideImage = slideImage;
    }

    public String getEffectStartTime() {
        return effectStartTime;
    }

    public void setEffectStartTime(String effectStartTime) {
        this.effectStartTime = effectStartTime;
    }

    public String getEffectEndTime() {
        return effectEndTime;
    }

    public void setEffectEndTime(String effectEndTime) {
        this.effectEndTime = effectEndTime;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
