/*
 * Splits a string into lines that fit a wrap width where words allow, passing each to a Visitor
 * that may stop the run. Widths come from abstract hooks: Default forwards them to a Measurer, and
 * FakeMeasurer supplies fixed widths for the main demo. breakLines records break positions,
 * guesses each line's end from a character count, then widens or narrows it by measuring, reusing
 * two Line objects and handing the visitor copies.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.utils.Visitor;

import java.util.ArrayList;
import java.util.List;

public abstract class LineBreaker {

    public void breakLines(Visitor<Line> visitor, String text, Trim trimMode, float wrapWidth) {
        // Each break is the index of a whitespace character (except index 0) or of the first
        // non-whitespace character after whitespace; for "ab cd ef" this gives 2, 3, 5, 6, then 8
        // from the end.
        List<Integer> breaks = new ArrayList<Integer>();
        int len = text.length();
        boolean inSpace = false;
        for (int i = 0; i < len; i++) {
            if (isWhitespace(text.charAt(i))) {
                inSpace = true;
                if (i != 0)
                    breaks.add(i);
            } else if (inSpace) {
                inSpace = false;
                breaks.add(i);
            }
        }
        // trick to calculate length for last word and make breaks more comprehensible
        breaks.add(len);

        int startPos = 0;
        int breaksLen = breaks.size();
        // Holding only the end position means no whitespace after index 0, or empty text, so the
        // whole text becomes one line whatever its width.
        if (breaksLen == 1) {
            visitor.visit(measureLine(text, new Line()));
            return;
        }
        float emWidth = emWidth();
        float spaceWidth = spaceWidth();
        // Rough characters-per-line estimate: wrapWidth 41 with emWidth 10 gives 4.
        int grossCharCnt = (int) (wrapWidth / emWidth);
        int endPos = 0;
        int breakIdx = 0;

        Line tmpLine = new Line();
        Line netLine = new Line();
        while (startPos < len) {
            // LEAD strips leading whitespace from every line, LEAD_NEWLINE from all but the first;
            // a remainder of only whitespace ends the run without another line.
            if (trimMode == Trim.LEAD ||
                    (trimMode == Trim.LEAD_NEWLINE && startPos != 0)) {
                for (int i = startPos; i < len; i++) {
                    if (isWhitespace(text.charAt(i))) {
                        startPos = i + 1;
                    } else break;
                }
                if (startPos >= len) return;
            }

            boolean firstWord = true;
            for (int i = breakIdx; i < breaksLen; i++) {
                int wordsLen = breaks.get(i);
                if (wordsLen <= startPos) {
                    breakIdx = i; // skip all non-text whitespaces before line start
                    continue;
                }
                int breakLen = wordsLen - startPos;
                // A break already past the estimate is still taken when no word fit yet, so each
                // line advances by at least one word.
                if (breakLen > grossCharCnt) {
                    if (firstWord) {
                        endPos = wordsLen;
                        breakIdx = i;
                    }
                    break;
                }
                firstWord = false;
                endPos = wordsLen;
                breakIdx = i;
            }

            measureLine(text.substring(startPos, endPos), netLine);
            // check if probable end is too tight and we can fit something else
            if (netLine.fullWidth(spaceWidth) < wrapWidth && breakIdx < breaksLen - 1) {
                for (int i = breakIdx + 1; i < breaksLen; i++) {
                    int probableEndPos = breaks.get(i);
                    measureLine(text.substring(startPos, probableEndPos), tmpLine);
                    if (tmpLine.fullWidth(spaceWidth) > wrapWidth) break;
                    netLine.set(tmpLine); // try to squeeze more words
                    breakIdx = i;
                    endPos = probableEndPos;
                }
            }
            // check if line is too wide
            while (breakIdx > 0 && netLine.fullWidth(spaceWidth) > wrapWidth) {
                breakIdx--;
                if (breaks.get(breakIdx) == startPos) {
                    breakIdx++;
                    break;
                }
                endPos = breaks.get(breakIdx);
                measureLine(text.substring(startPos, endPos), netLine);
            }
            // The next line starts exactly where this one ended; whitespace there is kept unless
            // the trim mode removes it.
            startPos += netLine.getText().length();
            // A copy is passed because netLine is overwritten for the next line.
            if (visitor.visit(new Line(netLine)).isStop()) return;
        }
    }

    /**
     * Stores the text, counts trailing whitespace into spaces, then asks the subclass for the
     * width.
     */
    protected Line measureLine(String text, Line target) {
        target.text = text;

        int len = text.length();
        target.len = len;
        target.width = 0;
        int cnt = 0;
        for (int j = len - 1; j >= 0; j--) {
            if (isWhitespace(text.charAt(j))) cnt++;
            else break;
        }
        target.spaces = cnt;
        target.setWidth(measureLineWidth(target));
        return target;
    }

    protected boolean isWhitespace(char c) {
        return (c == ' ' || c == '\t');
    }

    public static void main(String[] args) {
        LineBreaker lb = new Default(new FakeMeasurer());
        LogVisitor visitor = new LogVisitor();
        lb.breakLines(visitor, "  Te xtT t2ee hklh i o    h", Trim.LEAD_NEWLINE, 41);
    }

    protected abstract float emWidth();

    protected abstract float measureLineWidth(Line line);

    protected abstract float spaceWidth();

    static class LogVisitor implements Visitor<Line> {
        public Result visit(Line item) {
            System.out.println(item);
            return Result.CONTINUE;
        }
    }

    public interface Measurer {
        public float measureLineWidth(Line line);

        public float emWidth();

        public float scWidth();
    }

    public static class Default extends LineBreaker {
        private Measurer measurer;

        public Default(Measurer measurer) {
            this.measurer = measurer;
        }


        @Override
        protected float measureLineWidth(Line line) {
            return measurer.measureLineWidth(line);
        }

        @Override
        protected float emWidth() {
            return measurer.emWidth();
        }

        @Override
        protected float spaceWidth() {
            return measurer.scWidth();
        }
    }

    static class FakeMeasurer implements Measurer {
        public float measureLineWidth(Line line) {
            // Counts only the text before trailing whitespace, at 8 per character; trailing spaces
            // are priced by fullWidth.
            return line.getCleanText().length() * 8;
        }

        public float emWidth() {
            return 10;
        }

        @Override
        public float scWidth() {
            return 5;
        }
    }

    public enum Trim {
        NONE, LEAD, LEAD_NEWLINE
    }

    public static class Line {
        private int len;
        private int spaces;
        private String text;
        private float width;

        public Line() {
        }

        public Line(Line proto) {
            set(proto);
        }

        public void set(Line proto) {
            text = proto.text;
            len = proto.len;
            width = proto.width;
            spaces = proto.spaces;
        }

        public String getText() {
            return text;
        }

        public String getCleanText() {
            return text.substring(0, len - spaces);
        }

        public int getSpaces() {
            return spaces;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        /**
         * Trailing whitespace is priced at the given space width on top of the measured width,
         * e.g. width 16 with one trailing space at 5 gives 21.
         */
        public float fullWidth(float scWidth) {
            return width + spaces * scWidth;
        }

        @Override
        public String toString() {
            return "Line {" +
                    "text='" + text + '\'' +
                    ", width=" + width +
                    ", spaces=" + spaces +
                    '}';
        }
    }
}
