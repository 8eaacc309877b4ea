/*
 * Opens the main translator screen with the local translation server running and waits for the
 * icons to load. It then prints every shown text by walking the view tree and saves a PNG of the
 * drawn window. Drawing uses Robolectric's native graphics on a fixed 360 by 760 dp screen. If the
 * picture cannot be made, the error is printed and the session does not fail.
 */
package com.norlania.urduenglishtranslator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlania.urduenglishtranslator.Activities.NewTranslator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command's session (run by StartApp): opens the launcher activity with the translation
 * stand-in running, prints the texts on screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartSession {

    @Test
    public void start() throws Exception {
        HostSupport.startTranslationService();
        final NewTranslator app = HostSupport.startApp();
        // Glide loads the icons on its own threads.
        HostSupport.waitUntil(() -> ((ImageView) app.findViewById(R.id.ivZoom)).getDrawable() != null);
        View root = app.getWindow().getDecorView();
        System.out.println("Screen " + app.getClass().getSimpleName() + ":");
        printTexts(root);
        // Any Throwable is caught, including errors from the native graphics, so the printed texts
        // still count as a successful run when no picture can be made.
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: target/start-screen.png");
        } catch (Throwable e) {
            System.out.println("No picture of the screen on this machine: " + e);
        }
    }

    private static void printTexts(View view) {
        // A view and all its children are skipped when isShown is false, which happens when the
        // view or any of its ancestors is not visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // A view with an id is printed after its resource entry name and a colon, and a view
            // without an id is printed with no name.
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            // An empty field with a hint is printed as "(hint) " followed by the hint, and an
            // empty field with no hint is printed as an empty text.
            String text = textView.getText().length() > 0 || textView.getHint() == null
                    ? textView.getText().toString() : "(hint) " + textView.getHint();
            // Newlines become spaces, so each view takes exactly one output line.
            System.out.println("  " + name + text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
