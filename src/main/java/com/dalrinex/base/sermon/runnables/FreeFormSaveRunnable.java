package com.dalrinex.base.sermon.runnables;

import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.loaders.PostRunnable;
import com.dalrinex.base.sermon.store.SermonStore;

/**
 * Saves a sermon's free-form notes, or deletes them when the notes are null.
 */
public class FreeFormSaveRunnable extends PostRunnable {
    private final String notes;

    public FreeFormSaveRunnable(int notesID, String notes) {
        super(notes == null ? Request.SERMON_FREEFORM_DELETE : Request.SERMON_FREEFORM_SAVE, notesID, notes);
        this.notes = notes;
    }

    @Override
    protected void onEndProcess() {
        SermonStore.setFreeFormNotes(notes == null ? "" : notes);
    }
}
