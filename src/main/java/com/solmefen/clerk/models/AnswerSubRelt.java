/*
 * Read-only result of submitting answers; state holds one of the three codes above as an int.
 */
package com.solmefen.clerk.models;

/**
 * 交卷结果：state 1 获奖 2 未获奖 3 提示
 */
public class AnswerSubRelt {

    private int state;
    private boolean hasEvent;

    public int getState() {
        return state;
    }

    public boolean isHasEvent() {
        return hasEvent;
    }
}
