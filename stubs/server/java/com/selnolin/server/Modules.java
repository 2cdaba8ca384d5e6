/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package com.selnolin.server;

/** Registers the endpoints of each part of the app. */
final class Modules {

    static void registerAll(StandInServer s) throws Exception {
        AccountApi.register(s);
        HomeApi.register(s);
        DriverApi.register(s);
        MerchantApi.register(s);
        ShopApi.register(s);
        TravelApi.register(s);
        FriendApi.register(s);
        MoodApi.register(s);
        MoneyApi.register(s);
    }
}
