package app.net.http;

import java.util.List;

import app.util.helpers.WorkerHelpers;

public abstract class HopByHopHeaders {
    /**
     * Lists only Transfer-Encoding and Upgrade, in this exact spelling.
     */
    public static final List HOP_BY_HOP_NAMES = WorkerHelpers.asList2(new String[]{"Transfer-Encoding", "Upgrade"});
}
