package com.dalrinex.base.core.adapters;

import com.dalrinex.base.core.objects.MaritalStatus;
import com.dalrinex.base.core.stores.SystemStore;

public class MaritalSpinnerAdapter extends ListSpinnerAdapter<MaritalStatus> {
    public MaritalSpinnerAdapter() {
        super(SystemStore.maritalList);
    }

    // The status id is what the form sends as maritalStatusID
    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }
}
