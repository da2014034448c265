/*
 * Write-only answer to one question, sent in submitAnswer's answers list as JSON with the keys
 * questionId and answer.
 */
package com.solmefen.clerk.models;

/**
 * 一道题的答案，如 "AC"
 */
public class PaperAnswer {

    private int questionId;
    private String answer;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
