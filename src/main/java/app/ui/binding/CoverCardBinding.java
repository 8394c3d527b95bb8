/*
 * Wraps a layout whose root is a CardView holding one required ShapeableImageView under
 * R.id.cover. bind is the only factory here, so the caller must already have the view tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class CoverCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView cover;

  public CoverCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ShapeableImageView cover) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverCardBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before the cover is searched for.
    CardView cardView1 = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.cover;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        break missingId;
      }

      // The root card is also exposed as the card view itself.
      return new CoverCardBinding(cardView1, cardView1, cover);
    }
    // Reached only when the cover lookup returns null; id still holds R.id.cover, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
