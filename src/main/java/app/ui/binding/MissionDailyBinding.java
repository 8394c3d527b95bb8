/*
 * Gives typed access to a row layout made of a FrameLayout button with its image and text, name
 * and description text views, and a ProgressBar. inflate builds item_mission_daily_layout and
 * forwards the root to bind. bind requires all six children by id and casts the root to
 * ConstraintLayout. Either every field is set or an exception is thrown, so a binding returned by
 * bind holds no null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class MissionDailyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout missionButton;

    public final ImageView missionButtonImage;

    public final TextView missionButtonText;

    public final TextView missionDesc;

    public final TextView missionName;

    public final ProgressBar missionProgress;

    /**
     * Parameter order matches the field order, and bind relies on it when it calls this
     * constructor.
     */
    public MissionDailyBinding(ConstraintLayout rootView,
            FrameLayout missionButton, ImageView missionButtonImage,
            TextView missionButtonText, TextView missionDesc,
            TextView missionName, ProgressBar missionProgress) {
        this.rootView = rootView;
        this.missionButton = missionButton;
        this.missionButtonImage = missionButtonImage;
        this.missionButtonText = missionButtonText;
        this.missionDesc = missionDesc;
        this.missionName = missionName;
        this.missionProgress = missionProgress;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionDailyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionDailyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attachToParent is applied with addView, so
        // bind gets the same root either way. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_mission_daily_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionDailyBinding bind(@NonNull View rootView) {
        // Each nested check reassigns id before its lookup. If mission_daily_desc is absent, the
        // name and progress lookups are skipped and the throw at the end reports
        // mission_daily_desc.
        int id = R.id.mission_daily_button;
        FrameLayout missionButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (missionButton != null) {
            id = R.id.mission_daily_button_image;
            ImageView missionButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (missionButtonImage != null) {
                id = R.id.mission_daily_button_text;
                TextView missionButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (missionButtonText != null) {
                    id = R.id.mission_daily_desc;
                    TextView missionDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (missionDesc != null) {
                        id = R.id.mission_daily_name;
                        TextView missionName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (missionName != null) {
                            id = R.id.mission_daily_progress;
                            ProgressBar missionProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (missionProgress != null) {
                                // The cast requires a ConstraintLayout root; any other root type
                                // throws ClassCastException after all six children were found.
                                return new MissionDailyBinding((ConstraintLayout) rootView, missionButton, missionButtonImage, missionButtonText, missionDesc, missionName, missionProgress);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
