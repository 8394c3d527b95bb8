/*
 * Wraps one of four static collectors on MissionCheckInItem as a ZeroArgFunction bound to a given
 * item. Types 0, 1 and 2 pick the first three, and any other value falls to collectDayIvs. invoke
 * returns whatever the chosen collector returns.
 */
package app.rewards.models;

import com.alvozo.app.ui.rewards.epoxy.MissionCheckInItem;
import functions.ZeroArgFunction;

public final class MissionCheckInInvoker implements ZeroArgFunction {
    public final int type;

    public final MissionCheckInItem item;

    public MissionCheckInInvoker(MissionCheckInItem item, int type) {
        this.type = type;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:
                return MissionCheckInItem.collectDayTvs(item);
            case 1:
                return MissionCheckInItem.collectCheckInSuccessIvs(item);
            case 2:
                return MissionCheckInItem.collectDayRewards(item);
            default:
                return MissionCheckInItem.collectDayIvs(item);
        }
    }
}
