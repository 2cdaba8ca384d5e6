/* Stand-in for the RongCloud IM SDK (not served by Maven Central): the IM client. There is no IM server: the conversations live in memory, in the
   order they were first opened. */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    private final List<Conversation> conversations = new ArrayList<>();

    public List<Conversation> getConversationList() {
        return conversations;
    }

    /** Removes the conversation and answers true if there was one, at once. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = false;
        for (Iterator<Conversation> it = conversations.iterator(); it.hasNext(); ) {
            Conversation c = it.next();
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                it.remove();
                removed = true;
            }
        }
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }
}
