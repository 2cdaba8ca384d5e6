/*
 * Callback that receives either a SpeechTask or an error description string.
 */
package com.amap.api.col.speech;

public interface SpeechCallback {

    void notifyTask(SpeechTask task);

    void notifyError(String exceptionInfo);

}
