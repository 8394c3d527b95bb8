/*
 * Binds a ConstraintLayout root holding two EpoxyRecyclerView lists, a SwipeRefreshLayout, a
 * StatusLayout, a title text and a search icon to typed final fields. bind resolves the six
 * children in order and throws naming the first missing id. On success, each field refers to the
 * found view, with field names shortened from the layout ids, for example pageList from
 * genre_page_list and searchIcon from img_main_search.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class GenrePageBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout root;

  public final EpoxyRecyclerView pageList;

  public final SwipeRefreshLayout refresh;

  public final StatusLayout pageState;

  public final AppCompatTextView title;

  /**
   * topList and pageList share a type, so only the constructor's positional order keeps them
   * apart: pageList is the second argument and topList the sixth.
   */
  public final EpoxyRecyclerView topList;

  public final AppCompatImageView searchIcon;

  public GenrePageBinding(
      @NonNull ConstraintLayout root,
      EpoxyRecyclerView pageList,
      SwipeRefreshLayout refresh,
      StatusLayout pageState,
      AppCompatTextView title,
      EpoxyRecyclerView topList,
      AppCompatImageView searchIcon) {
    this.root = root;
    this.pageList = pageList;
    this.refresh = refresh;
    this.pageState = pageState;
    this.title = title;
    this.topList = topList;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Binds only an already inflated view, and every lookup must succeed, so a layout lacking any of
   * these six ids cannot be bound here.
   */
  @NonNull
  public static GenrePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.genre_page_list;
      EpoxyRecyclerView genrePageList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (genrePageList == null) {
        break missingId;
      }

      id = R.id.genre_page_refresh;
      SwipeRefreshLayout genrePageRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (genrePageRefresh == null) {
        break missingId;
      }

      id = R.id.genre_page_state;
      StatusLayout genrePageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (genrePageState == null) {
        break missingId;
      }

      id = R.id.genre_title;
      AppCompatTextView genreTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (genreTitle == null) {
        break missingId;
      }

      id = R.id.genre_top_list;
      EpoxyRecyclerView genreTopList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (genreTopList == null) {
        break missingId;
      }

      id = R.id.img_main_search;
      AppCompatImageView imgMainSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMainSearch == null) {
        break missingId;
      }

      return new GenrePageBinding((ConstraintLayout) rootView, genrePageList, genrePageRefresh,
          genrePageState, genreTitle, genreTopList, imgMainSearch);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
