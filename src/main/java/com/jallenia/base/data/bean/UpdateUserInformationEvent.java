package com.jallenia.base.data.bean;

/**
 * Posted on EventBus when the user's information changed (a sign-in, or the gold after a sign reward), so
 * screens showing it can refresh or close.
 */
public class UpdateUserInformationEvent {
    /**
     * Final, so every subscriber sees the same values as posted.
     */
    public final boolean userChanged;
    public final boolean pointChanged;

    public UpdateUserInformationEvent(boolean userChanged, boolean pointChanged) {
        this.userChanged = userChanged;
        this.pointChanged = pointChanged;
    }
}
