package home.epoxy

import android.view.View
import com.hotbuku.hotbuku.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import playback.BookDetailRefreshAction
import playback.SettingsItem
import playback.TrackViewHolder

/**
 * Library internals that sat in ItemClickListener: the clicks of ExoPlayer's styled player control
 * view (hiding it, its settings rows, its track list and its overflow buttons; ItemClickListener
 * types 10 to 14), which read the control view's private state. Nothing in the app builds a
 * listener of those types, so this file stays out of the build.
 */
class ItemClickListenerInternals(@JvmField val data: Any, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            TYPE_PlayerControlView_CLICK -> {
                (data as StyledPlayerControlView).hide()
            }
            TYPE_SettingsItem_CLICK1 -> (data as SettingsItem).run {
                // With no player attached, nothing changes and the dialog stays open.
                val player: Player? = controlView.player
                if (player != null) {
                    val parameters: TrackSelectionParameters =
                        player.trackSelectionParameters
                    // Return this track type to automatic selection
                    val builder =
                        parameters.buildUpon()
                            .clearOverridesOfType(1)
                            .setTrackTypeDisabled(1, false)
                    controlView.player!!.trackSelectionParameters = builder.build()
                    // The label is reset to the "auto" string so the settings list matches the
                    // cleared override.
                    controlView.trackSelectionState.labels[1] =
                        controlView.resources.getString(R.string.exo_track_selection_auto)
                    controlView.dialog.dismiss()
                }
            }
            TYPE_TrackViewHolder_CLICK -> (data as TrackViewHolder).run {
                val adapterPosition: Int = adapterPosition
                val anchor: View = controlView.anchor
                // Position 0 opens the speed popup and position 1 opens the settings popup. Any
                // other position, including a holder that is no longer in the adapter, only closes
                // the dialog.
                if (adapterPosition == 0) {
                    controlView.showPopup(controlView.speedItem, anchor)
                } else if (adapterPosition == 1) {
                    controlView.showPopup(controlView.settingsItem, anchor)
                } else {
                    controlView.dialog.dismiss()
                }
            }
            TYPE_SettingsItem_CLICK2 -> (data as SettingsItem).run {
                val player: Player? = controlView.player
                if (player != null) {
                    val parameters: TrackSelectionParameters =
                        player.trackSelectionParameters
                    val builder = parameters.buildUpon()
                        .clearOverridesOfType(3)
                        .setIgnoredTextSelectionFlags(-3)
                    controlView.player!!.trackSelectionParameters = builder.build()
                    controlView.dialog.dismiss()
                }
            }
            TYPE_BookDetailRefreshAction_CLICK -> (data as BookDetailRefreshAction).run {
                // The refresh always runs. The show or hide animation starts only for the two
                // overflow button ids, and any other view only refreshes.
                refresh()
                if (v?.id == R.id.exo_overflow_show) {
                    showAnimator.start()
                } else if (v?.id == R.id.exo_overflow_hide) {
                    hideAnimator.start()
                }
            }
        }
    }
}
