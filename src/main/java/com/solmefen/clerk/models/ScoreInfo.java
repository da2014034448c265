/*
 * Plain int holder for a user's points, with getters and setters only; nothing derives totalScore
 * or checks that the per-source reward counts add up to it.
 */
package com.solmefen.clerk.models;

public class ScoreInfo {

    /**
     * Every count defaults to 0, so a value that was never set reads the same as zero points.
     */
    private int totalScore;  //奖励总积分
    private int score;//当前积分
    private int inviteNumber; //邀请奖励积分
    private int signNumber;   //签到奖励积分
    private int answerNumber;  //答题奖励积分
    private int sweepNumber;   //扫码奖励积分

    public int getSweepNumber() {
        return sweepNumber;
    }

    public void setSweepNumber(int sweepNumber) {
        this.sweepNumber = sweepNumber;
    }

    public int getAnswerNumber() {
        return answerNumber;
    }

    public void setAnswerNumber(int answerNumber) {
        this.answerNumber = answerNumber;
    }

    public int getInviteNumber() {
        return inviteNumber;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
