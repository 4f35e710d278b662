package com.dalrinex.base.sermon.runnables;

import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.helpers.GsonHelper;
import com.dalrinex.base.core.loaders.LoaderAction;
import com.dalrinex.base.core.loaders.LoaderRunnable;
import com.dalrinex.base.core.message.MobileMessage;
import com.dalrinex.base.sermon.objects.SermonDetails;
import com.dalrinex.base.sermon.store.SermonStore;

/**
 * Loads a sermon's free-form notes and the sermon's details into {@link SermonStore}.
 */
public class FreeFormRunnable extends LoaderRunnable {
    private final int notesID;

    public FreeFormRunnable(int notesID) {
        this.notesID = notesID;
    }

    @Override
    protected boolean onBeginProcess() {
        LoaderAction action = new LoaderAction(Request.SERMON_FREEFORM);
        action.addFormValue("data", MobileMessage.create(notesID, null));
        addAction(action);
        return true;
    }

    @Override
    protected boolean onActionComplete(LoaderAction action) {
        String data = readData(action);
        if (data == null) {
            return false;
        }
        Reply reply = GsonHelper.create().fromJson(data, Reply.class);
        SermonStore.setFreeFormNotes(reply.notes);
        SermonStore.setDetails(reply.details);
        return true;
    }

    @Override
    protected void onEndProcess() {

    }

    // The reply's data: the notes and the sermon they belong to
    private static class Reply {
        String notes;
        SermonDetails details;
    }
}
