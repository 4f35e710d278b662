package com.dalrinex.base.profile.runnables;

import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.loaders.LoaderAction;
import com.dalrinex.base.core.loaders.LoaderRunnable;
import com.dalrinex.base.core.message.MobileMessage;

import java.util.List;

/**
 * Sends an involvement's privacy settings to the server.
 */
public class InvolvementPrivacySaveRunnable extends LoaderRunnable {
    private final int involvementID;
    private final List<?> items;

    public InvolvementPrivacySaveRunnable(int involvementID, List<?> items) {
        this.involvementID = involvementID;
        this.items = items;
    }

    @Override
    protected boolean onBeginProcess() {
        LoaderAction action = new LoaderAction(Request.PROFILE_INVOLVEMENT_PRIVACY_SAVE);
        action.addFormValue("data", MobileMessage.create(involvementID, items));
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
