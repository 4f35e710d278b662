package com.dalrinex.base.sermon.runnables;

import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.helpers.GsonHelper;
import com.dalrinex.base.core.loaders.LoaderAction;
import com.dalrinex.base.core.loaders.PostRunnable;
import com.dalrinex.base.sermon.objects.SermonDetails;
import com.dalrinex.base.sermon.store.SermonStore;

/**
 * Loads a sermon's free-form notes and the sermon's details into {@link SermonStore}.
 */
public class FreeFormRunnable extends PostRunnable {

    public FreeFormRunnable(int notesID) {
        super(Request.SERMON_FREEFORM, notesID, null);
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

    // The reply's data: the notes and the sermon they belong to
    private static class Reply {
        String notes;
        SermonDetails details;
    }
}
