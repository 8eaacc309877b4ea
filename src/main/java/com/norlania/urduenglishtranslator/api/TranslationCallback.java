/*
 * Receives the outcome of LingvanexApi.translateText on the main thread.
 */
package com.norlania.urduenglishtranslator.api;

public interface TranslationCallback {
    void onTranslationResult(String translatedText);

    void onError(String errorMessage);
}
