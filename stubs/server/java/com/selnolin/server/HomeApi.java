package com.selnolin.server;

/** Endpoints of start, home, city, mine, settings, help, feedback, update (jobs A1, A9, B1-B3). */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer s) throws Exception {
    }
}
