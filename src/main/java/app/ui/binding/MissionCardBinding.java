/*
 * Binds a mission card layout: a completion button, a card title and a coins title, all
 * AppCompatTextViews under a ConstraintLayout root. bind takes a root that is already inflated,
 * finds the three children in order, and throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class MissionCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Set from the constructor's buttonComplete parameter; the names differ, but the value is the
   * same.
   */
  public final AppCompatTextView missionButtonComplete;

  public final AppCompatTextView cardTitle;

  public final AppCompatTextView titleCoins;

  public MissionCardBinding(ConstraintLayout rootView,
      AppCompatTextView buttonComplete, AppCompatTextView cardTitle,
      AppCompatTextView titleCoins) {
    this.rootView = rootView;
    this.missionButtonComplete = buttonComplete;
    this.cardTitle = cardTitle;
    this.titleCoins = titleCoins;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent; the button is checked
      // first.
      id = R.id.mission_button_complete;
      AppCompatTextView buttonComplete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      AppCompatTextView tvCardTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_coins;
      AppCompatTextView tvTitleCoins = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCoins == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the card root is not a ConstraintLayout.
      return new MissionCardBinding((ConstraintLayout) rootView, buttonComplete, tvCardTitle,
          tvTitleCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
