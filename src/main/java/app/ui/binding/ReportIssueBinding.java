/*
 * Binds a report-issue form under a NestedScrollView root. bind checks twelve views by id and
 * keeps five of them: the edit_count text, the submit button, the content input, the selection
 * text and the radio group. The maximum-count text, the title and five radio buttons are required
 * but left out, so the binding offers the buttons only through the RadioGroup. The first missing
 * view stops bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ReportIssueBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Filled from edit_count; edit_count_max is looked up separately and is not kept.
   */
  @NonNull
  public final TextView editCount;

  @NonNull
  public final Button reportIssueButton;

  @NonNull
  public final EditText reportIssueContent;

  @NonNull
  public final TextView reportIssueSelection;

  /**
   * This is the only handle the binding gives on the individual radio buttons, which are its
   * children in the layout lookups below.
   */
  @NonNull
  public final RadioGroup reportIssueType;

  public ReportIssueBinding(@NonNull NestedScrollView rootView, @NonNull TextView editCount,
      @NonNull Button reportIssueButton, @NonNull EditText reportIssueContent,
      @NonNull TextView reportIssueSelection, @NonNull RadioGroup reportIssueType) {
    this.rootView = rootView;
    this.editCount = editCount;
    this.reportIssueButton = reportIssueButton;
    this.reportIssueContent = reportIssueContent;
    this.reportIssueSelection = reportIssueSelection;
    this.reportIssueType = reportIssueType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportIssueBinding bind(@NonNull View rootView) {
    // id names the lookup in progress, so after a break the exception reports the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.edit_count;
      TextView editCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editCount == null) {
        break missingId;
      }

      // Required but discarded once it has been found.
      id = R.id.edit_count_max;
      TextView editCountMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editCountMax == null) {
        break missingId;
      }

      id = R.id.report_issue_button;
      Button reportIssueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueButton == null) {
        break missingId;
      }

      id = R.id.report_issue_content;
      EditText reportIssueContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueContent == null) {
        break missingId;
      }

      id = R.id.report_issue_selection;
      TextView reportIssueSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueSelection == null) {
        break missingId;
      }

      // The title must exist but does not reach the binding.
      id = R.id.report_issue_title;
      TextView reportIssueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueTitle == null) {
        break missingId;
      }

      id = R.id.report_issue_type;
      RadioGroup reportIssueType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType == null) {
        break missingId;
      }

      // The radio button ids checked are _1, _2, _3, _5 and _6, and each must exist for bind to
      // return.
      id = R.id.report_issue_type_1;
      MaterialRadioButton reportIssueType1 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType1 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_2;
      MaterialRadioButton reportIssueType2 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType2 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_3;
      MaterialRadioButton reportIssueType3 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType3 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_5;
      MaterialRadioButton reportIssueType5 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType5 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_6;
      MaterialRadioButton reportIssueType6 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType6 == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all twelve lookups pass, and it throws
      // ClassCastException for any other root type.
      return new ReportIssueBinding((NestedScrollView) rootView, editCount, reportIssueButton,
          reportIssueContent, reportIssueSelection, reportIssueType);
    }
    // getResourceName turns the failing id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
