/*
 * Fetches four lookup lists in one loader run and hands each parsed reply to SystemStore.
 * onBeginProcess queues one LoaderAction per list. onActionComplete handles one finished action at
 * a time and picks the parser and the store method by that action's request. onEndProcess adds
 * nothing after the actions.
 */
package com.dalrinex.base.people.runnables;

import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.helpers.GsonHelper;
import com.dalrinex.base.core.loaders.LoaderAction;
import com.dalrinex.base.core.loaders.LoaderRunnable;
import com.dalrinex.base.core.objects.Country;
import com.dalrinex.base.core.objects.MaritalStatus;
import com.dalrinex.base.core.objects.State;
import com.dalrinex.base.core.objects.Titles;
import com.dalrinex.base.core.stores.SystemStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Loads the marital statuses, states, countries and titles the new-person form offers.
 */
public class PersonCreateListsRunnable extends LoaderRunnable {

    @Override
    protected boolean onBeginProcess() {
        addAction(new LoaderAction(Request.SYSTEM_MARITAL_STATUSES));
        addAction(new LoaderAction(Request.SYSTEM_STATES));
        addAction(new LoaderAction(Request.SYSTEM_COUNTRIES));
        addAction(new LoaderAction(Request.SYSTEM_TITLES));
        return true;
    }

    @Override
    protected boolean onActionComplete(LoaderAction action) {
        String data = readData(action);
        // With no data the method returns false before parsing, so SystemStore keeps whatever that
        // list held.
        if (data == null) {
            return false;
        }

        Gson gson = GsonHelper.create();
        switch (action.getRequest()) {
            case SYSTEM_MARITAL_STATUSES:
                // The anonymous TypeToken subclass keeps the ArrayList element type at run time,
                // so Gson builds MaritalStatus objects instead of maps; the three cases below rely
                // on the same.
                SystemStore.updateMaritalStatuses(gson.<ArrayList<MaritalStatus>>fromJson(data, new TypeToken<ArrayList<MaritalStatus>>() {}.getType()));
                break;
            case SYSTEM_STATES:
                SystemStore.updateStates(gson.<ArrayList<State>>fromJson(data, new TypeToken<ArrayList<State>>() {}.getType()));
                break;
            case SYSTEM_COUNTRIES:
                SystemStore.updateCountries(gson.<ArrayList<Country>>fromJson(data, new TypeToken<ArrayList<Country>>() {}.getType()));
                break;
            case SYSTEM_TITLES:
                SystemStore.updateTitles(gson.<ArrayList<Titles>>fromJson(data, new TypeToken<ArrayList<Titles>>() {}.getType()));
                break;
            // Any other request yields false, since this runnable queues only the four above.
            default:
                return false;
        }
        return true;
    }

    @Override
    protected void onEndProcess() {

    }
}
