/*
 * Scans a string left to right and keeps one current token in token and text; each nextToken call
 * skips whitespace and reads one more token, and pos marks where the next scan starts.
 */
package com.amap.api.col.speech;

/**
 * Splits a text into tokens: 2 an integer, 4 a quoted string, 8 null, 16 a comma, 20 the end, 1 anything else.
 */
public class TokenReader {

    public static final int ERROR = 1;
    public static final int LITERAL_INT = 2;
    public static final int LITERAL_STRING = 4;
    public static final int NULL = 8;
    public static final int COMMA = 16;
    public static final int EOF = 20;

    private final String input;
    private int pos;
    public int token;
    String text;

    public TokenReader(String input) {
        this.input = input;
        // Reads the first token at once, so token and text are valid as soon as the reader exists.
        nextToken(LITERAL_INT);
    }

    public int intValue() {
        // Throws NumberFormatException when text is not an int, for example on a value beyond the
        // int range or on the null text at EOF.
        return Integer.parseInt(text);
    }

    public String stringValue() {
        return text;
    }

    /**
     * Moves to the next token; the expected kind is only a hint.
     */
    public void nextToken(int expect) {
        while (pos < input.length() && Character.isWhitespace(input.charAt(pos))) {
            pos++;
        }
        if (pos >= input.length()) {
            token = EOF;
            text = null;
            return;
        }
        int start = pos;
        char c = input.charAt(pos);
        if (c == ',') {
            pos++;
            token = COMMA;
            text = ",";
        } else if (c == '"') {
            int end = input.indexOf('"', start + 1);
            // An unclosed quote runs to the end of the input; with "ab",1 the text is ab and pos
            // stops on the comma.
            if (end < 0) {
                end = input.length();
            }
            // Steps past the closing quote, or stops at the end when there is none; no escape
            // character is handled, so the first quote always ends the string.
            pos = Math.min(end + 1, input.length());
            token = LITERAL_STRING;
            text = input.substring(start + 1, end);
        } else if (c == '-' || Character.isDigit(c)) {
            pos++;
            while (pos < input.length() && Character.isDigit(input.charAt(pos))) {
                pos++;
            }
            token = LITERAL_INT;
            text = input.substring(start, pos);
        } else {
            while (pos < input.length() && Character.isLetter(input.charAt(pos))) {
                pos++;
            }
            // A character that is no letter, digit, comma or quote (for example '{') is consumed
            // alone, so every call advances.
            if (pos == start) {
                pos++;
            }
            text = input.substring(start, pos);
            // Only the exact word null is NULL; any other letter run, such as true, is ERROR.
            token = "null".equals(text) ? NULL : ERROR;
        }
    }

}
