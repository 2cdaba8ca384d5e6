package com.amap.api.col.speech;

/**
 * Holds the reader of one text being parsed.
 */
public class ParseContext {

    public final TokenReader lexer;

    public ParseContext(String text) {
        // Creating the reader already reads the first token, so value() is usable at once.
        lexer = new TokenReader(text);
    }

    /**
     * The text of the token the reader stands on.
     */
    public Object value() {
        return lexer.text;
    }

}
