/*
 * Mutable speech synthesis options with defaults: pcm format, voice xiaoyun, 16000 sample rate,
 * speed 20 and volume 100, with the other numeric options at zero.
 */
package com.amap.api.col.speech;

public final class SpeechConfig {

    public String audioFormat = "pcm";
    public String voiceName = "xiaoyun";
    public int sampleRate = 16000;
    public int speed = 20;
    public int pitch = 0;
    public int intonation = 0;
    public int silenceLevel = 0;
    public int bitDepth = 0;
    public int volume = 100;

}
