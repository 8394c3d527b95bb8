/*
 * Binds a chapter content layout inflated from R.layout.book_end_chapter_content. The inflate
 * overloads create the view and pass it to bind. bind treats the root LinearLayout as the
 * container and looks up the chapter's content and title views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.reader.widget.PlainTextView;

public final class RecommendChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind passes the root for both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PlainTextView chapterContent;

  @NonNull
  public final TextView chapterTitle;

  public RecommendChapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull PlainTextView chapterContent,
      @NonNull TextView chapterTitle) {
    this.rootView = rootView;
    this.container = container;
    this.chapterContent = chapterContent;
    this.chapterTitle = chapterTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so the root gets no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendChapterBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching happens below
    // via addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.book_end_chapter_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not a lookup: the root itself is the container. This line can therefore throw only
      // ClassCastException, never the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recommend_book_chapter_content;
      PlainTextView recommendBookChapterContent =
          (PlainTextView) ViewBindings.findChildViewById(rootView, R.id.recommend_book_chapter_content);
      if (recommendBookChapterContent == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_title;
      TextView recommendBookChapterTitle =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.recommend_book_chapter_title);
      if (recommendBookChapterTitle == null) {
        break missingId;
      }

      // container appears twice, filling both rootView and container. The recommend_book_chapter_*
      // ids are stored under the shorter field names chapterContent and chapterTitle.
      return new RecommendChapterBinding(container, container,
          recommendBookChapterContent, recommendBookChapterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
