package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import com.moloco.sdk.internal.publisher.s_2;

/**
 * Binds the reading tip layout. The instance keeps only the root, divider, continue-reading text
 * and background.
 */
public final class ReadingTipBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView continueReading;

  @NonNull
  public final View background;

  public ReadingTipBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView continueReading, @NonNull View background) {
    this.rootView = rootView;
    this.divider = divider;
    this.continueReading = continueReading;
    this.background = background;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All eight ids below must resolve, even those not kept in the binding (text area, tip,
      // comment, report, tip text). Any absent one aborts bind with its name.
      id = R.id.divider;
      View divider = s_2.w(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_text_area;
      ConstraintLayout layoutTextArea = (ConstraintLayout) s_2.w(R.id.layout_text_area, rootView);
      if (layoutTextArea == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      ConstraintLayout layoutTip = (ConstraintLayout) s_2.w(R.id.layout_tip, rootView);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.pop_comment;
      AppCompatTextView popComment = (AppCompatTextView) s_2.w(R.id.pop_comment, rootView);
      if (popComment == null) {
        break missingId;
      }

      id = R.id.pop_report;
      AppCompatTextView popReport = (AppCompatTextView) s_2.w(R.id.pop_report, rootView);
      if (popReport == null) {
        break missingId;
      }

      id = R.id.tv_continue_reading;
      TextView continueReading = (TextView) s_2.w(R.id.tv_continue_reading, rootView);
      if (continueReading == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) s_2.w(R.id.tv_tip, rootView);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = s_2.w(R.id.view_bg, rootView);
      if (viewBg == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. A root of the wrong type
      // therefore throws ClassCastException, not the missing-id message.
      return new ReadingTipBinding((ConstraintLayout) rootView, divider, continueReading, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
