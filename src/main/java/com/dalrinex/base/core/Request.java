package com.dalrinex.base.core;

/**
 * The server's requests, each with its path under the server's base address.
 */
public enum Request {
    AUTHORIZE_SET_PIN("authorize/setpin"),
    SYSTEM_MARITAL_STATUSES("system/maritalstatuses"),
    SYSTEM_STATES("system/states"),
    SYSTEM_COUNTRIES("system/countries"),
    SYSTEM_TITLES("system/titles"),
    PEOPLE_ADD("people/add"),
    SERMON_FREEFORM("sermon/freeform"),
    SERMON_FREEFORM_SAVE("sermon/freeform/save"),
    SERMON_FREEFORM_DELETE("sermon/freeform/delete"),
    PROFILE_INVOLVEMENT_PRIVACY_SAVE("profile/involvement/privacy/save");

    /**
     * The server's base address, the one place it is set. Runs pass -Dserver=...; tests may assign it.
     */
    public static String server = System.getProperty("server", "http://localhost:8080/");

    public final String path;

    Request(String path) {
        this.path = path;
    }

    public String getURL() {
        return server.endsWith("/") ? server + path : server + "/" + path;
    }
}
