package com.dalrinex.base.sermon.runnables;

import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.loaders.LoaderAction;
import com.dalrinex.base.core.loaders.LoaderRunnable;
import com.dalrinex.base.core.message.MobileMessage;
import com.dalrinex.base.sermon.store.SermonStore;

/**
 * Saves a sermon's free-form notes, or deletes them when the notes are null.
 */
public class FreeFormSaveRunnable extends LoaderRunnable {
    private final int notesID;
    private final String notes;

    public FreeFormSaveRunnable(int notesID, String notes) {
        this.notesID = notesID;
        this.notes = notes;
    }

    @Override
    protected boolean onBeginProcess() {
        LoaderAction action = new LoaderAction(notes == null ? Request.SERMON_FREEFORM_DELETE : Request.SERMON_FREEFORM_SAVE);
        action.addFormValue("data", MobileMessage.create(notesID, notes));
        addAction(action);
        return true;
    }

    @Override
    protected boolean onActionComplete(LoaderAction action) {
        return readReply(action) != null;
    }

    @Override
    protected void onEndProcess() {
        SermonStore.setFreeFormNotes(notes == null ? "" : notes);
    }
}
