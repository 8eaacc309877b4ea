// Stand-in for ML Kit text recognition, whose recognizer is native Android code that cannot load on this host:
// hands out the tesseract recognizer.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public class TextRecognition {
    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
