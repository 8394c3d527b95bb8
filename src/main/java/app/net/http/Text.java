/*
 * Creates media-type values with the "text" main type for nine subtypes in a static initialiser.
 * Only plain and event-stream are kept in public fields.
 */
package app.net.http;

public abstract class Text {
    public static final ActionFunction2 PLAIN;
    public static final ActionFunction2 EVENT_STREAM;

    static {
        // This wildcard instance and the others not assigned to a field are built and not stored,
        // so only PLAIN and EVENT_STREAM stay reachable.
        new ActionFunction2("text", "*");
        PLAIN = new ActionFunction2("text", "plain");
        new ActionFunction2("text", "css");
        new ActionFunction2("text", "csv");
        new ActionFunction2("text", "html");
        new ActionFunction2("text", "javascript");
        new ActionFunction2("text", "vcard");
        new ActionFunction2("text", "xml");
        EVENT_STREAM = new ActionFunction2("text", "event-stream");
    }
}
