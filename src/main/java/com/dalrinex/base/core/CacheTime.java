/*
 * Gives each cached data area the time, in milliseconds, that its data counts as fresh, built from
 * private base durations; SystemStore.expired compares elapsed time against SYSTEM, and
 * DGStore.expired compares it against DGROUPS_SESSION.
 */
package com.dalrinex.base.core;

public class CacheTime {

    /**
     * 900000 ms is 15 minutes (15 × 60 × 1000); the hour, eight-hour and day values follow the
     * same arithmetic.
     */
    private final static int DURATION_FIFTEEN = 900000;
    private final static int DURATION_HOUR = 3600000;
    private final static int DURATION_EIGHT_HOURS = 28800000;
    private final static int DURATION_DAY = 86400000;

    public final static int EVENTS = DURATION_HOUR;
    public final static int PERSON = DURATION_HOUR;
    public final static int REGISTRATIONS = DURATION_HOUR;
    public final static int SELF_CHECK_IN = DURATION_DAY;
    public final static int TASKS = DURATION_HOUR;
    public final static int HOME_ACTIONS = DURATION_DAY;
    public final static int HERO_ACTIONS = DURATION_DAY;
    public final static int HERO_IMAGES = DURATION_DAY;
    public final static int HERO_MESSAGES = DURATION_FIFTEEN;
    public final static int MAPS = DURATION_DAY;
    public final static int MEDIA = DURATION_HOUR;
    public final static int PROFILE_GIVING = DURATION_DAY;
    public final static int PROFILE_GIVING_SUMMARY = DURATION_DAY;
    public final static int PROFILE_INVOLVEMENT = DURATION_DAY;
    public final static int LOCATIONS = DURATION_DAY;
    /**
     * Seven days is 604800000 ms, below Integer.MAX_VALUE (2147483647), so this int product fits;
     * a multiple of 25 days would overflow.
     */
    public final static int SYSTEM = DURATION_DAY * 7;
    public final static int DGROUPS_GROUPS = DURATION_DAY;
    public final static int DGROUPS_SESSION = DURATION_DAY;
    public final static int DGROUPS_MEETINGS = DURATION_DAY;

}
