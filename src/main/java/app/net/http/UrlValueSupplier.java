/*
 * Deferred accessor over one Url. Each invoke calls one of that Url's static helpers, chosen by
 * kind: 0 to 3 map to a, c, d and b, and any other kind maps to e.
 */
package app.net.http;

import io.ktor.http.Url;

import functions.ZeroArgFunction;

public final class UrlValueSupplier implements ZeroArgFunction {
    public final int kind;
    public final Url url;

    public UrlValueSupplier(Url url, int i) {
        this.kind = i;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here, so every invoke calls the chosen helper again.
        switch (this.kind) {
            case 0:
                return Url.a(this.url);
            case 1:
                return Url.c(this.url);
            case 2:
                return Url.d(this.url);
            case 3:
                return Url.b(this.url);
            default:
                return Url.e(this.url);
        }
    }
}
