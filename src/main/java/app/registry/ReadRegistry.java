/*
 * Holds one shared, insertion-ordered set of entries that rejects duplicates.
 */
package app.registry;

import java.util.LinkedHashSet;

public abstract class ReadRegistry {

    public static final LinkedHashSet entries = new LinkedHashSet();
}
