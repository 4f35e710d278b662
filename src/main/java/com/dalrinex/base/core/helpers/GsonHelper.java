package com.dalrinex.base.core.helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {

    /**
     * The app's Gson. Dates travel as "yyyy-MM-dd'T'HH:mm:ss".
     */
    public static Gson create() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    }
}
