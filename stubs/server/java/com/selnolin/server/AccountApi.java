package com.selnolin.server;

/** Endpoints of register, log in, passwords, phone, profile, real-name (jobs A2-A8). */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StandInServer s) throws Exception {
    }
}
