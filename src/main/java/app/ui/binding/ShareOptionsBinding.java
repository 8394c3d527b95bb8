/*
 * Binds a share options sheet with a LinearLayoutCompat root. bind looks up four ids in order and
 * stops at the first missing one. Three of them, btnFb, btnOthers and cancelButton, become fields;
 * the fourth is only checked for presence.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ShareOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Both share buttons are MaterialTextView, so their casts in bind fail if the layout uses a
   * plain TextView under these ids.
   */
  @NonNull
  public final MaterialTextView btnFb;

  @NonNull
  public final MaterialTextView btnOthers;

  @NonNull
  public final AppCompatTextView cancelButton;

  public ShareOptionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView btnFb, @NonNull MaterialTextView btnOthers,
      @NonNull AppCompatTextView cancelButton) {
    this.rootView = rootView;
    this.btnFb = btnFb;
    this.btnOthers = btnOthers;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOptionsBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_fb;
      MaterialTextView btnFb = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.btn_fb);
      if (btnFb == null) {
        break missingId;
      }

      id = R.id.btn_others;
      MaterialTextView btnOthers = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.btn_others);
      if (btnOthers == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      // This id is read from another package's R class. The layout must still contain it for bind
      // to succeed, but it is not passed to the constructor.
      id = sg.bigo.ads.R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, sg.bigo.ads.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a different root type surfaces here as
      // ClassCastException.
      return new ShareOptionsBinding((LinearLayoutCompat) rootView, btnFb, btnOthers, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
