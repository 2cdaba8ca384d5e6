/*
 * Marker interface with no methods, handed to SpeechCallback.notifyTask.
 */
package com.amap.api.col.speech;

public interface SpeechTask {

}
