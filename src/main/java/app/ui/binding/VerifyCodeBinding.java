package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import com.moloco.sdk.internal.publisher.s_2;
import com.alvozo.app.ui.settings.email.view.SquarePinField;

/**
 * Binding for the verify-code layout. All six fields are non-null once bind returns.
 */
public final class VerifyCodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final AppCompatTextView btnResend;

  @NonNull
  public final ProgressBar continueLoadingProgress;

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
      ConstraintLayout btnContinue = (ConstraintLayout) s_2.w(R.id.btn_continue, rootView);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      AppCompatTextView btnResend = (AppCompatTextView) s_2.w(R.id.btn_resend, rootView);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.continue_loading_progress;
      ProgressBar continueLoadingProgress = (ProgressBar) s_2.w(R.id.continue_loading_progress, rootView);
      if (continueLoadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_email_code;
      SquarePinField editEmailCode = (SquarePinField) s_2.w(R.id.edit_email_code, rootView);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      TextView verifyCodeDes = (TextView) s_2.w(R.id.verify_code_des, rootView);
      if (verifyCodeDes == null) {
        break missingId;
      }

      // verify_code_title must be present, but the binding does not keep it. Removing it from the
      // layout still makes bind throw.
      id = R.id.verify_code_title;
      TextView verifyCodeTitle = (TextView) s_2.w(R.id.verify_code_title, rootView);
      if (verifyCodeTitle == null) {
        break missingId;
      }

      return new VerifyCodeBinding((ConstraintLayout) rootView, btnContinue, btnResend,
          continueLoadingProgress, editEmailCode, verifyCodeDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
