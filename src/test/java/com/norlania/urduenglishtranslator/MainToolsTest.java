/*
 * Exercises the main screen's tools: the microphones, read-aloud, the settings screen's speech
 * rate, share, copy, zoom, erase, the keyboard button, pronunciation and links. The microphones
 * start speech recognition and put the top result in the input. Read-aloud asks for the speech
 * rate once and speaks the output or the input in a matching voice. Each test starts a fresh
 * NewTranslator after giving Robolectric's speech engine voices for Urdu in Pakistan and English
 * in the US. The helpers click and run posted work, read a view's text, read the latest toast and
 * press the positive button of the latest alert.
 */
package com.norlania.urduenglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norlania.urduenglishtranslator.Activities.NewTranslator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainToolsTest {
    private NewTranslator app;

    @Before
    public void setUp() throws Exception {
        // The voices are registered before the activity starts, so any engine it creates already
        // finds them available.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ur", "PK"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US"));
        app = HostSupport.startApp();
    }

    private void click(int id) {
        app.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) app.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** What the engine was last told: its voice, the rate (percent) and the text. */
    private static String spoken() {
        // Finishing the engine's start-up is what lets the app's listener choose the voice, set
        // the rate and speak, so it must happen before those are read.
        ShadowTextToSpeech engine = HostSupport.speechEngineReady();
        // Read by reflection from the engine's private mParams bundle, where a call to
        // setSpeechRate(0.7f) is kept as 70.
        Bundle params = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
        return engine.getCurrentLanguage() + " " + params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE) + " " + engine.getLastSpokenText();
    }

    @Test
    public void microphonesFillTheInputWithTheTopResult() throws Exception {
        // the microphone under the input listens in the device's language, for request 100
        String[][] cases = {{"" + R.id.ib_english_voice, "en-US", "hello there"}, {"" + R.id.ib_spanish_voice, "ur-PK", "میرا نام"},
                {"" + R.id.ivMic, Locale.getDefault().toString(), "where is my house", "میرا گھر"}};
        // Each case holds the microphone's view id as text, the language the recognizer must be
        // asked for, and then the results to return, of which only the first must reach the input.
        for (String[] mic : cases) {
            click(Integer.parseInt(mic[0]));
            ShadowActivity.IntentForResult request = shadowOf(app).getNextStartedActivityForResult();
            // String.valueOf lets one check cover an extra that is a String and one that is a
            // Locale; for the input microphone the value must equal
            // Locale.getDefault().toString(), with an underscore such as en_US.
            assertEquals(mic[1], String.valueOf(request.intent.getExtras().get(RecognizerIntent.EXTRA_LANGUAGE)));
            shadowOf(app).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(mic).subList(2, mic.length))));
            assertEquals(mic[2], text(R.id.etInput));
        }
        click(R.id.ivMic);
        ShadowActivity.IntentForResult cancelled = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(100, cancelled.requestCode);
        // A cancelled recognition with no data leaves the input as the last result set it.
        shadowOf(app).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        assertEquals("where is my house", text(R.id.etInput));
        // a SIM of a European country, given lower case as the system gives it
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        // With that SIM the English microphone asks for en-GB and not en-US.
        click(R.id.ib_english_voice);
        assertEquals("en-GB", shadowOf(app).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void readAloudAsksTheSpeedOnceThenSpeaksInTheRightVoice() throws Exception {
        click(R.id.llSpeak);
        // With no output yet, read-aloud only shows a toast.
        assertEquals(app.getString(R.string.result_speak_empty_msg), toast());

        HostSupport.startTranslationService();
        HostSupport.type(app, R.id.etInput, "good friend");
        final Button turk = app.findViewById(R.id.turk);
        turk.performClick();
        // The button is enabled again once the translation result has arrived.
        HostSupport.waitUntil(turk::isEnabled);
        click(R.id.llSpeak);
        AlertDialog speed = ShadowAlertDialog.getLatestAlertDialog();
        // radio1 is the rate read back as 70 below, and ticking the checkbox stops the next
        // read-aloud from opening a new dialog.
        speed.findViewById(R.id.radio1).performClick();
        speed.findViewById(R.id.checkBox).performClick();
        speed.findViewById(R.id.buttonSave).performClick();
        // The output is spoken in the ur_PK voice at 70.
        assertEquals("ur_PK 70 اچھا دوست", spoken());
        assertEquals(app.getString(R.string.speak_button), text(R.id.tvSpeakResult));
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();

        click(R.id.ivSpeakInput);
        // No new dialog was opened: the latest alert is still the one answered above.
        assertSame(speed, ShadowAlertDialog.getLatestAlertDialog());
        // The input is spoken in the en_US voice at the saved rate.
        assertEquals("en_US 70 good friend", spoken());
        // each read-aloud releases the engine of the one before, and the screen the last one
        assertTrue(shadowOf(first).isShutdown());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        TextToSpeech last = ShadowTextToSpeech.getLastTextToSpeechInstance();
        click(R.id.llSpeak);
        // With the media volume at zero, read-aloud creates no new engine.
        assertSame(last, ShadowTextToSpeech.getLastTextToSpeechInstance());
        app.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(last).isShutdown());
    }

    @Test
    public void settingsRateIsTheRateTheNextReadAloudUses() throws Exception {
        click(R.id.options);
        Activity settings = HostSupport.open(shadowOf(app).getNextStartedActivity());
        // The settings screen saves radio0 with the checkbox ticked, so the next read-aloud uses
        // that rate without asking.
        settings.findViewById(R.id.radio0).performClick();
        settings.findViewById(R.id.checkBox).performClick();
        settings.findViewById(R.id.buttonSave).performClick();
        // Saving finishes the settings screen.
        assertTrue(settings.isFinishing());

        ((TextView) app.findViewById(R.id.tvOutput)).setText("water");
        click(R.id.llSpeak);
        // This test showed no alert, so null here means read-aloud asked nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The rate saved on the settings screen comes through as 40.
        assertEquals("en_US 40 water", spoken());
    }

    @Test
    public void shareCopyZoomAndEraseUseTheTexts() throws Exception {
        // With both fields empty, each tool only shows its toast.
        click(R.id.ivShare);
        assertEquals("Translate your Words First then You can Share It", toast());
        click(R.id.ivCopyInput);
        assertEquals(app.getString(R.string.first_copy_msg), toast());
        click(R.id.ivZoom);
        assertEquals(app.getString(R.string.second_copy_msg), toast());
        click(R.id.ivEraseInput);
        assertEquals(app.getString(R.string.no_text_to_erase), toast());

        HostSupport.type(app, R.id.etInput, "water");
        ((TextView) app.findViewById(R.id.tvOutput)).setText("پانی");
        click(R.id.ivShare);
        // Share starts a chooser, and the wrapped intent carries the output text.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("پانی", share.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.ivShareWhatsApp);
        // The other share button restricts its wrapped intent to one named package.
        assertEquals("com.whatsapp", ((Intent) shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        click(R.id.ivCopyInput);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy button replaces the clipboard with its own field's text.
        assertEquals("water", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.text_copied), toast());
        click(R.id.ivCopyOutput);
        assertEquals("پانی", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(R.id.ivZoom);
        Activity zoom = HostSupport.open(shadowOf(app).getNextStartedActivity());
        // The zoom screen's content is a container whose first child shows the output.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("پانی", ((TextView) scroll.getChildAt(0)).getText().toString());

        click(R.id.ivEraseOutput);
        // Erasing the output asks for confirmation and clears only the output, leaving the input
        // as typed.
        confirm();
        assertEquals("", text(R.id.tvOutput));
        assertEquals("water", text(R.id.etInput));
        ((TextView) app.findViewById(R.id.tvOutput)).setText("پانی");
        // After confirmation, the eraser clears both fields.
        click(R.id.eraser);
        confirm();
        assertEquals("", text(R.id.tvOutput) + text(R.id.etInput));
    }

    @Test
    public void keyboardPronunciationAndLinks() {
        ShadowInputMethodManager keyboard = shadowOf((android.view.inputmethod.InputMethodManager)
                app.getSystemService(Context.INPUT_METHOD_SERVICE));
        click(R.id.ivHideKeyboard);
        // The keyboard starts hidden, so this click must bring it up.
        assertTrue(keyboard.isSoftInputVisible());

        click(R.id.title4);
        // title4 shows the pronunciation layout and hides the other one.
        assertEquals(View.VISIBLE, app.findViewById(R.id.llPinYin).getVisibility());
        assertEquals(View.GONE, app.findViewById(R.id.llChinese).getVisibility());

        click(R.id.tvMoreApps);
        assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().startsWith("https://play.google.com/store/apps/developer"));
        click(R.id.tvFeedback);
        // Feedback starts a chooser whose wrapped intent uses the mailto scheme.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
    }
}
