/*
 * Holds a Context, an Identity config and an untyped HashMap of services that starts empty.
 */
package app.service.registry;

import android.content.Context;

import identity.Identity;

import java.util.HashMap;

public final class ServiceRegistry {

    public final Context context;
    public final Identity config;
    public final HashMap services = new HashMap();

    public ServiceRegistry(Context context, Identity config) {
        this.context = context;
        this.config = config;
    }
}
