/*
 * Wraps a report layout with a ConstraintLayout root holding a title and a description text. bind
 * looks up the description first and then the title. It throws NullPointerException naming the
 * first one missing, and otherwise casts the root and returns the binding. No inflate method is
 * defined, so the root must come from an inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;

public final class ReportBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView reportDesc;

  @NonNull
  public final AppCompatTextView reportTitle;

  public ReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView reportDesc, @NonNull AppCompatTextView reportTitle) {
    this.rootView = rootView;
    this.reportDesc = reportDesc;
    this.reportTitle = reportTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when both texts are absent, the message names the description,
    // because it is checked first.
    int id;
    missingId: {
      id = R.id.report_desc;
      AppCompatTextView reportDesc = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.report_desc);
      if (reportDesc == null) {
        break missingId;
      }

      id = R.id.report_title;
      AppCompatTextView reportTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.report_title);
      if (reportTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout passes both lookups and then fails here
      // with ClassCastException.
      return new ReportBinding((ConstraintLayout) rootView, reportDesc, reportTitle);
    }
    // getResourceName expands the recorded id into its package:type/entry name, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
