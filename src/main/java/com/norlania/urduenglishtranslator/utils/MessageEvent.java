package com.norlania.urduenglishtranslator.utils;

/**
 * EventBus event. key tells the subscriber what it is about; for Constants.FragmentFav the message
 * is "input:output".
 */
public class MessageEvent {
    private final String key;
    private final boolean statusChanged;
    private final String message;

    public MessageEvent(String key, boolean statusChanged, String message) {
        this.key = key;
        this.statusChanged = statusChanged;
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public boolean isStatusChanged() {
        return statusChanged;
    }

    public String getMessage() {
        return message;
    }
}
