/*
 * Turns scrolls on a horizontal wheel into zoom changes for the crop image. The zoom step grows
 * with the scale range and the scroll delta. The sign of the delta picks zoom in or out. Scrolling
 * starts by cancelling animations and ends by refitting the image to the crop bounds.
 */
package app.profile;

import com.alvozo.app.ui.profile.ImageUCopActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class WheelZoomListener implements HorizontalProgressWheelView.ScrollingListener {
    public final ImageUCopActivity activity;

    public WheelZoomListener(ImageUCopActivity imageUCopActivity) {
        this.activity = imageUCopActivity;
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScroll(float f, float f2) {
        ImageUCopActivity imageUCopActivity = this.activity;
        // Only a positive delta zooms in; a zero or negative delta goes to zoomOutImage below.
        if (f > 0.0f) {
            GestureCropImageView gestureCropImageView = imageUCopActivity.gestureCropImageView;
            // The step is (max - min) / 15000 times the delta; e.g. max 10, min 1 and delta 150
            // add 0.09 to the current scale.
            gestureCropImageView.zoomInImage(gestureCropImageView.getCurrentScale() + (((imageUCopActivity.gestureCropImageView.getMaxScale() - imageUCopActivity.gestureCropImageView.getMinScale()) / 15000.0f) * f));
            return;
        }
        GestureCropImageView gestureCropImageView2 = imageUCopActivity.gestureCropImageView;
        // Here the delta is zero or negative, so the step lowers the target; e.g. delta -150 with
        // the same range subtracts 0.09, and a zero delta keeps the current scale.
        gestureCropImageView2.zoomOutImage(gestureCropImageView2.getCurrentScale() + (((imageUCopActivity.gestureCropImageView.getMaxScale() - imageUCopActivity.gestureCropImageView.getMinScale()) / 15000.0f) * f));
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScrollEnd() {
        // Re-fits the image to the crop bounds once, when scrolling ends.
        this.activity.gestureCropImageView.setImageToWrapCropBounds();
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScrollStart() {
        // Stops any running animation before manual zooming begins.
        this.activity.gestureCropImageView.cancelAllAnimations();
    }
}
