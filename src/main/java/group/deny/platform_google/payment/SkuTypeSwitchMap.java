/*
 * Maps each SkuType ordinal to a switch case number, so code switching over SkuType can index this
 * array. SUBSCRIPTION maps to 1, and every other constant stays 0, which matches no case.
 */
package group.deny.platform_google.payment;

import group.deny.platform_api.payment.SkuType;

public abstract class SkuTypeSwitchMap {
    public static final int[] $SwitchMap$group$deny$platform_api$payment$SkuType;

    static {
        int[] ordinals = new int[SkuType.values().length];
        try {
            ordinals[SkuType.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime: leave unmapped
        }
        $SwitchMap$group$deny$platform_api$payment$SkuType = ordinals;
    }
}
