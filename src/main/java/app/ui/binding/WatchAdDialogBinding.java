/*
 * Binds the watch-ad dialog layout, exposing its join, top-up and watch-ad buttons, a divider line
 * and the ConstraintLayout root. bind verifies eleven child ids in a fixed order. Several of them,
 * such as the bottom and watch-ad sections and the title and content texts, are required yet not
 * kept in fields. The first id that cannot be found ends the checks and is named in a
 * NullPointerException. Only bind is offered, so the layout is inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class WatchAdDialogBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView joinButton;

  public final View divider;

  public final TextView topUpButton;

  public final TextView watchAdButton;

  public WatchAdDialogBinding(ConstraintLayout rootLayout, TextView joinButton,
      View divider, TextView topUpButton, TextView watchAdButton) {
    this.rootLayout = rootLayout;
    this.joinButton = joinButton;
    this.divider = divider;
    this.topUpButton = topUpButton;
    this.watchAdButton = watchAdButton;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WatchAdDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_view;
      ConstraintLayout bottomView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.join;
      TextView joinButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      // The divider id comes from an ads library's R class rather than the app's, so the divider
      // in this layout must use the id name that library declares.
      id = sg.bigo.ads.R.id.line;
      // Kept untyped, so any view class works as the divider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root after the divider check means a wrong root type surfaces only when the
      // first five children all exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title1;
      TextView title1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.top_up;
      TextView topUpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      id = R.id.watch_ad;
      TextView watchAdButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.watch_ad_view;
      ConstraintLayout watchAdView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (watchAdView == null) {
        break missingId;
      }

      // Only three buttons, the divider and the root reach the constructor; the titles, contents
      // and both section containers serve only the presence check above.
      return new WatchAdDialogBinding(rootLayout, joinButton, divider, topUpButton, watchAdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
