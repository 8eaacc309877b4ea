package com.norlania.urduenglishtranslator.api;

import android.os.Handler;
import android.os.Looper;

import com.norlania.urduenglishtranslator.chat.ActivityChat;

/**
 * Sends the request of ActivityChat.requestTranslation off the main thread and posts the answer
 * back to it, so the caller has returned before its callback runs.
 */
public class LingvanexApi {

    public void translateText(final String text, final String from, final String to, final TranslationCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = ActivityChat.requestTranslation(text, from, to);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // requestTranslation gives "" when the request failed.
                        if (result.isEmpty()) {
                            callback.onError("Translation failed, please try again");
                        } else {
                            callback.onTranslationResult(result);
                        }
                    }
                });
            }
        }).start();
    }
}
