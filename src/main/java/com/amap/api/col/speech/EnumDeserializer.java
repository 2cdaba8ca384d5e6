/*
 * Converts the current lexer token into a constant of one enum type: the token read with intValue
 * picks a constant by ordinal, the token read with stringValue picks one by name, and token 8
 * gives null. Each accepted branch calls nextToken(16) before returning, and any other token or
 * bad value ends in a DeserializeException.
 */
package com.amap.api.col.speech;

import java.lang.reflect.Type;

public final class EnumDeserializer implements ObjectDeserializer {

    private final Class<?> enumType;
    protected final Enum[] enumConstants;

    public EnumDeserializer(Class<?> enumClass) {
        enumType = enumClass;
        enumConstants = (Enum[]) enumClass.getEnumConstants();
    }

    @Override
    public final <T> T deserialize(ParseContext parseContext, Type type, Object fieldName) {
        Enum result = null;
        try {
            TokenReader lexer = parseContext.lexer;
            int token = lexer.token;
            if (token == 2) {
                int i = lexer.intValue();
                lexer.nextToken(16);
                // The lexer has already advanced at this point. With three constants, 0 to 2 map
                // to ordinals, while -1 or 3 throws.
                if ((i < 0) || (i >= this.enumConstants.length)) {
                    throw new DeserializeException("parse enum " + this.enumType.getName() + " error, value : " + i);
                }
                result = this.enumConstants[i];
            } else if (token == 4) {
                String str = lexer.stringValue();
                lexer.nextToken(16);
                // An empty string yields null instead of reaching valueOf.
                if (str.length() == 0) {
                    result = null;
                } else {
                    result = Enum.valueOf((Class<Enum>) this.enumType, str);
                }
            } else if (token == 8) {
                lexer.nextToken(16);
                result = null;
            } else {
                Object value = parseContext.value();
                throw new DeserializeException("parse enum " + this.enumType.getName() + " error, value : " + value);
            }
        } catch (DeserializeException e) {
            throw e;
        } catch (Exception ex) {
            throw new DeserializeException(ex.getMessage(), ex);
        }
        return (T)result;
    }

}
