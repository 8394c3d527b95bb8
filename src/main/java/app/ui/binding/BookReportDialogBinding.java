/*
 * Holds typed references to the views of a book report dialog whose root is a NestedScrollView.
 * The static bind method makes twelve ID lookups in a fixed order. It keeps six of the views found
 * and stops at the first lookup that returns null, throwing an exception that names the missing
 * ID. The remaining six lookups (the title and five radio buttons) only enforce that those views
 * exist in the layout. The resulting fields are final and non-null, and getRoot returns the scroll
 * view for the dialog to show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class BookReportDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView bookReportButton;

  @NonNull
  public final AppCompatImageView bookReportClose;

  @NonNull
  public final RadioGroup bookReportType;

  @NonNull
  public final AppCompatTextView reportDiaOtherEmail;

  @NonNull
  public final AppCompatTextView reportDiaOtherIssues;

  @NonNull
  public final EditText writeEditText;

  /**
   * Assigns the views directly without checking them, so it does not enforce the presence of the
   * title and radio buttons that bind requires.
   */
  public BookReportDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bookReportButton, @NonNull AppCompatImageView bookReportClose,
      @NonNull RadioGroup bookReportType, @NonNull AppCompatTextView reportDiaOtherEmail,
      @NonNull AppCompatTextView reportDiaOtherIssues, @NonNull EditText writeEditText) {
    this.rootView = rootView;
    this.bookReportButton = bookReportButton;
    this.bookReportClose = bookReportClose;
    this.bookReportType = bookReportType;
    this.reportDiaOtherEmail = reportDiaOtherEmail;
    this.reportDiaOtherIssues = reportDiaOtherIssues;
    this.writeEditText = writeEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReportDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that the exception after a break names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.book_report_button;
      TextView bookReportButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportButton == null) {
        break missingId;
      }

      id = R.id.book_report_close;
      AppCompatImageView bookReportClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportClose == null) {
        break missingId;
      }

      // Required but not stored: a layout without this title fails to bind even though no field
      // refers to it.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.book_report_type;
      RadioGroup bookReportType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType == null) {
        break missingId;
      }

      // Each of the five radio buttons must exist, but none is kept; the binding exposes only the
      // enclosing bookReportType group. Removing any one of them from the layout makes bind throw.
      id = R.id.book_report_type1;
      RadioButton bookReportType1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType1 == null) {
        break missingId;
      }

      id = R.id.book_report_type2;
      RadioButton bookReportType2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType2 == null) {
        break missingId;
      }

      id = R.id.book_report_type3;
      RadioButton bookReportType3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType3 == null) {
        break missingId;
      }

      id = R.id.book_report_type4;
      RadioButton bookReportType4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType4 == null) {
        break missingId;
      }

      id = R.id.book_report_type5;
      RadioButton bookReportType5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType5 == null) {
        break missingId;
      }

      id = R.id.report_dia_other_email;
      AppCompatTextView reportDiaOtherEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportDiaOtherEmail == null) {
        break missingId;
      }

      id = R.id.report_dia_other_issues;
      AppCompatTextView reportDiaOtherIssues = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportDiaOtherIssues == null) {
        break missingId;
      }

      id = R.id.write_edit_text;
      EditText writeEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (writeEditText == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a NestedScrollView.
      return new BookReportDialogBinding((NestedScrollView) rootView, bookReportButton, bookReportClose,
          bookReportType, reportDiaOtherEmail, reportDiaOtherIssues, writeEditText);
    }
    // For example, if report_dia_other_email is absent, the break leaves id on that constant, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
