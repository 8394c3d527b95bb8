/*
 * Adapts two no-argument ExchangeMallController handlers to ZeroArgFunction. Index 0 calls the
 * get-coins handler, any other index calls the read handler, and both cases return Unit.
 */
package com.alvozo.app.ui.rewards.exchange;

import kotlin.Unit;
import functions.ZeroArgFunction;

public final class ExchangeMallSupplier implements ZeroArgFunction {
    public final int index;
    public final ExchangeMallController controller;

    public ExchangeMallSupplier(ExchangeMallController exchangeMallController, int index) {
        this.index = index;
        this.controller = exchangeMallController;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ExchangeMallController.onGetCoinsClicked(this.controller);
                return Unit.INSTANCE;
            default:
                ExchangeMallController.onReadClicked(this.controller);
                return Unit.INSTANCE;
        }
    }
}
