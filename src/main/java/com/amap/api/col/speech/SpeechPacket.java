/*
 * Plain holder that pairs a navigation location with text, a voice id, raw audio bytes and a
 * timestamp.
 */
package com.amap.api.col.speech;

import com.amap.api.navi.model.NaviLatLng;

public final class SpeechPacket {

    public NaviLatLng location;
    public String text;
    public String voiceId;
    public byte[] audioData;
    public long timestamp;

}
