package com.fy.baselibrary.eventbus;

/**
 * Event sent over RxBus: a name and an optional payload.
 */
public class EventBean {
    /**
     * The name receivers match on; obj may be null.
     */
    private final String event;
    private final Object obj;

    public EventBean(String event, Object obj) {
        this.event = event;
        this.obj = obj;
    }

    public String getEvent() {
        return event;
    }

    public Object getObj() {
        return obj;
    }
}
