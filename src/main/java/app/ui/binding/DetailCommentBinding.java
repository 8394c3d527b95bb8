package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps only commentAll, even though bind also requires detail_comment_title.
 */
public final class DetailCommentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView commentAll;

  public DetailCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commentAll) {
    this.rootView = rootView;
    this.commentAll = commentAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentBinding bind(@NonNull View rootView) {
    // The root is cast before the child checks, so a wrong root type is reported first.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      TextView commentAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_comment_all);
      if (commentAll == null) {
        id = R.id.detail_comment_all;
        break missingId;
      }

      // Checked for presence and type, then discarded. The layout must still contain it or binding
      // fails.
      TextView commentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_comment_title);
      if (commentTitle == null) {
        id = R.id.detail_comment_title;
        break missingId;
      }

      return new DetailCommentBinding(rootLayout, commentAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
