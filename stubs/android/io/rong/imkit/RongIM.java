/* Stand-in for the RongCloud IM SDK (not served by Maven Central): the IM kit. There is no IM server and no chat screen: connect() answers on the main looper with a
   user id taken from the token (the text before its first ':', or the whole token; an empty token is
   "incorrect"); starting a chat only records the conversation (kept in memory, see getConversationList,
   and getLastConversation for the last one opened); user, group and group-member infos are cached;
   logout() disconnects; the unread listener hears the unread count when set and whenever a test sets it. */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private static final RongIM INSTANCE = new RongIM();

    private final RongIMClient client = new RongIMClient();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private RongIMClient.ConnectionStatusListener.ConnectionStatus status =
            RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private Conversation lastConversation;
    private OnReceiveUnreadCountChangedListener unreadListener;
    private int unread;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing in this stub; the real init sets up the SDK and must come before connect.
     */
    public static void init(Context context) {
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                    return;
                }
                int colon = token.indexOf(':');
                INSTANCE.currentUserId = colon > 0 ? token.substring(0, colon) : token;
                INSTANCE.status = RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
                callback.onSuccess(INSTANCE.currentUserId);
            }
        });
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        status = RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        currentUserId = null;
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    public List<Conversation> getConversationList() {
        return client.getConversationList();
    }

    public Conversation getLastConversation() {
        return lastConversation;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        for (Conversation c : client.getConversationList()) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                lastConversation = c;
                return;
            }
        }
        lastConversation = new Conversation(type, targetId, title);
        client.getConversationList().add(lastConversation);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    /** There is no conversation list screen: nothing opens. */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
    }

    /**
     * The types are ignored in this stub; the SDK counts unread messages only in conversations of
     * those types.
     */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadListener = listener;
        listener.onMessageIncreased(unread);
    }

    /** Tests: the count of unread messages now (others wrote); the unread listener hears it. */
    public void setUnreadForTests(int count) {
        unread = count;
        if (unreadListener != null) {
            unreadListener.onMessageIncreased(count);
        }
    }

    public void refreshUserInfoCache(UserInfo info) {
        users.put(info.getUserId(), info);
    }

    public void refreshGroupInfoCache(Group group) {
        groups.put(group.getId(), group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        groupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
    }

    public UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return groupUsers.get(groupId + "/" + userId);
    }
}
