/*
 * Holds a summary of quiz answers that Gson decodes from JSON; each field's @SerializedName key
 * names the JSON property, and questionList carries the per-question results. Getters and setters
 * only pass values through.
 */
package com.solmefen.clerk.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerResult {
    /**
     * The keys are fixed by the annotations, so renaming a Java field does not change which JSON
     * property fills it.
     */
    @SerializedName("avgValue")
    private float avgValue;
    @SerializedName("answerNumber")
    private int answerNumber;
    @SerializedName("rightNumber")
    private int rightNumber;
    @SerializedName("errorNumber")
    private int errorNumber;
    /**
     * Numeric fields absent from the JSON keep Java's default of 0, so a missing value reads the
     * same as zero.
     */
    @SerializedName("inAllNumber")
    private int inAllNumber;
    @SerializedName("correctRate")
    private float correctRate;
    /**
     * Stays null when the JSON has no "questionList", so callers must check for null before
     * iterating.
     */
    @SerializedName("questionList")
    private List<QuestionResult> questionList;

    public float getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(float avgValue) {
        this.avgValue = avgValue;
    }

    public int getAnswerNumber() {
        return answerNumber;
    }

    public void setAnswerNumber(int answerNumber) {
        this.answerNumber = answerNumber;
    }

    public int getRightNumber() {
        return rightNumber;
    }

    public void setRightNumber(int rightNumber) {
        this.rightNumber = rightNumber;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    public int getInAllNumber() {
        return inAllNumber;
    }

    public void setInAllNumber(int inAllNumber) {
        this.inAllNumber = inAllNumber;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public List<QuestionResult> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionResult> questionList) {
        this.questionList = questionList;
    }
}
