/*
 * One exam question with its id, text and option strings, plus a multiple-choice flag. Its fields
 * are all int, String, boolean or List, so Java serialization works as long as the list instance
 * is serializable.
 */
package com.solmefen.clerk.models;

import java.io.Serializable;
import java.util.List;

/**
 * 试题：单选或多选，三或四个选项
 */
public class ExamPaper implements Serializable {

    private int questionId;
    private String problem;
    private boolean multipleChoices;
    private List<String> options;

    public int getQuestionId() {
        return questionId;
    }

    public String getProblem() {
        return problem;
    }

    public boolean isMultipleChoices() {
        return multipleChoices;
    }

    public List<String> getOptions() {
        return options;
    }
}
