/*
 * Supplies VIP data from a CoreStore. Case 0 looks up the cached owner model under a key joined
 * from vipLevel and "vip_detail_info:user:" and converts it, returning null when nothing is
 * cached. Any other case reports whether vipLevel is above zero.
 */
package com.elritix.data;

import com.elritix.data.network.model.UserVipOwnerModel;

public final class VipDetailSupplier implements functions.ZeroArgFunction {
    public final int caseId;
    public final CoreStore owner;

    public VipDetailSupplier(CoreStore coreStore, int caseId) {
        this.caseId = caseId;
        this.owner = coreStore;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                CoreStore owner = this.owner;
                String key = t.StringConcat.join(owner.vipLevel, "vip_detail_info:user:");
                UserVipOwnerModel userVipOwner = owner.cache.getUserVipOwner(key);
                if (userVipOwner != null) {
                    return com.facebook.appevents.i_2.Z(userVipOwner);
                }
                return null;
            default:
                CoreStore store = this.owner;
                // For example, vipLevel 0 gives false and 2 gives true.
                return Boolean.valueOf(store.vipLevel > 0);
        }
    }
}
