/*
 * Gives typed access to a confirm dialog's root and its title, content and two action text views,
 * built by bind from a view that is already inflated. bind looks up five ids in turn and throws,
 * naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.yalantis.ucrop.R;

public final class ConfirmDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView negative, @NonNull TextView positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here come from several R classes; each is just an int, and findChildViewById
      // matches whatever id the inflated layout actually carries.
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // img_top is required: if it is absent, bind throws, even though the binding keeps no field
      // for it.
      id = com.hotbuku.hotbuku.R.id.img_top;
      ImageView imgTop = (ImageView) ViewBindings.findChildViewById(rootView, com.hotbuku.hotbuku.R.id.img_top);
      if (imgTop == null) {
        break missingId;
      }

      id = com.hotbuku.hotbuku.R.id.negative;
      TextView negative = (TextView) ViewBindings.findChildViewById(rootView, com.hotbuku.hotbuku.R.id.negative);
      if (negative == null) {
        break missingId;
      }

      id = com.hotbuku.hotbuku.R.id.positive;
      TextView positive = (TextView) ViewBindings.findChildViewById(rootView, com.hotbuku.hotbuku.R.id.positive);
      if (positive == null) {
        break missingId;
      }

      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, sg.bigo.ads.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, content, negative, positive,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
