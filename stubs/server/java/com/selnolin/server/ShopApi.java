package com.selnolin.server;

/** Endpoints of shop, cart, addresses, goods orders, payment, reviews (jobs E1-E8). */
final class ShopApi {

    private ShopApi() {
    }

    static void register(StandInServer s) throws Exception {
    }
}
