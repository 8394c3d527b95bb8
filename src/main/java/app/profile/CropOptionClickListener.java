/*
 * One click handler class shared by the crop screen's buttons, with the behaviour fixed by an
 * action code. The codes pick a widget tab, crop and save, set an aspect ratio, reset rotation, or
 * rotate by 90°. Every click, whatever its action, is reported to a tracking helper afterwards.
 */
package app.profile;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.alvozo.app.ui.profile.ImageUCopActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import app.theme.ThemeOne;

import java.util.Iterator;

public final class CropOptionClickListener implements View.OnClickListener {
    /**
     * 0 selects a widget, 1 crops, 2 sets the aspect ratio, 3 resets rotation, and any other value
     * rotates.
     */
    public final int action;
    public final ImageUCopActivity activity;

    public CropOptionClickListener(ImageUCopActivity imageUCopActivity, int i) {
        this.action = i;
        this.activity = imageUCopActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.action;
        ImageUCopActivity imageUCopActivity = this.activity;
        switch (i) {
            case 0:
                // Clicking a tab that is already selected changes nothing.
                if (!v.isSelected()) {
                    int id = v.getId();
                    Bitmap.CompressFormat defaultFormat = ImageUCopActivity.DEFAULT_COMPRESS_FORMAT;
                    imageUCopActivity.setWidgetState(id);
                    break;
                }
                break;
            case 1:
                // Blocks input and refreshes the options menu before the crop starts; the ThemeOne
                // callback receives the outcome.
                imageUCopActivity.blockingView.setClickable(true);
                imageUCopActivity.supportInvalidateOptionsMenu();
                imageUCopActivity.gestureCropImageView.cropAndSaveImage(imageUCopActivity.compressFormat, imageUCopActivity.compressQuality, new ThemeOne(imageUCopActivity));
                break;
            case 2:
                // The ratio comes from the group's first child, which must be an
                // AspectRatioTextView; the current selection state is passed to getAspectRatio.
                imageUCopActivity.gestureCropImageView.setTargetAspectRatio(((AspectRatioTextView) ((ViewGroup) v).getChildAt(0)).getAspectRatio(v.isSelected()));
                imageUCopActivity.gestureCropImageView.setImageToWrapCropBounds();
                // Selection is reassigned only when the group was not already selected: the
                // clicked group is marked and all others are cleared.
                if (!v.isSelected()) {
                    Iterator it = imageUCopActivity.aspectRatioViews.iterator();
                    while (it.hasNext()) {
                        ViewGroup viewGroup = (ViewGroup) it.next();
                        viewGroup.setSelected(viewGroup == v);
                    }
                }
                break;
            case 3:
                GestureCropImageView gestureCropImageView2 = imageUCopActivity.gestureCropImageView;
                // Rotating by the negative current angle returns the image to 0°; e.g. 37° needs
                // -37°.
                gestureCropImageView2.postRotate(-gestureCropImageView2.getCurrentAngle());
                imageUCopActivity.gestureCropImageView.setImageToWrapCropBounds();
                break;
            default:
                // Each click adds a quarter turn, then rewraps the image to the crop bounds.
                imageUCopActivity.gestureCropImageView.postRotate(90.0f);
                imageUCopActivity.gestureCropImageView.setImageToWrapCropBounds();
                break;
        }
        // Runs after the switch, so every action is tracked, including a click on an
        // already-selected tab.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
