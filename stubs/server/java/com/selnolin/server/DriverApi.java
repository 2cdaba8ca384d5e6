package com.selnolin.server;

/** Endpoints of drivers and companions, schedules, service orders, rental demands (jobs C1-C8). */
final class DriverApi {

    private DriverApi() {
    }

    static void register(StandInServer s) throws Exception {
    }
}
