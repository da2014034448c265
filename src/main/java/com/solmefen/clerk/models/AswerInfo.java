/*
 * Holds one quiz event record decoded by Gson through the @SerializedName keys: the event and
 * paper ids and names, answer statistics, the time strings, and two optional flags. The accessors
 * only pass values through.
 */
package com.solmefen.clerk.models;

import com.google.gson.annotations.SerializedName;

public class AswerInfo {
    /**
     * Int ids default to 0 when their keys are absent, which cannot be told apart from a real id
     * of 0.
     */
    @SerializedName("eventId")
    private int eventId;
    @SerializedName("eventName")
    private String eventName;
    @SerializedName("paperId")
    private int paperId;
    @SerializedName("paperName")
    private String paperName;
    @SerializedName("answerNumber")
    private int answerNumber;
    /**
     * Stored as floats with no range check; any value in the JSON is kept as it is.
     */
    @SerializedName("avgValue")
    private float avgValue;
    @SerializedName("correctRate")
    private float correctRate;
    /**
     * The time values stay raw strings; no date format is parsed or checked here.
     */
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("time")
    private String time;

    /**
     * Boxed Boolean, so it stays null when the key is missing; unboxing it into a boolean without
     * a null check would throw.
     */
    @SerializedName("isBase")
    private Boolean isBase;
    @SerializedName("eventCount")
    private int eventCount;
    /**
     * Like isBase, this is null when absent, so there are three possible states: true, false or
     * null.
     */
    @SerializedName("isAnswer")
    private Boolean isAnswer;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getAnswerNumber() {
        return answerNumber;
    }

    public void setAnswerNumber(int answerNumber) {
        this.answerNumber = answerNumber;
    }

    public float getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(float avgValue) {
        this.avgValue = avgValue;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Boolean getIsBase() {
        return isBase;
    }

    public void setIsBase(Boolean isBase) {
        this.isBase = isBase;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    /**
     * The accessor keeps the "Is" in its name, which gives getIsAnswer instead of the usual
     * boolean isX form.
     */
    public Boolean getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(Boolean isAnswer) {
        this.isAnswer = isAnswer;
    }
}
