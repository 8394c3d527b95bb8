/*
 * Holds drawable resource ids as int constants for the code that loads icons, such as the
 * play/pause and mute controls in the native ad UI. These are static final compile-time constants,
 * so their values are copied into calling classes at compile time. Changing one here means those
 * callers must be rebuilt too.
 */
package com.moloco.sdk;

public abstract class MolocoDrawableIds {
    public static final int double_arrow_24 = 2131231473;
    public static final int ic_round_close_24 = 2131231871;
    public static final int ic_round_replay_24 = 2131231872;
    public static final int ic_round_skip_next_24 = 2131231873;
    public static final int ic_round_volume_off_24 = 2131231874;
    public static final int ic_round_volume_up_24 = 2131231875;
    public static final int info_badge = 2131231976;
    public static final int moloco_close = 2131232180;
    public static final int moloco_privacy = 2131232181;
    public static final int moloco_replay = 2131232182;
    public static final int moloco_skip = 2131232183;
    public static final int moloco_star = 2131232184;
    /**
     * The play/pause button shows this drawable when its state is true and play_arrow when it is
     * false.
     */
    public static final int moloco_twotone_pause_24 = 2131232185;
    public static final int moloco_twotone_play_arrow_24 = 2131232186;
    /**
     * Passed to the native video mute icon builder ahead of the volume_up drawable.
     */
    public static final int moloco_twotone_volume_off_24 = 2131232187;
    public static final int moloco_twotone_volume_up_24 = 2131232188;
    public static final int moloco_volume_off = 2131232189;
    public static final int moloco_volume_on = 2131232190;
}
