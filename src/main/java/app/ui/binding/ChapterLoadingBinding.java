/*
 * Wraps an already-inflated chapter loading placeholder so callers get typed references to its
 * shimmer root and its numbered child views. The static bind method walks a fixed list of resource
 * ids under the given root and looks each one up. It builds the binding only if every id is found,
 * and stops at the first id that is absent. On a miss it turns that id into its resource name and
 * throws, so the message names the exact view the layout lacks. There is no inflate method here,
 * so the caller must inflate the layout and pass its root in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ChapterLoadingBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root passed to bind, cast to ShimmerFrameLayout; getRoot returns this same reference.
   */
  @NonNull
  public final ShimmerFrameLayout rootView;

  /**
   * view17 through view42 are children found by id under the root; the ids view19 and view20 are
   * neither looked up nor kept.
   */
  @NonNull
  public final View view17;

  @NonNull
  public final View view18;

  @NonNull
  public final View view21;

  @NonNull
  public final View view22;

  @NonNull
  public final View view23;

  @NonNull
  public final View view24;

  @NonNull
  public final View view25;

  @NonNull
  public final View view26;

  @NonNull
  public final View view27;

  @NonNull
  public final View view28;

  @NonNull
  public final View view29;

  @NonNull
  public final View view30;

  @NonNull
  public final View view31;

  @NonNull
  public final View view32;

  @NonNull
  public final View view33;

  @NonNull
  public final View view34;

  @NonNull
  public final View view35;

  @NonNull
  public final View view36;

  @NonNull
  public final View view37;

  @NonNull
  public final View view38;

  @NonNull
  public final View view39;

  @NonNull
  public final View view40;

  @NonNull
  public final View view41;

  @NonNull
  public final View view42;

  public ChapterLoadingBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View view17,
      @NonNull View view18, @NonNull View view21, @NonNull View view22, @NonNull View view23,
      @NonNull View view24, @NonNull View view25, @NonNull View view26, @NonNull View view27,
      @NonNull View view28, @NonNull View view29, @NonNull View view30, @NonNull View view31,
      @NonNull View view32, @NonNull View view33, @NonNull View view34, @NonNull View view35,
      @NonNull View view36, @NonNull View view37, @NonNull View view38, @NonNull View view39,
      @NonNull View view40, @NonNull View view41, @NonNull View view42) {
    this.rootView = rootView;
    this.view17 = view17;
    this.view18 = view18;
    this.view21 = view21;
    this.view22 = view22;
    this.view23 = view23;
    this.view24 = view24;
    this.view25 = view25;
    this.view26 = view26;
    this.view27 = view27;
    this.view28 = view28;
    this.view29 = view29;
    this.view30 = view30;
    this.view31 = view31;
    this.view32 = view32;
    this.view33 = view33;
    this.view34 = view34;
    this.view35 = view35;
    this.view36 = view36;
    this.view37 = view37;
    this.view38 = view38;
    this.view39 = view39;
    this.view40 = view40;
    this.view41 = view41;
    this.view42 = view42;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the root's subtree by id and returns null when nothing matches. Any null
   * breaks out of the labelled block, so construction happens only once every listed id was found.
   */
  @NonNull
  public static ChapterLoadingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that failed; for example,
    // if view23 is absent, id equals R.id.view23 and the message names it.
    int id;
    missingId: {
      // The assignment inside the argument records the id before the search. The result is cast to
      // ConstraintLayout, so a view of another type with this id throws ClassCastException instead
      // of reaching the missing-id path. It is not kept in a field, but its absence still aborts
      // bind.
      ConstraintLayout chapterLoading = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.chapter_loading);
      if (chapterLoading == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first missing
      // one in this order is reported.
      id = R.id.view17;
      View view17 = ViewBindings.findChildViewById(rootView, R.id.view17);
      if (view17 == null) {
        break missingId;
      }

      id = R.id.view18;
      View view18 = ViewBindings.findChildViewById(rootView, R.id.view18);
      if (view18 == null) {
        break missingId;
      }

      id = R.id.view21;
      View view21 = ViewBindings.findChildViewById(rootView, R.id.view21);
      if (view21 == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, R.id.view22);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view23;
      View view23 = ViewBindings.findChildViewById(rootView, R.id.view23);
      if (view23 == null) {
        break missingId;
      }

      id = R.id.view24;
      View view24 = ViewBindings.findChildViewById(rootView, R.id.view24);
      if (view24 == null) {
        break missingId;
      }

      id = R.id.view25;
      View view25 = ViewBindings.findChildViewById(rootView, R.id.view25);
      if (view25 == null) {
        break missingId;
      }

      id = R.id.view26;
      View view26 = ViewBindings.findChildViewById(rootView, R.id.view26);
      if (view26 == null) {
        break missingId;
      }

      id = R.id.view27;
      View view27 = ViewBindings.findChildViewById(rootView, R.id.view27);
      if (view27 == null) {
        break missingId;
      }

      id = R.id.view28;
      View view28 = ViewBindings.findChildViewById(rootView, R.id.view28);
      if (view28 == null) {
        break missingId;
      }

      id = R.id.view29;
      View view29 = ViewBindings.findChildViewById(rootView, R.id.view29);
      if (view29 == null) {
        break missingId;
      }

      id = R.id.view30;
      View view30 = ViewBindings.findChildViewById(rootView, R.id.view30);
      if (view30 == null) {
        break missingId;
      }

      id = R.id.view31;
      View view31 = ViewBindings.findChildViewById(rootView, R.id.view31);
      if (view31 == null) {
        break missingId;
      }

      id = R.id.view32;
      View view32 = ViewBindings.findChildViewById(rootView, R.id.view32);
      if (view32 == null) {
        break missingId;
      }

      id = R.id.view33;
      View view33 = ViewBindings.findChildViewById(rootView, R.id.view33);
      if (view33 == null) {
        break missingId;
      }

      id = R.id.view34;
      View view34 = ViewBindings.findChildViewById(rootView, R.id.view34);
      if (view34 == null) {
        break missingId;
      }

      id = R.id.view35;
      View view35 = ViewBindings.findChildViewById(rootView, R.id.view35);
      if (view35 == null) {
        break missingId;
      }

      id = R.id.view36;
      View view36 = ViewBindings.findChildViewById(rootView, R.id.view36);
      if (view36 == null) {
        break missingId;
      }

      id = R.id.view37;
      View view37 = ViewBindings.findChildViewById(rootView, R.id.view37);
      if (view37 == null) {
        break missingId;
      }

      id = R.id.view38;
      View view38 = ViewBindings.findChildViewById(rootView, R.id.view38);
      if (view38 == null) {
        break missingId;
      }

      id = R.id.view39;
      View view39 = ViewBindings.findChildViewById(rootView, R.id.view39);
      if (view39 == null) {
        break missingId;
      }

      id = R.id.view40;
      View view40 = ViewBindings.findChildViewById(rootView, R.id.view40);
      if (view40 == null) {
        break missingId;
      }

      id = R.id.view41;
      View view41 = ViewBindings.findChildViewById(rootView, R.id.view41);
      if (view41 == null) {
        break missingId;
      }

      id = R.id.view42;
      View view42 = ViewBindings.findChildViewById(rootView, R.id.view42);
      if (view42 == null) {
        break missingId;
      }

      // The root itself is cast, so bind on a root that is not a ShimmerFrameLayout fails here
      // with ClassCastException after all children were found.
      return new ChapterLoadingBinding((ShimmerFrameLayout) rootView, view17, view18, view21, view22,
          view23, view24, view25, view26, view27, view28, view29, view30, view31, view32, view33,
          view34, view35, view36, view37, view38, view39, view40, view41, view42);
    }
    // Only reached after a break. getResourceName turns the numeric id back into its
    // package:type/entry name, and throws Resources.NotFoundException itself if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers that catch by type must catch that rather than
    // a binding-specific exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
