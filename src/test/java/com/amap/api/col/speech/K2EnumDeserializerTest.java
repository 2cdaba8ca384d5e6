/*
 * Checks how EnumDeserializer reads a Voice: an ordinal, a quoted constant name, null and an empty
 * string are accepted, while an out-of-range ordinal, an unknown name or another token type throw
 * DeserializeException whose message names the enum class and the value. read keeps the last
 * ParseContext in a static field so a test can inspect the lexer after parsing.
 */
package com.amap.api.col.speech;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class K2EnumDeserializerTest {

    enum Voice { XIAOYUN, XIAOGANG, RUOXI }

    private static ParseContext context;

    private static Object read(String text) {
        context = new ParseContext(text);
        return new EnumDeserializer(Voice.class).deserialize(context, Voice.class, "voice");
    }

    /**
     * Returns the refusal message; input that parses without throwing fails the test, and the
     * return after fail() is never reached.
     */
    private static String refusal(String text) {
        try {
            read(text);
        } catch (DeserializeException e) {
            return e.getMessage();
        }
        fail("no DeserializeException for " + text);
        return null;
    }

    @Test
    public void ordinalNameAndNullMapToTheConstant() {
        assertEquals(Voice.XIAOGANG, read("1, 2"));
        // After reading "1, 2" the lexer must rest on the comma, so only the number token is
        // consumed.
        assertEquals(TokenReader.COMMA, context.lexer.token);
        assertEquals(Voice.RUOXI, read("\"RUOXI\""));
        assertNull(read("null"));
        // An empty quoted string yields null rather than a refusal.
        assertNull(read("\"\""));
    }

    @Test
    public void badOrdinalUnknownNameAndOtherTokensAreRefused() {
        String type = Voice.class.getName();
        assertEquals("parse enum " + type + " error, value : 3", refusal("3"));
        assertEquals("parse enum " + type + " error, value : -1", refusal("-1"));
        assertTrue(refusal("\"XIAOMEI\"").contains("XIAOMEI"));
        assertEquals("parse enum " + type + " error, value : true", refusal("true"));
    }
}
