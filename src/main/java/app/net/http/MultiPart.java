/*
 * Creates media-type values with the "multipart" main type for eight subtypes in a static
 * initialiser. Only form-data is kept in a public field.
 */
package app.net.http;

public abstract class MultiPart {
    public static final ActionFunction2 FORM_DATA;

    static {
        // These instances are built and not stored anywhere, so form-data is the only one other
        // code can reach through this class.
        new ActionFunction2("multipart", "*");
        new ActionFunction2("multipart", "mixed");
        new ActionFunction2("multipart", "alternative");
        new ActionFunction2("multipart", "related");
        FORM_DATA = new ActionFunction2("multipart", "form-data");
        new ActionFunction2("multipart", "signed");
        new ActionFunction2("multipart", "encrypted");
        new ActionFunction2("multipart", "byteranges");
    }
}
