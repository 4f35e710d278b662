package com.dalrinex.base.people.runnables;

import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.loaders.LoaderAction;
import com.dalrinex.base.core.loaders.LoaderRunnable;
import com.dalrinex.base.core.message.MobileMessage;
import com.dalrinex.base.core.objects.post.PostAddPerson;

/**
 * Posts a new person; the server adds it.
 */
public class PersonNewRunnable extends LoaderRunnable {
    private final PostAddPerson person;

    public PersonNewRunnable(PostAddPerson person) {
        this.person = person;
    }

    @Override
    protected boolean onBeginProcess() {
        LoaderAction action = new LoaderAction(Request.PEOPLE_ADD);
        action.addFormValue("data", MobileMessage.create(0, person));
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
