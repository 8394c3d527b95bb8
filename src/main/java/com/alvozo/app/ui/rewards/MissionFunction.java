/*
 * Adapts one of nine MissionController actions to the single-argument Callback2 interface, so one
 * class can serve as every mission callback. The index given at construction picks the static
 * MissionController method. invoke casts its argument to the type that method takes, passes the
 * stored controller along, and returns the method's result.
 */
package com.alvozo.app.ui.rewards;

import app.billing.SkuWrapper;
import functions.Callback2;
import app.model.BenefitItem;
import app.reward.AdsItem;
import app.reward.CheckInGroup;

public final class MissionFunction implements Callback2 {
    /**
     * Set once at construction: 0 to 7 select the matching case below, and any other value,
     * negatives included, reaches the ad-click handler.
     */
    public final int index;
    public final MissionController controller;

    public MissionFunction(MissionController missionController, int index) {
        super();
        this.index = index;
        this.controller = missionController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must fit the chosen case. For example, index 4 with a String throws
        // ClassCastException before the controller is reached, while null passes every cast.
        switch (this.index) {
            case 0:
                return MissionController.invokeUpdateSku(this.controller, (SkuWrapper) obj);
            case 1:
                return MissionController.invokeUpdateChannel(this.controller, (String) obj);
            case 2:
                return MissionController.invokeDailyClicked(this.controller, (BenefitItem) obj);
            case 3:
                return MissionController.invokeReusedClicked(this.controller, (BenefitItem) obj);
            case 4:
                return MissionController.invokeReadingClicked(this.controller, (Integer) obj);
            case 5:
                return MissionController.invokePlayGame(this.controller, (BenefitItem) obj);
            case 6:
                return MissionController.invokeBalanceClick(this.controller, (Integer) obj);
            case 7:
                return MissionController.onSignItemClicked(this.controller, (CheckInGroup) obj);
            default:
                return MissionController.invokeAdClicked(this.controller, (AdsItem) obj);
        }
    }
}
