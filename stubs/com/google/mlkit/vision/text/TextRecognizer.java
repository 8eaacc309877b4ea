// Stand-in for ML Kit text recognition, whose recognizer is native Android code that cannot load on this host:
// process runs tesseract on a background thread.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TextRecognizer {
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();

    TextRecognizer() {
    }

    public Task<Text> process(final InputImage image) {
        return Tasks.call(BACKGROUND, new Callable<Text>() {
            @Override
            public Text call() throws Exception {
                Process tesseract = new ProcessBuilder("tesseract", image.getFile().getPath(), "stdout", "-l", "eng")
                        .redirectError(ProcessBuilder.Redirect.DISCARD)
                        .start();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                try (InputStream in = tesseract.getInputStream()) {
                    in.transferTo(output);
                }
                int exitCode = tesseract.waitFor();
                image.getFile().delete();
                if (exitCode != 0) {
                    throw new IOException("Text recognition failed for this image");
                }
                return new Text(output.toString(StandardCharsets.UTF_8.name()));
            }
        });
    }
}
