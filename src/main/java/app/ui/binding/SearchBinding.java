/*
 * Binds a CoordinatorLayout root holding a FrameLayout container, an EpoxyRecyclerView, an edit
 * text, a cancel icon and a toolbar. bind checks seven children in order and throws naming the
 * first missing id. Only when all are present does it build the binding over the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class SearchBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of this binding. */
  @NonNull public final CoordinatorLayout root;

  public final FrameLayout container;

  /**
   * Holds the view with id rv_search_books; the constructor names this parameter searchBooks.
   */
  public final EpoxyRecyclerView rvSearchBooks;

  public final AppCompatEditText searchView;

  public final AppCompatImageView searchCancel;

  public final Toolbar toolbar;

  public SearchBinding(
      @NonNull CoordinatorLayout root,
      FrameLayout container,
      EpoxyRecyclerView searchBooks,
      AppCompatEditText searchView,
      AppCompatImageView searchCancel,
      Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.rvSearchBooks = searchBooks;
    this.searchView = searchView;
    this.searchCancel = searchCancel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast sits after the container lookup, so a ClassCastException for a wrong root
      // type appears only when container was found.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.rv_container;
      MaterialCardView rvContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.rv_search_books;
      EpoxyRecyclerView searchBooks = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchBooks == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_cancel;
      AppCompatImageView searchViewCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchViewCancel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar looked up under topPanel is a required child too, and bind throws naming it if
      // it is absent.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new SearchBinding(rootLayout, container, searchBooks, searchView,
          searchViewCancel, toolbar);
    }
    // Example: when search_view is absent, the three earlier lookups and the root cast pass, id is
    // left on search_view, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
