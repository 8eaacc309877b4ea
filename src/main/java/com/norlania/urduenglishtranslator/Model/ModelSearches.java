/*
 * Holds one favourite pair as HelperCountryTable stores and returns it; getAllFav fills it with
 * apostrophes and commas already restored.
 */
package com.norlania.urduenglishtranslator.Model;

/**
 * A favourite: the input and its translation.
 */
public class ModelSearches {
    private String keyWord;
    private String result;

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
}
