/*
 * One item from getMessageList; the publish time stays as the server's string and is not parsed
 * into a date.
 */
package com.solmefen.clerk.models;

/**
 * 消息
 */
public class MessageInfo {

    private String title;
    private String content;
    private String publishTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
