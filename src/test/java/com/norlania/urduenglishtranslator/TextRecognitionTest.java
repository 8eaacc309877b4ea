/*
 * Covers reading the text in a picture into the input. The camera option either starts a capture
 * into a file shared through the app's provider, which is then cropped with request 203, or,
 * without the permission, opens the permission library's screen. The gallery option starts the
 * cropper, which asks for the image itself. The crop result is handed back to the app, which fills
 * the input or shows a toast when no text is found. Pictures are drawn with AWT as real PNG files,
 * so the recognizer reads actual glyphs.
 */
package com.norlania.urduenglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.norlania.urduenglishtranslator.Activities.NewTranslator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TextRecognitionTest {
    private NewTranslator app;

    @Before
    public void setUp() throws Exception {
        app = HostSupport.startApp();
    }

    /** A white PNG with each line drawn in black, one under the other. */
    private static void writePicture(OutputStream out, String... lines) throws Exception {
        // The height is 120 plus 100 per line, so two lines give a 600 by 320 picture and no lines
        // give a blank 600 by 120 one.
        BufferedImage image = new BufferedImage(600, 120 + 100 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(java.awt.Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 64));
        for (int i = 0; i < lines.length; i++) {
            // Baselines fall at y = 120, 220 and so on, which leaves room above the first line for
            // the 64-point glyphs.
            graphics.drawString(lines[i], 40, 120 + 100 * i);
        }
        ImageIO.write(image, "png", out);
        // The stream is closed here, so each call needs a fresh stream.
        out.close();
    }

    private void choose(int option) {
        app.findViewById(R.id.llCameraNew).performClick();
        // Item 0 of the app's chooser is the camera and item 1 the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the cropper the app started and hands its result back to the app. */
    private String crop(Activity cropper, ShadowActivity.IntentForResult request) throws Exception {
        // The cropper's own result code and intent are passed back unchanged, as the system would
        // deliver them.
        shadowOf(app).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        final TextView input = app.findViewById(R.id.etInput);
        // Recognition ends off the main thread, so this waits, for at most 20 seconds, until the
        // input fills or a toast appears.
        HostSupport.waitUntil(() -> input.length() > 0 || ShadowToast.shownToastCount() > 0);
        return input.getText().toString();
    }

    @Test
    public void cameraPictureIsReadIntoTheInput() throws Exception {
        // With CAMERA granted first, the camera option starts the capture directly instead of the
        // permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choose(0);
        ShadowActivity.IntentForResult capture = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(105, capture.requestCode);
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written through the provider's URI, and the file behind it lies in the
        // external cache directory under the URI's last path segment.
        assertEquals("com.norlania.urduenglishtranslator.provider", photo.getAuthority());
        writePicture(app.getContentResolver().openOutputStream(photo), "Good", "morning");
        File photoFile = new File(app.getExternalCacheDir(), photo.getLastPathSegment());

        // The capture returns no data, because the photo is already at the URI the app gave; the
        // app then starts the cropper.
        shadowOf(app).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cropRequest = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(203, cropRequest.requestCode);
        // The two drawn lines come back joined by a comma and a space.
        assertEquals("Good, morning", crop(HostSupport.open(cropRequest.intent), cropRequest));
        // The photo file is gone once the crop has been read.
        assertFalse(photoFile.exists());
    }

    @Test
    public void pickedImageIsReadAndABlankOneToasts() throws Exception {
        File picture = new File(app.getCacheDir(), "picked.png");
        // The first pass draws two words and the second a blank picture, which must leave the
        // input empty and show a toast.
        for (String[] lines : new String[][]{{"Good", "morning"}, {}}) {
            writePicture(new java.io.FileOutputStream(picture), lines);
            choose(1);
            ShadowActivity.IntentForResult cropRequest = shadowOf(app).getNextStartedActivityForResult();
            Activity cropper = HostSupport.open(cropRequest.intent);
            // In this flow the cropper itself asks for an image with ACTION_GET_CONTENT, and the
            // answer is a file URI to the drawn picture.
            ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // The input is emptied before each pass, so the wait in crop ends only on new text or
            // a toast.
            HostSupport.type(app, R.id.etInput, "");
            String read = crop(cropper, cropRequest);
            assertEquals(lines.length == 0 ? "" : "Good, morning", read);
        }
        assertEquals("Text not found or language not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedCameraPermissionToasts() throws Exception {
        choose(0);
        // Without the camera permission, the permission library starts its own activity from the
        // application context, so that intent is taken from the application's queue.
        Activity dexter = HostSupport.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        ((DexterActivity) dexter).onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
