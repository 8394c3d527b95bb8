/*
 * Adapts one of four no-argument MissionController actions to ZeroArgFunction. The constructor's
 * index picks the static method that invoke calls on the stored controller, and invoke returns
 * that method's result.
 */
package com.alvozo.app.ui.rewards;

import functions.ZeroArgFunction;

public final class MissionSupplier implements ZeroArgFunction {
    public final int index;
    public final MissionController controller;

    public MissionSupplier(MissionController missionController, int index) {
        super();
        this.index = index;
        this.controller = missionController;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MissionController.invokeExchangeListener(this.controller);
            case 1:
                return MissionController.showSignDialog(this.controller);
            case 2:
                return MissionController.invokeTimerFinished(this.controller);
            // Any index other than 0, 1 or 2, negatives included, starts a purchase.
            default:
                return MissionController.invokeStartPurchase(this.controller);
        }
    }
}
