package com.norlania.urduenglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norlania.urduenglishtranslator.Activities.NewTranslator;
import com.norlania.urduenglishtranslator.history.database.AppDatabase;
import com.norlania.urduenglishtranslator.history.model.History;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private NewTranslator app;

    @Before
    public void setUp() throws Exception {
        HostSupport.startTranslationService();
        app = HostSupport.startApp();
    }

    private String translate(int button, String text) throws InterruptedException {
        HostSupport.type(app, R.id.etInput, text);
        final Button translateButton = app.findViewById(button);
        translateButton.performClick();
        HostSupport.waitUntil(translateButton::isEnabled);
        return ((TextView) app.findViewById(R.id.tvOutput)).getText().toString();
    }

    @Test
    public void translatesBothWaysAndSavesEachPairToHistory() throws Exception {
        HostSupport.type(app, R.id.etInput, "good morning friend");
        Button turk = app.findViewById(R.id.turk);
        turk.performClick();
        assertEquals(app.getString(R.string.trans_name), turk.getText().toString());
        assertEquals(View.VISIBLE, app.findViewById(R.id.pbResults).getVisibility());
        HostSupport.waitUntil(turk::isEnabled);
        assertEquals("اچھا صبح دوست", ((TextView) app.findViewById(R.id.tvOutput)).getText().toString());
        assertEquals(app.getString(R.string.span_name), turk.getText().toString());
        assertEquals(View.GONE, app.findViewById(R.id.pbResults).getVisibility());

        assertEquals("my friend", translate(R.id.english, "میرا دوست"));
        assertEquals(app.getString(R.string.eng_name), ((Button) app.findViewById(R.id.english)).getText().toString());

        List<History> history = new AppDatabase(app).getAllHistory();
        assertEquals(2, history.size());
        assertEquals("میرا دوست\nmy friend\nur → en", history.get(0).toString());
        assertEquals("good morning friend\nاچھا صبح دوست\nen → ur", history.get(1).toString());
    }

    @Test
    public void repeatComesFromTheCacheAndAFailedRequestGivesTheButtonBack() throws Exception {
        assertEquals("اچھا پانی", translate(R.id.turk, "good water"));
        System.setProperty("translation.url", "http://127.0.0.1:9/unreachable");
        try {
            assertEquals("اچھا پانی", translate(R.id.turk, "good water"));
            assertEquals(1, new AppDatabase(app).getAllHistory().size());

            assertEquals("اچھا پانی", translate(R.id.english, "good night"));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Translation failed"));
            assertEquals(app.getString(R.string.eng_name), ((Button) app.findViewById(R.id.english)).getText().toString());
        } finally {
            HostSupport.startTranslationService();
        }
    }

    @Test
    public void emptyInputAndNoNetworkOnlyToast() throws Exception {
        app.findViewById(R.id.english).performClick();
        assertEquals(app.getString(R.string.empty_msg), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo networkInfo : connectivity.getAllNetworkInfo()) {
            shadowOf(networkInfo).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertEquals("", translate(R.id.turk, "hello"));
        assertEquals("Internet Error : Please Check Your Internet", ShadowToast.getTextOfLatestToast());
    }
}
