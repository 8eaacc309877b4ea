/*
 * Robolectric tests that drive the chat screen as a user would. They open it from NewTranslator,
 * answer the speech recognizer with fake results and wait for each translation. They then check
 * what the text-to-speech shadow spoke, how rows are drawn, copying and deletion, and what remains
 * after the screen is reopened.
 */
package com.norlania.urduenglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlania.urduenglishtranslator.Activities.NewTranslator;
import com.norlania.urduenglishtranslator.Activities.SettingsActivity;
import com.norlania.urduenglishtranslator.chat.ActivityChat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private NewTranslator app;

    @Before
    public void setUp() throws Exception {
        HostSupport.startTranslationService();
        // the voices this device has
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ur", "PK"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US"));
        app = HostSupport.startApp();
    }

    private ActivityChat openChat() throws Exception {
        app.findViewById(R.id.llVoiceTrans).performClick();
        // Under Robolectric the click only records the start request; the test opens that intent
        // itself and idles the main looper so that posted start-up work finishes.
        ActivityChat chat = HostSupport.open(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        return chat;
    }

    /** Taps a microphone and answers as the recognizer with what was heard. */
    private static void speak(final ActivityChat chat, int microphone, String heard) throws InterruptedException {
        // The click records a recognizer request, which is answered with two guesses; the tests
        // expect only the first guess to be translated.
        chat.findViewById(microphone).performClick();
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(heard, "other guess")));
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The bar is still visible right after the result, so the translation finishes later, and
        // the helper waits until the bar is gone.
        assertEquals(View.VISIBLE, chat.pbTranslate.getVisibility());
        HostSupport.waitUntil(() -> chat.pbTranslate.getVisibility() == View.GONE);
        // Robolectric does not lay out views on its own, and RecyclerView binds rows only during
        // layout; laying out a tall list lets row() find the view holders.
        chat.findViewById(R.id.listFavorite).layout(0, 0, 320, 2000);
    }

    private static RecyclerView.ViewHolder row(ActivityChat chat, int position) {
        return ((RecyclerView) chat.findViewById(R.id.listFavorite)).findViewHolderForAdapterPosition(position);
    }

    private static String spoken() {
        ShadowTextToSpeech tts = HostSupport.speechEngineReady();
        // Example: "en_US:my friend" gives the engine's locale, then the last text it spoke.
        return tts.getCurrentLanguage() + ":" + tts.getLastSpokenText();
    }

    @Test
    public void conversationIsTranslatedSpokenStoredAndManaged() throws Exception {
        ActivityChat chat = openChat();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.blank).getVisibility());

        chat.findViewById(R.id.ib_spanish_voice).performClick();
        // This first request is only checked for its request code, 1000, and is left unanswered;
        // speak clicks again and answers that second request.
        assertEquals(1000, shadowOf(chat).getNextStartedActivityForResult().requestCode);
        speak(chat, R.id.ib_spanish_voice, "good morning");
        // English heard by this microphone gets an Urdu reply, spoken with the ur_PK voice.
        assertEquals("ur_PK:اچھا صبح", spoken());
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The apostrophe and comma in this text are checked again after reopening, where they must
        // come back from storage unchanged.
        speak(chat, R.id.ib_spanish_voice, "it's good, friend");
        // each reply releases the engine of the one before, and the screen the last one
        assertTrue(shadowOf(first).isShutdown());
        speak(chat, R.id.ib_english_voice, "میرا دوست");
        assertEquals("en_US:my friend", spoken());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ivSettings).getVisibility());

        // Position 2 is the third message, the Urdu one, so its row is on the left; the gravity is
        // masked because it may also carry vertical bits.
        RecyclerView.ViewHolder left = row(chat, 2);
        assertEquals(Gravity.START, ((LinearLayout) left.itemView).getGravity() & Gravity.START);
        assertEquals("my friend", ((TextView) left.itemView.findViewById(R.id.tvResult)).getText().toString());
        left.itemView.findViewById(R.id.tvKeyWord).performClick();
        // Tapping the spoken Urdu text reads it with the Urdu voice; the looper is idled before
        // the check.
        ShadowLooper.idleMainLooper();
        assertEquals("ur_PK:میرا دوست", spoken());
        left.itemView.findViewById(R.id.tvResult).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("my friend", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TextToSpeech last = ShadowTextToSpeech.getLastTextToSpeechInstance();
        chat.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(last).isShutdown());

        row(chat, 0).itemView.findViewById(R.id.ivDelete).performClick();
        assertEquals(2, chat.adapter.getItemCount());

        ActivityChat reopened = openChat();
        assertEquals(View.GONE, reopened.findViewById(R.id.blank).getVisibility());
        // The reopened screen reads back the two remaining messages, so the empty view stays
        // hidden.
        assertEquals(2, reopened.adapter.getItemCount());
        reopened.findViewById(R.id.listFavorite).layout(0, 0, 320, 2000);
        RecyclerView.ViewHolder right = row(reopened, 0);
        // Deleting the first message moved the English-spoken one to position 0, where it is shown
        // on the right.
        assertEquals(Gravity.END, ((LinearLayout) right.itemView).getGravity() & Gravity.END);
        assertEquals("it's good, friend", ((TextView) right.itemView.findViewById(R.id.tvKeyWord)).getText().toString());
        assertEquals("یہ ہے اچھا, دوست", ((TextView) right.itemView.findViewById(R.id.tvResult)).getText().toString());
    }

    @Test
    public void cancelledRecognizerToastsAndTheBarButtonsWork() throws Exception {
        ActivityChat chat = openChat();
        chat.findViewById(R.id.ib_english_voice).performClick();
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals("ur-PK", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // A cancelled recognizer result shows a toast instead of adding a message.
        assertEquals("Result Failed", ShadowToast.getTextOfLatestToast());

        chat.findViewById(R.id.ivSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        chat.findViewById(R.id.ibBack).performClick();
        assertTrue(chat.isFinishing());
    }
}
