package com.norlania.urduenglishtranslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import translationservice.TranslationServer;

/**
 * The host's part that Robolectric leaves to the run: the translation stand-in, named networks, the
 * launcher, typing and waiting for work posted from other threads.
 */
public final class HostSupport {
    private static TranslationServer server;

    private HostSupport() {
    }

    /**
     * Starts the translation stand-in once and points the app's translation.url setting at it.
     */
    public static void startTranslationService() throws IOException {
        if (server == null) {
            server = TranslationServer.start(new File("src/main/assets"));
        }
        System.setProperty("translation.url", server.url());
    }

    /**
     * Builds the launcher activity that the manifest names, on Robolectric's networks named as a
     * device names them (its mobile network is connected), with the media volume up.
     */
    public static <T extends Activity> T startApp() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo networkInfo : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(networkInfo, "mTypeName",
                    networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(launch);
    }

    /**
     * Builds the activity that an intent names, as the system does when it is started.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Types into an EditText, which then holds the focus.
     */
    public static void type(Activity activity, int id, String text) {
        EditText editText = activity.findViewById(id);
        editText.setText(text);
        shadowOf(activity).setCurrentFocus(editText);
    }

    /**
     * The speech engine of the last TextToSpeech finishes starting (Robolectric leaves that to the
     * run): its OnInitListener hears SUCCESS.
     */
    public static ShadowTextToSpeech speechEngineReady() {
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    /**
     * Runs the main thread's work until done holds, for up to 20 seconds.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
