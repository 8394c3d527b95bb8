/*
 * Holds a fixed-size list of two header names; the Arrays.asList view rejects add or remove.
 */
package app.net.http;

import java.util.List;


public abstract class HopByHopHeaders {
    public static final List HOP_BY_HOP_NAMES = java.util.Arrays.asList(new String[]{"Transfer-Encoding", "Upgrade"});
}
