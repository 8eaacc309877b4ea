/*
 * Checks that translations done on the main screen are listed on the history screen with the
 * newest first, each with its input, output and language direction. It also checks that the
 * phrasebook screen lists its 15 phrases. Each list screen is opened by clicking its button on the
 * main screen and then building the started activity through HostSupport.
 */
package com.norlania.urduenglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.norlania.urduenglishtranslator.Activities.NewTranslator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryPhrasebookTest {

    private static ListView open(NewTranslator app, int button) throws Exception {
        app.findViewById(button).performClick();
        Activity screen = HostSupport.open(shadowOf(app).getNextStartedActivity());
        // The list screen's content view is the ListView itself, taken as the first child of
        // android.R.id.content.
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void historyShowsTranslationsAsTypedAndPhrasebookItsPhrases() throws Exception {
        // Translations go to the local translation server, whose address reaches the app through
        // the translation.url system property.
        HostSupport.startTranslationService();
        NewTranslator app = HostSupport.startApp();
        for (String text : new String[]{"don't worry", "thank you"}) {
            HostSupport.type(app, R.id.etInput, text);
            final Button turk = app.findViewById(R.id.turk);
            turk.performClick();
            // The translate button is disabled while a translation runs, so waiting for it to be
            // enabled again waits for the result posted back from the worker thread.
            HostSupport.waitUntil(turk::isEnabled);
        }

        ListView history = open(app, R.id.llHistory);
        assertEquals(2, history.getCount());
        // The later translation, "thank you", comes first.
        assertEquals("thank you\nشکریہ آپ\nen → ur", history.getItemAtPosition(0).toString());
        assertEquals("don't worry\nمت فکر\nen → ur", history.getItemAtPosition(1).toString());

        ListView phrasebook = open(app, R.id.llPhrasebook);
        assertEquals(15, phrasebook.getCount());
        assertEquals("Good morning\nصبح بخیر", phrasebook.getItemAtPosition(1));
    }
}
