/*
 * Spinner adapter over SystemStore.titlesList; each row shows the title text, and ids are
 * positions.
 */
package com.dalrinex.base.core.adapters;

import com.dalrinex.base.core.objects.Titles;
import com.dalrinex.base.core.stores.SystemStore;

public class TitlesSpinnerAdapter extends ListSpinnerAdapter<Titles> {
    public TitlesSpinnerAdapter() {
        super(SystemStore.titlesList);
    }
}
