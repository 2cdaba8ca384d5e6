package com.selnolin.server;

/** Endpoints of moods circle and red lines (jobs I1-I2). */
final class MoodApi {

    private MoodApi() {
    }

    static void register(StandInServer s) throws Exception {
    }
}
