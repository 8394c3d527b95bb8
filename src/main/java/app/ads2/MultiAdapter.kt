/*
 * Dispatches two unrelated callbacks by casting target to the type each one needs. A rewarded-ad
 * reward is passed to the target's rewardedHandler. A radio-group selection in the reader settings
 * applies a page-flip animation, saves its index and logs it to analytics. Each callback assumes
 * target has the matching type; any other target ends in a ClassCastException.
 */
package app.ads2

import androidx.core.content.edit
import androidx.credentials.t_2
import app.download.ReaderSettingCallback
import app.ui.binding.ReaderBinding
import com.alvozo.app.ui.reader.ReaderSettingView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.xm.analytics.SensorsAnalytics
import radiogroup.OnCheckedChangeListener
import elritix.io.component.widget.RadioGroupLayout

class MultiAdapter(val target: Any) :
    OnCheckedChangeListener, OnUserEarnedRewardListener {

    /** The SCAR rewarded show listener (RewardedAdListeners' showListener): the earned reward goes to the ad's handler. */
    override fun onUserEarnedReward(item: RewardItem) {
        val adLoader = target as RewardedAdListeners
        adLoader.rewardedHandler.onUserEarnedReward()
    }

    /**
     * The checked id becomes its position in animationIds, and a missing id yields -1. Nothing is
     * applied, saved or logged unless a settingChangeListener is set.
     */
    override fun onFlipAnimationSelected(groupLayout: RadioGroupLayout, checkedId: Int) {
        val settingView = target as ReaderSettingView
        val index = settingView.animationIds.indexOf(checkedId)
        settingView.settingChangeListener?.let {
            val binding = (it as app.framework.common.ui.reader_group.ReaderEventListener).fragment.binding
            (binding!! as ReaderBinding).readerPageView.setAnimatorRender(index)
            t_2.c_3.edit {
                putInt("flip_animation", index)
            }
            // Analytics gets a one-based value, so index 0 is sent as "1".
            SensorsAnalytics.checkTypeAndValue("anim", (index + 1).toString())
        }
    }
}
