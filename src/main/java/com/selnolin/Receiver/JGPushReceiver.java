/*
 * Reacts only to the custom message broadcast, joining the non-empty title, message and extras
 * into one long toast.
 */
package com.selnolin.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.selnolin.hezhiyuanfang.MainActivity;

/**
 * 主界面注册的推送消息接收：把推送来的标题、消息和附加内容（extras "title"、"message"、"extras"）逐行提示给用户。
 */
public class JGPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (!MainActivity.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        StringBuilder showMsg = new StringBuilder();
        for (String key : new String[]{MainActivity.KEY_TITLE, MainActivity.KEY_MESSAGE, MainActivity.KEY_EXTRAS}) {
            String value = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                // A newline goes only between parts: a blank title with message hi and extras x
                // shows hi and x on two lines.
                if (showMsg.length() > 0) {
                    showMsg.append("\n");
                }
                showMsg.append(value);
            }
        }
        // When all three extras are missing or empty, no toast appears.
        if (showMsg.length() > 0) {
            Toast.makeText(context, showMsg.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
