/*
 * Holds an integer message id, fixed at construction, and an optional mutable text payload;
 * AnsweringFragment receives it through EventBus and switches on the id.
 */
package com.solmefen.clerk.event;

public class ApplicationEvent {
    public final int message_id;
    /**
     * Stays null when the one-argument constructor is used, until the setter fills it.
     */
    public String message_cotent;
    public ApplicationEvent(int id) {
        this.message_id = id;
    }

    public ApplicationEvent(int id, String message_cotent) {
        this.message_id = id;
        this.message_cotent = message_cotent;
    }

    public int getMessage_id() {
        return message_id;
    }

    public String getMessage_cotent() {
        return message_cotent;
    }

    public void setMessage_cotent(String message_cotent) {
        this.message_cotent = message_cotent;
    }
}
