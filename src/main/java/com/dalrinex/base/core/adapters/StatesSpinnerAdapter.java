/*
 * Spinner adapter over SystemStore.stateList; each row shows the state's name, and ids are
 * positions.
 */
package com.dalrinex.base.core.adapters;

import com.dalrinex.base.core.objects.State;
import com.dalrinex.base.core.stores.SystemStore;

public class StatesSpinnerAdapter extends ListSpinnerAdapter<State> {
    public StatesSpinnerAdapter() {
        super(SystemStore.stateList);
    }
}
