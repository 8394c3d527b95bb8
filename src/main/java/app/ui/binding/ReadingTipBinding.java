/*
 * Binds a reading-tip view tree, rooted at a ConstraintLayout, to fields for a divider, a
 * continue-reading label and a background view. bind checks eight child IDs in order and throws a
 * NullPointerException naming the first one that is missing. Only three of the views it finds
 * reach the constructor, alongside the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ReadingTipBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView continueReading;

  /**
   * Holds the view found under view_bg.
   */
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
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // layout_text_area, layout_tip, pop_comment, pop_report and tv_tip are each looked up and
      // cast only to check that they are present. None of them is kept, so removing any of them
      // from the layout makes bind throw even though no field uses it.
      id = R.id.layout_text_area;
      ConstraintLayout layoutTextArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_text_area);
      if (layoutTextArea == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      ConstraintLayout layoutTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_tip);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.pop_comment;
      AppCompatTextView popComment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.pop_comment);
      if (popComment == null) {
        break missingId;
      }

      id = R.id.pop_report;
      AppCompatTextView popReport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.pop_report);
      if (popReport == null) {
        break missingId;
      }

      id = R.id.tv_continue_reading;
      TextView continueReading = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_continue_reading);
      if (continueReading == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, R.id.view_bg);
      if (viewBg == null) {
        break missingId;
      }

      // Arguments follow the constructor order divider, continueReading, background. divider and
      // viewBg are both plain Views, so swapping them would still compile.
      return new ReadingTipBinding((ConstraintLayout) rootView, divider, continueReading, viewBg);
    }
    // id holds the first ID whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
