package com.norlania.urduenglishtranslator.Model;

/**
 * One chat message: the spoken text, its translation, the side it shows on ("left" or "right")
 * and its row id in HelperCountryTable.
 */
public class ModelChat {
    private int id;
    private String keyWord;
    private String result;
    private String side;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }
}
