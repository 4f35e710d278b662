package com.dalrinex.base.core.loaders;

import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.message.MobileMessage;

/**
 * Posts one value to the server as "data"; it succeeds when the server replies without an error.
 * Subclasses that need the reply's data read it in onActionComplete.
 */
public class PostRunnable extends LoaderRunnable {
    private final Request request;
    private final int id;
    private final Object data;

    public PostRunnable(Request request, int id, Object data) {
        this.request = request;
        this.id = id;
        this.data = data;
    }

    @Override
    protected boolean onBeginProcess() {
        LoaderAction action = new LoaderAction(request);
        action.addFormValue("data", MobileMessage.create(id, data));
        addAction(action);
        return true;
    }

    @Override
    protected boolean onActionComplete(LoaderAction action) {
        return readReply(action) != null;
    }

    @Override
    protected void onEndProcess() {

    }
}
