package com.selnolin.server;

/** Endpoints of friends, chat names, work groups (jobs H1-H4). */
final class FriendApi {

    private FriendApi() {
    }

    static void register(StandInServer s) throws Exception {
    }
}
