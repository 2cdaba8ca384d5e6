/*
 * Static state shared across the process for speech. It holds a running flag read and written
 * through the accessors below, a statistics flag, and string keys naming settings such as
 * availability, id, secret, compose count, exceed count and statistics rate.
 */
package com.amap.api.col.speech;

public final class SpeechSettings {

    public static boolean statisticsEnabled = false;
    public static boolean ttsRunning = false;
    public static String aliAbleKey = "tts_ali_able";
    public static String aliIdKey = "tts_ali_id";
    public static String aliSecretKey = "tts_ali_secret";
    public static String composeCountKey = "tts_compose_count";
    public static String exceedCountKey = "TTS_EXCEED_COUNT";
    public static int defaultFlag = 1;
    public static String encodedFirstValue = "YTFRBSW13N3dRNUI2R0N5TA==";
    public static String encodedSecondValue = "OY1h0UUt6MlFPenZUV1E3ZUZ3c29hS3VaQTBTUWpD";
    public static String statisticsAbleKey = "tts_statistics_able";
    public static String statisticsRateKey = "tts_statistics_rate";

    public static boolean getTtsRunning() {
        return SpeechSettings.ttsRunning;
    }

    /**
     * Because the flag is static, each caller in the process sees the new value.
     */
    public static void setTtsRunning(boolean running) {
        SpeechSettings.ttsRunning = running;
    }

}
