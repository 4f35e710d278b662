/*
 * Keeps one postal address; getFormatted trims every part before joining, and join drops the
 * separator whenever either side is empty.
 */
package com.dalrinex.base.people.objects;

public class Address {
    private String address = "";
    private String address2 = "";
    private String city = "";
    private String state = "";
    private String zip = "";

    public String getState() {
        return state;
    }

    /**
     * "address\naddress2\ncity, state zip", leaving out empty parts.
     */
    public String getFormatted() {
        // City "Springfield", an empty state and zip "12345" give "Springfield 12345".
        String lastLine = join(join(text(city), text(state), ", "), text(zip), " ");
        return join(join(text(address), text(address2), "\n"), lastLine, "\n");
    }

    private static String text(String s) {
        return s.trim();
    }

    private static String join(String a, String b, String separator) {
        if (a.isEmpty()) return b;
        if (b.isEmpty()) return a;
        return a + separator + b;
    }
}
