package com.syrera.connect.ui.eventBus;

public class DelayEvent {

    /**
     * The default of 1000 is always overwritten by the constructor.
     */
    private long tiem = 1000;

    public DelayEvent(long tiem) {
        this.tiem = tiem;
    }

    public long getTiem() {
        return tiem;
    }
}
