/*
 * Holds typed references to the views of a book-information layout and builds them from a root
 * view that has already been inflated. Callers inflate the layout themselves and pass its root to
 * bind. bind searches the root for each required child id in a fixed order and hands the views it
 * finds to the constructor. The constructor only stores them, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class BookInfoBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  public final LinearLayout rootView;

  public final TextView ageInfo;

  public final TextView copyrightAuthor;

  public final LinearLayoutCompat reportView;

  public final TextView publishInfo;

  public final TextView originDes;

  public final TextView wordInfo;

  /**
   * Stores each view as given, with no checks; when the binding is built by bind, none of the
   * fields is null.
   */
  public BookInfoBinding(LinearLayout rootView, TextView ageInfo,
      TextView copyrightAuthor, LinearLayoutCompat reportView,
      TextView publishInfo, TextView originDes, TextView wordInfo) {
    this.rootView = rootView;
    this.ageInfo = ageInfo;
    this.copyrightAuthor = copyrightAuthor;
    this.reportView = reportView;
    this.publishInfo = publishInfo;
    this.originDes = originDes;
    this.wordInfo = wordInfo;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block, which skips the return. Control then falls to
    // the exception below, with id still holding the id that was not found.
    missingId: {
      id = R.id.age_info;
      TextView ageInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageInfo == null) {
        break missingId;
      }

      id = R.id.copyright_author;
      TextView copyrightAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyrightAuthor == null) {
        break missingId;
      }

      id = R.id.detail_bottom_report_view;
      LinearLayoutCompat reportView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      // This child must be present for bind to succeed, but no field of the binding keeps it.
      id = R.id.detail_copyright_info;
      ConstraintLayout detailCopyrightInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailCopyrightInfo == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_des;
      TextView originDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originDes == null) {
        break missingId;
      }

      id = R.id.word_info;
      TextView wordInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wordInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new BookInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor, reportView,
          publishInfo, originDes, wordInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, so a
    // missing publish_info child is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
