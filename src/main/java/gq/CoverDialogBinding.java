/*
 * Binds the four child views of an inflated cover dialog to typed fields, so callers reach them
 * without repeated lookups. bind searches the root for each view by id in turn and builds the
 * binding only when all four are found. The first id that finds nothing is turned into its
 * resource name and reported in a NullPointerException. getRoot hands back the root the binding
 * was made from.
 */
package gq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the operation dialog with a cover, a title, a content line and one button. The root
 * must be a ConstraintLayout.
 */
public final class CoverDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  public CoverDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull TextView contentText, @NonNull ImageView coverImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.contentText = contentText;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last id that was
    // tried.
    int id;
    // id is assigned before every lookup, so a break leaves it naming the view that was null.
    missingId: {
      id = R.id.button;
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // four children were found.
      return new CoverDialogBinding((ConstraintLayout) rootView, button, contentText, coverImage,
          titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the crash
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
