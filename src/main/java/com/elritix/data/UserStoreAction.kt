/*
 * Runs callbacks over a shared CoreStore, chosen by the type fixed at construction. Type 0 copies
 * a UserEntity's token, user and level into the store and may clear the new-user flag. Type 1
 * clears the store, and type 2 stores the VIP description. Types 3 and 4 build a balance request
 * chain that includes a type 5 or type 6 instance of this class and routes errors to
 * ErrorResultFunction. Those two types, like every unlisted type, write a BalanceModel's coins,
 * premium and vouchers to the database.
 */
package com.elritix.data

import com.elritix.data.network.model.BalanceModel
import app.book.model.UserEntity
import app.model.Message
import app.model.UserVipOwner
import results.ErrorResultFunction
import results.ResultMapper

class UserStoreAction(val coreStore: CoreStore, val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (type) {
            0 -> {
                val info = p1 as UserEntity
                val token = info.token
                coreStore.token = token
                // An absent token reaches the repository as an empty string, while the null itself
                // is assigned to coreStore.token.
                coreStore.repository.setAuthToken(token ?: "")
                coreStore.balanceInfo = info.asUser
                coreStore.vipLevel = info.uid
                if (info.vipState) {
                    // the comparison result is not used
                    val expiredTime = info.vipExpiredTime
                    val now = System.currentTimeMillis() / 1000
                    expiredTime.compareTo(now)
                }
                // Seven days in milliseconds (86400000 * 7 = 604800000) is subtracted from now,
                // and the result is divided into seconds for comparison with regTime. For example,
                // now = 1000000000000 ms gives 999395200. Only an older account gets the flag set
                // to false.
                val time = (System.currentTimeMillis() - 86400000 * 7) / 1000
                if (info.regTime < time) {
                    coreStore.cache.putBoolean("is_new_user", false)
                }
                Unit
            }
            1 -> {
                p1 as Message
                coreStore.clear()
                Unit
            }
            2 -> {
                val owner = p1 as UserVipOwner
                owner.toString()
                if (owner.autoRenewing) {
                    owner.purchaseToken.isBlank()
                }
                coreStore.vipDesc = owner.desc
                Unit
            }
            3 -> {
                // A null input throws here; the value is passed on to ResultMapper and
                // ErrorResultFunction.
                val t = p1!!
                val balance = coreStore.repository.api.check()
                val saved = io.reactivex.internal.operators.single.d(
                    balance,
                    FunctionAdapter(UserStoreAction(coreStore, 5), 7),
                    1
                )
                val mapped = io.reactivex.internal.operators.single.e_2(saved, FunctionAdapter(ResultMapper(t, 1), 8), 2)
                io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, ErrorResultFunction(t, 1), null)
            }
            4 -> {
                val t = p1!!
                val balance = coreStore.repository.api.check()
                val saved = io.reactivex.internal.operators.single.d(
                    balance,
                    FunctionAdapter(UserStoreAction(coreStore, 6), 3),
                    1
                )
                val mapped = io.reactivex.internal.operators.single.e_2(saved, FunctionAdapter(ResultMapper(t, 0), 4), 2)
                io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, ErrorResultFunction(t, 0), null)
            }
            // Type 5 and every unlisted type perform the same balance write. Type 3 wires in type
            // 5, and type 4 wires in type 6.
            5 -> {
                val p = p1 as BalanceModel
                coreStore.database.updateBalance(p.coins, p.premium, p.vouchers)
                Unit
            }
            else -> {
                val p = p1 as BalanceModel
                coreStore.database.updateBalance(p.coins, p.premium, p.vouchers)
                Unit
            }
        }
    }
}

/**
 * CoreStore's callbacks by kind (0 follows the stored account, 1 the error listener, 2 the VIP
 * info, 3 the balance loader), as CoreStore names them: this class under CoreStore's name.
 */
fun DispatchFunction(coreStore: CoreStore, kind: Int) = UserStoreAction(coreStore, kind)
