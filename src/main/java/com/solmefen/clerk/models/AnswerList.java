/*
 * Read-only row for one prize-quiz activity, and the element type the answer list adapters take.
 * Unlike in ActivityModelInfo, source is an int here rather than a String.
 */
package com.solmefen.clerk.models;

import java.util.List;

/**
 * 有奖答题活动
 */
public class AnswerList {

    private int id;
    private int paperId;
    private String title;
    private String images;
    private int source;
    private String endTime;
    /**
     * An int, so an unset count reads as 0.
     */
    private int surplusPeople;
    /**
     * Returned as held, and null when never set.
     */
    private List<String> areaStructure;
    private boolean hasEvent;

    public int getId() {
        return id;
    }

    public int getPaperId() {
        return paperId;
    }

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    public int getSource() {
        return source;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getSurplusPeople() {
        return surplusPeople;
    }

    public List<String> getAreaStructure() {
        return areaStructure;
    }

    public boolean isHasEvent() {
        return hasEvent;
    }
}
