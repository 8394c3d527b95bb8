/*
 * Wraps an already-inflated screen whose root is a CoordinatorLayout and holds direct references
 * to its list, status layout, gift-success frame and image, read-now text and toolbar. The static
 * bind method looks up each required child by id in a fixed order. Only when every lookup succeeds
 * does it pass the views to the constructor. The first absent id ends the search and becomes an
 * exception message. Callers then reach the views through the public final fields, or the root
 * through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class BookEndBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView bookEndList;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final TextView readNow;

  @NonNull
  public final Toolbar toolbar;

  public BookEndBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView bookEndList, @NonNull StatusLayout statusLayout,
      @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage,
      @NonNull TextView readNow, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bookEndList = bookEndList;
    this.statusLayout = statusLayout;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.readNow = readNow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookEndBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw, so bind
    // either returns a binding with every field set or throws.
    missingId: {
      id = R.id.book_end_list;
      EpoxyRecyclerView bookEndList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bookEndList == null) {
        break missingId;
      }

      id = R.id.book_end_list_status;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up by id, so a root of another type fails here with a
      // ClassCastException rather than the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readNow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding.
      id = com.yalantis.ucrop.R.id.topPanel;
      // This id is read from a library's R class rather than the app's, but it is searched for in
      // the same root as the others.
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new BookEndBinding(coordinatorLayout, bookEndList, statusLayout,
          giftSuccessFrame, giftSuccessImage, readNow, toolbar);
    }
    // Turns the numeric id into its full resource name; if the toolbar is absent, for example, the
    // message ends with the toolbar's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
