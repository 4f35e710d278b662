/*
 * Spinner adapter over SystemStore.countryList; each row shows a country's description, and item
 * ids are row positions.
 */
package com.dalrinex.base.core.adapters;

import com.dalrinex.base.core.objects.Country;
import com.dalrinex.base.core.stores.SystemStore;

public class CountriesSpinnerAdapter extends ListSpinnerAdapter<Country> {
    public CountriesSpinnerAdapter() {
        super(SystemStore.countryList);
    }
}
