/*
 * One row type shared by the points log (getMyScorelogList) and the exchange history
 * (getExchangeHistory), so both lists read the same fields.
 */
package com.solmefen.clerk.models;

/**
 * 积分记录或兑换记录：payType 1 现金 2 话费，processState 0 处理中 1 成功 2 失败
 */
public class MyScoreList {

    private String date;
    private String content;
    private boolean pay;
    private int score;
    /**
     * payType and processState are raw ints, matched against the codes given in the class comment.
     */
    private int payType;
    private int processState;

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public boolean isPay() {
        return pay;
    }

    public int getScore() {
        return score;
    }

    public int getPayType() {
        return payType;
    }

    public int getProcessState() {
        return processState;
    }
}
