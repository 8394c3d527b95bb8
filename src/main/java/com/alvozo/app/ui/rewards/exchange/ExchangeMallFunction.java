/*
 * Adapts two single-argument ExchangeMallController handlers to Callback2. Index 0 passes an
 * Integer to the balance-click handler, any other index passes ExchangeData to the exchange-click
 * handler, and both cases return Unit.
 */
package com.alvozo.app.ui.rewards.exchange;

import kotlin.Unit;
import functions.Callback2;

import app.model.ExchangeData;

public final class ExchangeMallFunction implements Callback2 {
    public final int index;
    public final ExchangeMallController controller;

    public ExchangeMallFunction(ExchangeMallController exchangeMallController, int index) {
        this.index = index;
        this.controller = exchangeMallController;
    }

    @Override 
    public final Object invoke(Object p1) {
        switch (this.index) {
            case 0:
                ExchangeMallController.onBalanceClicked(this.controller, (Integer) p1);
                return Unit.INSTANCE;
            default:
                ExchangeMallController.onExchangeClicked(this.controller, (ExchangeData) p1);
                return Unit.INSTANCE;
        }
    }
}
