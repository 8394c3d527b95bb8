/*
 * Listens to the crop image view on behalf of one crop activity. It reacts to four events: load
 * completing, load failing, rotation and scaling. A finished load fades the crop view in and
 * unblocks input. A failed load records the error and closes the activity. Rotation and scale
 * changes update optional label views.
 */
package app.profile;

import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.profile.ImageUCopActivity;
import com.yalantis.ucrop.view.TransformImageView;

import java.util.Locale;

public final class CropImageListener implements TransformImageView.TransformImageListener {
    public final ImageUCopActivity activity;

    public CropImageListener(ImageUCopActivity imageUCopActivity) {
        this.activity = imageUCopActivity;
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public final void onLoadComplete() {
        ImageUCopActivity imageUCopActivity = this.activity;
        // Fades the crop view to full opacity over 300 ms.
        imageUCopActivity.cropView.animate().alpha(1.0f).setDuration(300L).setInterpolator(new AccelerateInterpolator());
        // Stops the blocking view consuming clicks, so the crop controls respond once the image is
        // ready.
        imageUCopActivity.blockingView.setClickable(false);
        imageUCopActivity.confirmTextView.setText(imageUCopActivity.getString(R.string.confirm));
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public final void onLoadFailure(Exception e) {
        ImageUCopActivity imageUCopActivity = this.activity;
        // The error is stored as the result before finish, so the caller receives it when the
        // activity closes.
        imageUCopActivity.setResultError(e);
        imageUCopActivity.finish();
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public final void onRotate(float f) {
        TextView textView = this.activity.rotateTextView;
        // The label may be null, so the update is skipped when it is absent.
        if (textView != null) {
            // One decimal in the default locale, e.g. 12.345 becomes "12.3°".
            textView.setText(String.format(Locale.getDefault(), "%.1f°", Float.valueOf(f)));
        }
    }

    @Override // com.yalantis.ucrop.view.TransformImageView.TransformImageListener
    public final void onScale(float f) {
        TextView textView = this.activity.scaleTextView;
        if (textView != null) {
            // The scale is multiplied by 100 and truncated by the int cast, e.g. 1.257 shows
            // "125%".
            textView.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) (f * 100.0f))));
        }
    }
}
