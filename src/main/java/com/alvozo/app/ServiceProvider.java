/*
 * Supplies one object per invoke, chosen by kind: a new ViewModelFactory(0) for 0, a new
 * CompositeDisposable for 1, and whatever ServiceLocator.getFollowStore returns for any other
 * kind.
 */
package com.alvozo.app;

import functions.ZeroArgFunction;
import app.locator.ServiceLocator;

public final class ServiceProvider implements ZeroArgFunction {
    public final int kind;

    public ServiceProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 build a fresh instance on every call.
                return new ViewModelFactory(0);
            case 1:
                return new io.reactivex.disposables.CompositeDisposable();
            default:
                int i = AlvozoApp.ZERO;
                return ServiceLocator.getFollowStore();
        }
    }
}
