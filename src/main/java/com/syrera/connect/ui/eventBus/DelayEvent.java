/*
 * Event holding a time value, shown by receiverBus as milliseconds.
 */
package com.syrera.connect.ui.eventBus;

public class DelayEvent {

    private long time = 1000;

    public DelayEvent(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
