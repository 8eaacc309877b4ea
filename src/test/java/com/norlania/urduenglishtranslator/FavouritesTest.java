/*
 * Drives the favourites feature of the main translator screen under Robolectric. The save helper
 * fills both fields and taps the add-favourite icon, and openList opens the favourites fragment
 * and returns its list. The test checks the toasts for a new save, a repeated save and an empty
 * save, and the list's contents and order. It then checks that tapping an entry copies it back
 * into both fields and hides the container, and that back closes the list and leaves no back-stack
 * entries.
 */
package com.norlania.urduenglishtranslator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlania.urduenglishtranslator.Activities.NewTranslator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * The input is typed through HostSupport so the EditText also takes the focus, but the output
     * TextView is set directly, so no translation is needed before the click reads both fields.
     */
    private static void save(NewTranslator app, String input, String output) {
        HostSupport.type(app, R.id.etInput, input);
        ((TextView) app.findViewById(R.id.tvOutput)).setText(output);
        app.findViewById(R.id.ivAddFavInput).performClick();
    }

    private static ListView openList(NewTranslator app) {
        app.findViewById(R.id.ivStar).performClick();
        // Fragment transactions are posted to the main looper, so it must run before the
        // container's visibility and the fragment's view can be checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, NewTranslator.flContainer.getVisibility());
        // The fragment found by the tag "FragmentFav" has the ListView itself as its root view;
        // any other root makes this cast throw.
        return (ListView) app.getSupportFragmentManager().findFragmentByTag("FragmentFav").getView();
    }

    @Test
    public void savedPairComesBackIntoBothFieldsAsTyped() throws Exception {
        NewTranslator app = HostSupport.startApp();
        save(app, "it's, fine", "یہ ٹھیک ہے");
        assertEquals(app.getString(R.string.saved_successfully_msg), ShadowToast.getTextOfLatestToast());
        save(app, "water", "پانی");
        // The first pair is saved again after another pair in between and must still be caught as
        // a duplicate.
        save(app, "it's, fine", "یہ ٹھیک ہے");
        assertEquals(app.getString(R.string.already_saved_msg), ShadowToast.getTextOfLatestToast());
        // Empty fields give a prompt toast instead of a save, which is why the list below holds 2
        // entries and not 3.
        save(app, "", "");
        assertEquals(app.getString(R.string.save_fav_msg), ShadowToast.getTextOfLatestToast());

        ListView list = openList(app);
        assertEquals(2, list.getCount());
        // Each entry is input and output joined by a newline, and the first pair saved is at
        // position 0.
        assertEquals("it's, fine\nیہ ٹھیک ہے", list.getItemAtPosition(0));
        // A null view is enough for performItemClick to fire the fragment's item listener at
        // position 0.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("it's, fine", ((TextView) app.findViewById(R.id.etInput)).getText().toString());
        assertEquals("یہ ٹھیک ہے", ((TextView) app.findViewById(R.id.tvOutput)).getText().toString());
        assertEquals(View.GONE, NewTranslator.flContainer.getVisibility());

        openList(app);
        app.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, NewTranslator.flContainer.getVisibility());
        assertEquals(0, app.getSupportFragmentManager().getBackStackEntryCount());
    }
}
