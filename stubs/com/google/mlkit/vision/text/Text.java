// Stand-in for ML Kit text recognition, whose recognizer is native Android code that cannot load on this host:
// the recognized text as blocks of lines.
package com.google.mlkit.vision.text;

import java.util.ArrayList;
import java.util.List;

public class Text {
    private final List<TextBlock> textBlocks = new ArrayList<>();

    /**
     * Reads tesseract's plain output: blocks are separated by blank lines, and each other line is a
     * line of its block.
     */
    Text(String output) {
        TextBlock block = new TextBlock();
        for (String line : output.split("\n")) {
            String text = line.trim();
            if (!text.isEmpty()) {
                block.lines.add(new Line(text));
            } else if (!block.lines.isEmpty()) {
                textBlocks.add(block);
                block = new TextBlock();
            }
        }
        if (!block.lines.isEmpty()) {
            textBlocks.add(block);
        }
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final List<Line> lines = new ArrayList<>();

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final String text;

        Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
