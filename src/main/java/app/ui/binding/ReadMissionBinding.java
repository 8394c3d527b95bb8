/*
 * Binds a reading mission row: start and end progress bars, a finish icon, the mission name, a
 * reward point marker and a reward value in two frame containers. inflate builds item_mission_read
 * and passes the root to bind. bind looks up eight children in a fixed order and throws naming the
 * first one missing. The reward value uses a custom drawable text view, so the layout must declare
 * that class at mission_reward_value.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.CustomDrawableTextView;

public final class ReadMissionBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView0;

    public final ProgressBar endReadProgress;

    public final FrameLayout flRewardValueParent;

    public final AppCompatImageView missionFinish;

    public final AppCompatTextView missionReadName;

    /**
     * Held as a plain View, so bind does no cast for it and any view type in the layout is
     * accepted.
     */
    public final View missionRewardPoint;

    /**
     * Custom text view type; the cast in bind fails if the layout declares another class under
     * this id.
     */
    public final CustomDrawableTextView missionRewardValue;

    /**
     * One of two FrameLayout fields; both fl_reward_value_parent and mission_reward_value_parent
     * must exist or bind throws.
     */
    public final FrameLayout missionRewardValueParent;

    public final ProgressBar startReadProgress;

    public ReadMissionBinding(ConstraintLayout rootView, ProgressBar endReadProgress, FrameLayout flRewardValueParent, AppCompatImageView missionFinish, AppCompatTextView missionReadName,
                               View missionRewardPoint, CustomDrawableTextView missionRewardValue, FrameLayout missionRewardValueParent, ProgressBar startReadProgress) {
        this.rootView0 = rootView;
        this.endReadProgress = endReadProgress;
        this.flRewardValueParent = flRewardValueParent;
        this.missionFinish = missionFinish;
        this.missionReadName = missionReadName;
        this.missionRewardPoint = missionRewardPoint;
        this.missionRewardValue = missionRewardValue;
        this.missionRewardValueParent = missionRewardValueParent;
        this.startReadProgress = startReadProgress;
    }

    @NonNull
    public static ReadMissionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadMissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the mission row root is returned and bound. A true
        // attachToParent adds it to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_mission_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Worked case: if mission_reward_point is absent, four lookups have succeeded and id is set to
     * mission_reward_point. The null check then fails, each enclosing block is left, and the
     * thrown message carries that resource name.
     */
    public static @NonNull ReadMissionBinding bind(@NonNull View rootView) {
        int id = R.id.end_read_progress;
        ProgressBar endReadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.end_read_progress);
        if(endReadProgress != null) {
            id = R.id.fl_reward_value_parent;
            FrameLayout flRewardValueParent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_reward_value_parent);
            if(flRewardValueParent != null) {
                id = R.id.mission_finish;
                AppCompatImageView missionFinish = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.mission_finish);
                if(missionFinish != null) {
                    id = R.id.mission_read_name;
                    AppCompatTextView missionReadName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mission_read_name);
                    if(missionReadName != null) {
                        id = R.id.mission_reward_point;
                        // No cast here, matching the field's plain View type.
                        View missionRewardPoint = ViewBindings.findChildViewById(rootView, R.id.mission_reward_point);
                        if(missionRewardPoint != null) {
                            id = R.id.mission_reward_value;
                            CustomDrawableTextView missionRewardValue = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.mission_reward_value);
                            if(missionRewardValue != null) {
                                id = R.id.mission_reward_value_parent;
                                FrameLayout missionRewardValueParent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.mission_reward_value_parent);
                                if(missionRewardValueParent != null) {
                                    id = R.id.start_read_progress;
                                    ProgressBar startReadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.start_read_progress);
                                    if(startReadProgress != null) {
                                        // All eight children were found; the root cast to
                                        // ConstraintLayout is the last thing that can fail.
                                        return new ReadMissionBinding(((ConstraintLayout)rootView), endReadProgress, flRewardValueParent, missionFinish, missionReadName, missionRewardPoint, missionRewardValue, missionRewardValueParent, startReadProgress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child view is missing; id holds the first missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout as a View; callers needing the concrete type can read
        // rootView0 directly.
        return this.rootView0;
    }
}
