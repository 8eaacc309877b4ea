package com.norlania.urduenglishtranslator.history.model;

/**
 * One saved translation: when, the input, its output and the direction fromLang to toLang.
 */
public class History {
    private final long time;
    private final String input;
    private final String output;
    private final String toLang;
    private final String fromLang;

    public History(long time, String input, String output, String toLang, String fromLang) {
        this.time = time;
        this.input = input;
        this.output = output;
        this.toLang = toLang;
        this.fromLang = fromLang;
    }

    public long getTime() {
        return time;
    }

    public String getInput() {
        return input;
    }

    public String getOutput() {
        return output;
    }

    public String getToLang() {
        return toLang;
    }

    public String getFromLang() {
        return fromLang;
    }

    /**
     * Also the row text of HistoryActivity.
     */
    @Override
    public String toString() {
        return input + "\n" + output + "\n" + fromLang + " → " + toLang;
    }
}
