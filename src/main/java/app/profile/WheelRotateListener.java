/*
 * Turns scrolls on a horizontal wheel into rotation of the crop image. Scrolling starts by
 * cancelling running animations, each scroll step rotates the image, and the end of a scroll snaps
 * the image back inside the crop bounds.
 */
package app.profile;

import com.alvozo.app.ui.profile.ImageUCopActivity;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class WheelRotateListener implements HorizontalProgressWheelView.ScrollingListener {
    public final ImageUCopActivity activity;

    public WheelRotateListener(ImageUCopActivity imageUCopActivity) {
        this.activity = imageUCopActivity;
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScroll(float f, float f2) {
        // Divides the scroll delta by 42 to get degrees, so an 84-pixel scroll rotates the image
        // by 2°; the second delta is ignored.
        this.activity.gestureCropImageView.postRotate(f / 42.0f);
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScrollEnd() {
        // Called once scrolling ends, so the image is re-fitted to the crop bounds once rather
        // than on every step.
        this.activity.gestureCropImageView.setImageToWrapCropBounds();
    }

    @Override // com.yalantis.ucrop.view.widget.HorizontalProgressWheelView.ScrollingListener
    public final void onScrollStart() {
        // Cancels any running animation first so it does not fight the manual rotation.
        this.activity.gestureCropImageView.cancelAllAnimations();
    }
}
