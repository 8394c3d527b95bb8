/*
 * Holds typed references to the views of a book detail header layout, so callers can fill them in
 * without looking up ids again. The inflate overloads build the view tree from a layout resource
 * and pass its root to bind. bind looks up each required child by id in a fixed order and passes
 * the views it keeps to the constructor. Some ids are checked for presence but not stored. The
 * first missing view stops binding with an exception that names its id, so a partly filled binding
 * is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.LineLimitFlowLayout;

public final class BookDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView descViewAllIcon;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final AppCompatImageView bookCoverImage;

  @NonNull
  public final View bookCoverMark;

  @NonNull
  public final TextView bookTitleText;

  @NonNull
  public final TextView bottomTipsText;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final TextView chapterNumText;

  @NonNull
  public final TextView readNumText;

  @NonNull
  public final AppCompatTextView reportButton;

  @NonNull
  public final TextView reportTipsText;

  @NonNull
  public final TextView reviewsText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView viewedText;

  @NonNull
  public final LineLimitFlowLayout bookTagFlowLayout;

  @NonNull
  public final TextView serialStatusText;

  @NonNull
  public final View dividerLine;

  /**
   * Stores each view exactly as given and checks nothing, so a caller that skips bind must supply
   * non-null views of the right kind itself.
   */
  public BookDetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
      @NonNull ImageView descViewAllIcon, @NonNull TextView authorText,
      @NonNull AppCompatImageView bookCoverImage, @NonNull View bookCoverMark,
      @NonNull TextView bookTitleText, @NonNull TextView bottomTipsText,
      @NonNull TextView chapterText, @NonNull TextView chapterNumText,
      @NonNull TextView readNumText, @NonNull AppCompatTextView reportButton,
      @NonNull TextView reportTipsText, @NonNull TextView reviewsText, @NonNull TextView scoreText,
      @NonNull TextView viewedText, @NonNull LineLimitFlowLayout bookTagFlowLayout,
      @NonNull TextView serialStatusText, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.descText = descText;
    this.descViewAllIcon = descViewAllIcon;
    this.authorText = authorText;
    this.bookCoverImage = bookCoverImage;
    this.bookCoverMark = bookCoverMark;
    this.bookTitleText = bookTitleText;
    this.bottomTipsText = bottomTipsText;
    this.chapterText = chapterText;
    this.chapterNumText = chapterNumText;
    this.readNumText = readNumText;
    this.reportButton = reportButton;
    this.reportTipsText = reportTipsText;
    this.reviewsText = reviewsText;
    this.scoreText = scoreText;
    this.viewedText = viewedText;
    this.bookTagFlowLayout = bookTagFlowLayout;
    this.serialStatusText = serialStatusText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root view that bind received, already attached to a parent if inflate was
    // asked to attach it.
    return rootView;
  }

  @NonNull
  public static BookDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the layout's own root rather than the parent, while
    // a non-null parent still lets the root get matching layout params before it is added
    // manually.
    View root = inflater.inflate(R.layout.reader_home_page_layout, parent, false);
    // parent is used only when attachToParent is true, so a null parent must always be paired with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root of an already inflated tree, and that root must be a ConstraintLayout. Either
   * returns a fully populated binding or throws.
   */
  @NonNull
  public static BookDetailHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    // Each step sets id before its lookup and leaves this labeled block on null, so the code after
    // the block knows which view was absent; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.book_detail_desc;
      // findChildViewById searches beneath rootView, not rootView itself. The cast assumes the
      // layout declares this id on a TextView, and a view of another type fails with
      // ClassCastException instead of the missing-view message.
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_detail_desc);
      if (descText == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_view_all;
      ImageView descViewAllIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.book_detail_desc_view_all);
      if (descViewAllIcon == null) {
        break missingId;
      }

      // This id comes from a different R class than the others; the view is only required to exist
      // and is not kept in the binding.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.content);
      if (content == null) {
        break missingId;
      }

      // The root is cast only after three lookups, so if one of those children is absent, that is
      // reported before any problem with the root's type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.home_page_author;
      TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.home_page_author);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover;
      AppCompatImageView bookCoverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.home_page_book_cover);
      if (bookCoverImage == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover_mark;
      View bookCoverMark = ViewBindings.findChildViewById(rootView, R.id.home_page_book_cover_mark);
      if (bookCoverMark == null) {
        break missingId;
      }

      // The cover card must be present but is not stored; the binding keeps only the image and
      // mark inside it.
      id = R.id.home_page_book_cover_view;
      CardView bookCoverView = (CardView) ViewBindings.findChildViewById(rootView, R.id.home_page_book_cover_view);
      if (bookCoverView == null) {
        break missingId;
      }

      id = R.id.home_page_book_title;
      TextView bookTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.home_page_book_title);
      if (bookTitleText == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_tips;
      TextView bottomTipsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.home_page_bottom_tips);
      if (bottomTipsText == null) {
        break missingId;
      }

      id = R.id.home_page_chapter;
      TextView chapterText = (TextView) ViewBindings.findChildViewById(rootView, R.id.home_page_chapter);
      if (chapterText == null) {
        break missingId;
      }

      id = R.id.home_page_chapter_num;
      TextView chapterNumText = (TextView) ViewBindings.findChildViewById(rootView, R.id.home_page_chapter_num);
      if (chapterNumText == null) {
        break missingId;
      }

      id = R.id.home_page_desc_ctl;
      // Required like the others but not stored, so callers reach only the description text and
      // its icon.
      ConstraintLayout descCtl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.home_page_desc_ctl);
      if (descCtl == null) {
        break missingId;
      }

      id = R.id.home_page_read_num;
      TextView readNumText = (TextView) ViewBindings.findChildViewById(rootView, R.id.home_page_read_num);
      if (readNumText == null) {
        break missingId;
      }

      id = R.id.home_page_report;
      AppCompatTextView reportButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.home_page_report);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.home_page_report_tips;
      TextView reportTipsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.home_page_report_tips);
      if (reportTipsText == null) {
        break missingId;
      }

      id = R.id.home_page_reviews;
      TextView reviewsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.home_page_reviews);
      if (reviewsText == null) {
        break missingId;
      }

      id = R.id.home_page_score;
      TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, R.id.home_page_score);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.home_page_viewed;
      TextView viewedText = (TextView) ViewBindings.findChildViewById(rootView, R.id.home_page_viewed);
      if (viewedText == null) {
        break missingId;
      }

      id = R.id.reader_book_fl;
      LineLimitFlowLayout bookTagFlowLayout = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, R.id.reader_book_fl);
      if (bookTagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView serialStatusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_serial_status);
      if (serialStatusText == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View dividerLine = ViewBindings.findChildViewById(rootView, R.id.view_line1);
      if (dividerLine == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, and many neighbours are TextViews, so
      // swapping two of them still compiles but would bind the wrong views.
      return new BookDetailHeaderBinding(rootView_, descText, descViewAllIcon, authorText,
          bookCoverImage, bookCoverMark, bookTitleText, bottomTipsText, chapterText, chapterNumText,
          readNumText, reportButton, reportTipsText, reviewsText, scoreText, viewedText,
          bookTagFlowLayout, serialStatusText, dividerLine);
    }
    // Example: if book_detail_desc is found but book_detail_desc_view_all is not, id still holds
    // the second id, and getResourceName turns it into a "package:id/book_detail_desc_view_all"
    // style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
