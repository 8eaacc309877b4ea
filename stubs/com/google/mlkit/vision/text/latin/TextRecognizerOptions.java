// Stand-in for ML Kit text recognition, whose recognizer is native Android code that cannot load on this host:
// the Latin-script options (tesseract's English model).
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();
}
