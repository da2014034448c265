/*
 * Reply to subPointPraise and brandSubPointPraise; it carries only a message.
 */
package com.solmefen.clerk.models;

/**
 * 点赞结果，如 "点赞+1"
 */
public class PointPraise {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
