/*
 * Holds string resource ids as int constants, which are inlined into callers like any static final
 * int.
 */
package com.moloco.sdk;

public abstract class MolocoStringIds {
    public static final int com_moloco_sdk_xenoss_player_learn_more = 2131951862;
    public static final int com_moloco_sdk_xenoss_player_skip = 2131951863;
    public static final int moloco_sponsored = 2131952403;
}
