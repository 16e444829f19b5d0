// Stand-in for the Easemob chat SDK's chat manager (com.easemob), which no registry serves. There
// is no chat server here: a login reports an error to its callback, and there are no unread
// messages.
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {

    /** The error code a login reports: no chat server. */
    public static final int ERROR_NO_SERVER = -1;

    private static final EMChatManager instance = new EMChatManager();

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        callback.onError(ERROR_NO_SERVER, "no chat server");
    }

    /** Ends the chat session; a login never opens one here. */
    public void logout() {
    }

    public int getUnreadMsgsCount() {
        return 0;
    }
}
