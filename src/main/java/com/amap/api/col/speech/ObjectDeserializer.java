package com.amap.api.col.speech;

import java.lang.reflect.Type;

/**
 * Turns the token that a ParseContext stands on into an object of the given type.
 */
public interface ObjectDeserializer {

    <T> T deserialize(ParseContext parseContext, Type type, Object fieldName);

}
