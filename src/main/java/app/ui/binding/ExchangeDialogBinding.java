/*
 * Gives typed access to a dialog's views: a progress bar with its text, a close image, an exchange
 * button text, title and subtitle texts and a tip text. bind looks up eight ids in a fixed order
 * and keeps seven of them in final fields. It fails with a NullPointerException that names the
 * first id not found. There is no inflate method here, so the caller must already have the view
 * tree and pass its ConstraintLayout root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ExchangeDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.balance_progress, not an id matching the field name.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView balanceProgressText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView exchangeButton;

  @NonNull
  public final TextView exchangeSubTitle;

  @NonNull
  public final TextView exchangeTitle;

  @NonNull
  public final TextView vipTip;

  public ExchangeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView balanceProgressText,
      @NonNull ImageView closeButton, @NonNull TextView exchangeButton,
      @NonNull TextView exchangeSubTitle, @NonNull TextView exchangeTitle,
      @NonNull TextView vipTip) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.balanceProgressText = balanceProgressText;
    this.closeButton = closeButton;
    this.exchangeButton = exchangeButton;
    this.exchangeSubTitle = exchangeSubTitle;
    this.exchangeTitle = exchangeTitle;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeDialogBinding bind(@NonNull View rootView) {
    // Holds the id being searched; each failed check breaks out with it still set, so the
    // exception names that id.
    int id;
    missingId: {
      id = R.id.balance_progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.balance_progress);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.balance_progress_text;
      TextView balanceProgressText = (TextView) ViewBindings.findChildViewById(rootView, R.id.balance_progress_text);
      if (balanceProgressText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.exchange_button;
      TextView exchangeButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.exchange_button);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.exchange_sub_title;
      TextView exchangeSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.exchange_sub_title);
      if (exchangeSubTitle == null) {
        break missingId;
      }

      id = R.id.exchange_title;
      TextView exchangeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.exchange_title);
      if (exchangeTitle == null) {
        break missingId;
      }

      id = R.id.exchange_vip_tip;
      TextView vipTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.exchange_vip_tip);
      if (vipTip == null) {
        break missingId;
      }

      // The title layout must exist for bind to succeed, but it is not passed to the constructor,
      // so callers cannot reach it through this binding.
      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast here, after every lookup; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new ExchangeDialogBinding((ConstraintLayout) rootView, progressBar, balanceProgressText,
          closeButton, exchangeButton, exchangeSubTitle, exchangeTitle, vipTip);
    }
    // For example, if only exchange_vip_tip is missing, id equals R.id.exchange_vip_tip here and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
