/*
 * Gives typed access to a verify-code layout's continue button container, resend text, loading
 * progress bar, pin entry field and description text, plus the root. bind looks up six ids in a
 * fixed order, requiring a title view it does not keep, and throws naming the first id that is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.settings.email.view.SquarePinField;

public final class VerifyCodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final AppCompatTextView btnResend;

  @NonNull
  public final ProgressBar continueLoadingProgress;

  /**
   * The cast in bind to this field type fails with ClassCastException if the view carrying this id
   * is of another type.
   */
  @NonNull
  public final SquarePinField editEmailCode;

  @NonNull
  public final TextView verifyCodeDes;

  public VerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContinue, @NonNull AppCompatTextView btnResend,
      @NonNull ProgressBar continueLoadingProgress, @NonNull SquarePinField editEmailCode,
      @NonNull TextView verifyCodeDes) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnResend = btnResend;
    this.continueLoadingProgress = continueLoadingProgress;
    this.editEmailCode = editEmailCode;
    this.verifyCodeDes = verifyCodeDes;
  }

  /**
   * Overrides with the narrower ConstraintLayout return type, so callers get the root without a
   * cast while still satisfying ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      ConstraintLayout btnContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_continue);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      AppCompatTextView btnResend = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.btn_resend);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.continue_loading_progress;
      ProgressBar continueLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.continue_loading_progress);
      if (continueLoadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_email_code;
      SquarePinField editEmailCode = (SquarePinField) ViewBindings.findChildViewById(rootView, R.id.edit_email_code);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      TextView verifyCodeDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.verify_code_des);
      if (verifyCodeDes == null) {
        break missingId;
      }

      // verify_code_title is checked last, so it is reported only when the other five were found;
      // it is not passed to the constructor.
      id = R.id.verify_code_title;
      TextView verifyCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.verify_code_title);
      if (verifyCodeTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other type throws ClassCastException.
      return new VerifyCodeBinding((ConstraintLayout) rootView, btnContinue, btnResend,
          continueLoadingProgress, editEmailCode, verifyCodeDes);
    }
    // id still holds the last attempted lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
