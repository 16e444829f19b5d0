// Stand-in for the Easemob chat SDK's callback (com.easemob), which no registry serves: how a
// chat call such as EMChatManager.login reports its outcome.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
