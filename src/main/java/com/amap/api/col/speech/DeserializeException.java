/*
 * Unchecked exception that carries a message and, in the second form, the throwable that caused
 * it.
 */
package com.amap.api.col.speech;

public class DeserializeException extends RuntimeException {

    public DeserializeException(String message) {
        super(message);
    }

    public DeserializeException(String message, Throwable cause) {
        super(message, cause);
    }

}
