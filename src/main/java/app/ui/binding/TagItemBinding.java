/*
 * Binds a tag item whose FrameLayout root holds a single TextView. inflate creates the layout and
 * attaches it if asked, and bind finds the tag view or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class TagItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView tag;

  public TagItemBinding(FrameLayout rootView, TextView tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_detail_tag, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block; a missing tag throws directly, with the tag
    // id's resource name.
    TextView tag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tag);
    if (tag == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tag);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the item root is not a FrameLayout.
    return new TagItemBinding((FrameLayout) rootView, tag);
  }
}
