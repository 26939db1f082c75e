/*
 * Carries three independent unread counters, for active, feedback and system messages, as plain
 * ints. No total is derived from them, and any counter left unset by the source stays at 0.
 */
package com.peltara.hurricane.a_bean;

public class MessageUnReadBean {

    /**
     * active_message : 0
     * feedback_message : 0
     * system_message : 0
     */

    private int active_message;
    private int feedback_message;
    private int system_message;

    public int getActive_message() {
        return active_message;
    }

    public void setActive_message(int active_message) {
        this.active_message = active_message;
    }

    public int getFeedback_message() {
        return feedback_message;
    }

    public void setFeedback_message(int feedback_message) {
        this.feedback_message = feedback_message;
    }

    public int getSystem_message() {
        return system_message;
    }

    public void setSystem_message(int system_message) {
        this.system_message = system_message;
    }
}
