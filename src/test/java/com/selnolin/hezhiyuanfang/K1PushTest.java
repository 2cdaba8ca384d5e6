/*
 * Checks how MainActivity turns a pushed message into a toast. push sends the message-received
 * broadcast with a title, a message and extras, then settles so the receiver runs before the test
 * reads the latest toast. The toast joins the non-empty parts with newlines, and an all-empty
 * message shows no toast.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class K1PushTest extends JobTest {

    /** A message as the push service hands it to the receiver that MainActivity registers. */
    private static void push(String title, String message, String extras) {
        // The broadcast only reaches MainActivity's receiver while that screen is open, so each
        // test opens it and settles first.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)
                .putExtra(MainActivity.KEY_TITLE, title).putExtra(MainActivity.KEY_MESSAGE, message)
                .putExtra(MainActivity.KEY_EXTRAS, extras));
        settle();
    }

    @Test
    public void pushedMessageIsShownLineByLine() {
        open(MainActivity.class);
        settle();
        push("订单通知", "您的订单已发货", "{\"order_id\":\"12\"}");
        assertEquals("订单通知\n您的订单已发货\n{\"order_id\":\"12\"}", ShadowToast.getTextOfLatestToast());
        // An empty title and null extras are left out, so only the message line remains.
        push("", "明天有雨", null);
        assertEquals("明天有雨", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyMessageShowsNothing() {
        open(MainActivity.class);
        settle();
        // Clears toasts from opening the screen, so any toast at all would fail the null check.
        ShadowToast.reset();
        push("", "", null);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
