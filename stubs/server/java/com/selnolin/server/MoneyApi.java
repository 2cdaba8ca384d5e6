package com.selnolin.server;

/** Endpoints of account, withdrawals, statement, points, membership, favourites (jobs J1-J4). */
final class MoneyApi {

    private MoneyApi() {
    }

    static void register(StandInServer s) throws Exception {
    }
}
