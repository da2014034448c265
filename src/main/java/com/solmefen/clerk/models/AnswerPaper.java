/*
 * Wraps the question list that ExamPagerAdapter turns into one page per ExamPaper.
 */
package com.solmefen.clerk.models;

import java.util.List;

/**
 * 试卷
 */
public class AnswerPaper {

    private List<ExamPaper> list;

    public List<ExamPaper> getList() {
        return list;
    }
}
