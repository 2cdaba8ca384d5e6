package com.selnolin.server;

/** Endpoints of routes, travel notes, events and sign-ups (jobs F1-F3, G1-G4). */
final class TravelApi {

    private TravelApi() {
    }

    static void register(StandInServer s) throws Exception {
    }
}
