package com.norlania.urduenglishtranslator.utils;

/**
 * EventBus event. key tells the subscriber what it is about; for Constants.FragmentFav the message
 * is "input:output".
 */
public class MessageEvent {
    private final String key;
    private final boolean statusChanged;
    private final String messsage;

    public MessageEvent(String key, boolean statusChanged, String messsage) {
        this.key = key;
        this.statusChanged = statusChanged;
        this.messsage = messsage;
    }

    public String getKey() {
        return key;
    }

    public boolean isStatusChanged() {
        return statusChanged;
    }

    public String getMesssage() {
        return messsage;
    }
}
