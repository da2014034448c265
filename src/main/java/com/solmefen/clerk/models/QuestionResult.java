/*
 * Graded result of one question: its text, options, a correctness flag, two answer strings,
 * remarks, and a material id and title. Like ExamPaper it is Serializable and uses only int,
 * String, boolean and List fields.
 */
package com.solmefen.clerk.models;

import java.io.Serializable;
import java.util.List;

/**
 * 一道题的批改
 */
public class QuestionResult implements Serializable {

    private String problem;
    private List<String> options;
    /**
     * Correctness is read from this flag; nothing here compares answer with answerValue.
     */
    private boolean correct;
    private String answerValue;
    private String answer;
    private String remarks;
    private int materialId;
    private String title;

    public String getProblem() {
        return problem;
    }

    public List<String> getOptions() {
        return options;
    }

    public boolean isCorrect() {
        return correct;
    }

    public String getAnswerValue() {
        return answerValue;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getTitle() {
        return title;
    }
}
