/*
 * Binds the book_detail_item_top_viewpager layout to typed fields. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds the single ViewPager2 under that root and
 * wraps both in a binding, throwing if the pager is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.hotbuku.hotbuku.R;

import androidx.viewbinding.ViewBinding;

public final class BookDetailTopBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ViewPager2 pager;

  public BookDetailTopBinding(FrameLayout rootView, ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailTopBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the addView below is the only attach. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_item_top_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailTopBinding bind(@NonNull View rootView) {
    int id = R.id.book_detail_item_top_vp;
    ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (pager == null) {
      // The failed id is turned into its full package:type/entry resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new BookDetailTopBinding((FrameLayout) rootView, pager);
  }
}
