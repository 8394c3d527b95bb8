/*
 * Exposes a report dialog's close button, report button and type RadioGroup. bind walks nine ids
 * in order: title, close, report, five type radio buttons, then the group. It stops at the first
 * one not found, throwing a NullPointerException with its resource name. Only three of the found
 * views go into the final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ReportDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView reportButton;

  @NonNull
  public final RadioGroup typeGroup;

  public ReportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView reportButton,
      @NonNull RadioGroup typeGroup) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.reportButton = reportButton;
    this.typeGroup = typeGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // id keeps the value last assigned, which is the one whose lookup failed when a break exits
    // the block.
    int id;
    missingId: {
      // The title and radio buttons are only checked for presence, not kept.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.book_report_title);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (closeButton == null) {
        break missingId;
      }

      // Taken from another package's R class; the lookup succeeds only if this dialog's layout
      // uses a view with that same id value.
      id = sg.bigo.ads.R.id.btn_report;
      AppCompatTextView reportButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, sg.bigo.ads.R.id.btn_report);
      if (reportButton == null) {
        break missingId;
      }

      // Each of the five radio buttons is required, so a layout with only four fails at the fifth
      // check before the group is ever looked up.
      id = R.id.comment_report_type1;
      RadioButton commentReportType1 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.comment_report_type1);
      if (commentReportType1 == null) {
        break missingId;
      }

      id = R.id.comment_report_type2;
      RadioButton commentReportType2 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.comment_report_type2);
      if (commentReportType2 == null) {
        break missingId;
      }

      id = R.id.comment_report_type3;
      RadioButton commentReportType3 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.comment_report_type3);
      if (commentReportType3 == null) {
        break missingId;
      }

      id = R.id.comment_report_type4;
      RadioButton commentReportType4 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.comment_report_type4);
      if (commentReportType4 == null) {
        break missingId;
      }

      id = R.id.comment_report_type5;
      RadioButton commentReportType5 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.comment_report_type5);
      if (commentReportType5 == null) {
        break missingId;
      }

      // Checked last, so a layout missing both a radio button and the group reports the radio
      // button.
      id = R.id.rg_types;
      RadioGroup typeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.rg_types);
      if (typeGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, so another root type throws
      // ClassCastException after all nine checks pass.
      return new ReportDialogBinding((ConstraintLayout) rootView, closeButton, reportButton,
          typeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
