package com.selnolin.server;

/** Endpoints of merchants, merchant applications, published stores (jobs D1-D4). */
final class MerchantApi {

    private MerchantApi() {
    }

    static void register(StandInServer s) throws Exception {
    }
}
