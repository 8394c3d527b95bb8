package com.alvozo.app.ui.mine

import android.content.Intent
import android.net.Uri
import com.alvozo.app.ui.rewards.RewardsActivity
import kotlinx.coroutines.CoroutineScope

/** The mine tab's reward entry: opens the reward center. */
class `MineFragment$ensureListener$rewardClick$1$1`(
    private val host: MineFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.startActivity(RewardsActivity.newIntent(host.requireContext(), null))
    }
}

/** The mine tab's coin-mall entry: opens the reward center on its exchange tab. */
class `MineFragment$ensureListener$coinMallClick$1$1`(
    private val host: MineFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = host.requireContext()
        host.startActivity(
            Intent(context, RewardsActivity::class.java).setData(Uri.parse("hotbuku://navigator/exchange"))
        )
    }
}
