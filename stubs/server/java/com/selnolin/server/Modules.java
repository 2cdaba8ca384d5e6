package com.selnolin.server;

/** Registers the endpoints of each part of the app. */
final class Modules {

    private Modules() {
    }

    static void registerAll(StandInServer s) throws Exception {
    }
}
