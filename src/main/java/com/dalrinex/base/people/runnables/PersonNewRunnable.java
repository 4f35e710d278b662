package com.dalrinex.base.people.runnables;

import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.loaders.PostRunnable;
import com.dalrinex.base.core.objects.post.PostAddPerson;

/**
 * Posts a new person; the server adds it.
 */
public class PersonNewRunnable extends PostRunnable {
    public PersonNewRunnable(PostAddPerson person) {
        super(Request.PEOPLE_ADD, 0, person);
    }
}
