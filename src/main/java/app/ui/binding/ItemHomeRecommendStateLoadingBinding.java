/*
 * Ties a loading placeholder layout to typed fields. bind walks the given view tree, checks a
 * chapter_loading container and then views 17 to 48 one at a time. Only after every lookup
 * succeeds does it pass the cast root and all thirty-two views to the constructor, which stores
 * them in public final fields. bind is the only factory here, so callers hand it a root they have
 * already inflated, and getRoot then returns that same ShimmerFrameLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds 32 placeholder views numbered 17 through 48 (48 - 17 + 1 = 32) under a ShimmerFrameLayout
 * root. All of them are required by bind.
 */
public final class ItemHomeRecommendStateLoadingBinding implements androidx.viewbinding.ViewBinding {

  public final ShimmerFrameLayout root;

  /**
   * Each placeholderViewN field holds the view found under R.id.viewN, so placeholderView17 comes
   * from R.id.view17. The number in the field name and the number in the id match for every lookup
   * in bind.
   */
  public final View placeholderView17;

  public final View placeholderView18;

  public final View placeholderView19;

  public final View placeholderView20;

  public final View placeholderView21;

  public final View placeholderView22;

  public final View placeholderView23;

  public final View placeholderView24;

  public final View placeholderView25;

  public final View placeholderView26;

  public final View placeholderView27;

  public final View placeholderView28;

  public final View placeholderView29;

  public final View placeholderView30;

  public final View placeholderView31;

  public final View placeholderView32;

  public final View placeholderView33;

  public final View placeholderView34;

  public final View placeholderView35;

  public final View placeholderView36;

  public final View placeholderView37;

  public final View placeholderView38;

  public final View placeholderView39;

  public final View placeholderView40;

  public final View placeholderView41;

  public final View placeholderView42;

  public final View placeholderView43;

  public final View placeholderView44;

  public final View placeholderView45;

  public final View placeholderView46;

  public final View placeholderView47;

  /**
   * The last placeholder. The numbers run 17 to 48 without gaps. Adding or removing one means
   * changing the field, the constructor parameter, its assignment and its lookup block in bind,
   * each in the same position.
   */
  public final View placeholderView48;

  /**
   * Stores each argument as given, with no null checks. Every parameter is a plain View, so
   * arguments passed out of order would be stored under the wrong field with no compile error.
   */
  public ItemHomeRecommendStateLoadingBinding(
      ShimmerFrameLayout root,
      View placeholderView17,
      View placeholderView18,
      View placeholderView19,
      View placeholderView20,
      View placeholderView21,
      View placeholderView22,
      View placeholderView23,
      View placeholderView24,
      View placeholderView25,
      View placeholderView26,
      View placeholderView27,
      View placeholderView28,
      View placeholderView29,
      View placeholderView30,
      View placeholderView31,
      View placeholderView32,
      View placeholderView33,
      View placeholderView34,
      View placeholderView35,
      View placeholderView36,
      View placeholderView37,
      View placeholderView38,
      View placeholderView39,
      View placeholderView40,
      View placeholderView41,
      View placeholderView42,
      View placeholderView43,
      View placeholderView44,
      View placeholderView45,
      View placeholderView46,
      View placeholderView47,
      View placeholderView48) {
    // The chapter_loading container checked in bind has no field and no parameter, so nothing here
    // refers to it after bind returns.
    this.root = root;
    // Assignments follow the parameter list from 17 to 48, each parameter going to the field of
    // the same name.
    this.placeholderView17 = placeholderView17;
    this.placeholderView18 = placeholderView18;
    this.placeholderView19 = placeholderView19;
    this.placeholderView20 = placeholderView20;
    this.placeholderView21 = placeholderView21;
    this.placeholderView22 = placeholderView22;
    this.placeholderView23 = placeholderView23;
    this.placeholderView24 = placeholderView24;
    this.placeholderView25 = placeholderView25;
    this.placeholderView26 = placeholderView26;
    this.placeholderView27 = placeholderView27;
    this.placeholderView28 = placeholderView28;
    this.placeholderView29 = placeholderView29;
    this.placeholderView30 = placeholderView30;
    this.placeholderView31 = placeholderView31;
    this.placeholderView32 = placeholderView32;
    this.placeholderView33 = placeholderView33;
    this.placeholderView34 = placeholderView34;
    this.placeholderView35 = placeholderView35;
    this.placeholderView36 = placeholderView36;
    this.placeholderView37 = placeholderView37;
    this.placeholderView38 = placeholderView38;
    this.placeholderView39 = placeholderView39;
    this.placeholderView40 = placeholderView40;
    this.placeholderView41 = placeholderView41;
    this.placeholderView42 = placeholderView42;
    this.placeholderView43 = placeholderView43;
    this.placeholderView44 = placeholderView44;
    this.placeholderView45 = placeholderView45;
    this.placeholderView46 = placeholderView46;
    this.placeholderView47 = placeholderView47;
    this.placeholderView48 = placeholderView48;
  }

  /**
   * Satisfies ViewBinding.getRoot with the stored root. The field is final and set once, so
   * repeated calls return the same object.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Worked trace: chapter_loading and view17 through view30 are found but view31 is absent. At the
   * break id equals R.id.view31, views 32 to 48 are not looked up, no binding is built, and the
   * exception message ends with view31's resource name. On success every local holds a non-null
   * view, which is why the constructor needs no checks of its own.
   */
  @NonNull
  public static ItemHomeRecommendStateLoadingBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break the exception names the
    // first missing view. Views later in the sequence are never looked up once one fails.
    int id;
    // The labeled block gives every failed lookup one exit. break skips the return at the block's
    // end and lands on the shared throw below, which keeps the thirty-three checks flat instead of
    // nested.
    missingId: {
      // The chapter_loading container must be present but is not kept. A view with this id that is
      // not a ConstraintLayout throws ClassCastException here instead of being reported as
      // missing.
      id = R.id.chapter_loading;
      // Casting a null result is legal in Java and does not throw, so an absent chapter_loading
      // still reaches the break and is reported by name.
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Each placeholder is taken as a plain View with no cast, so any view type under these ids
      // is accepted. Only absence fails.
      id = R.id.view17;
      // Found views stay in locals until the constructor call, so a failure partway through leaves
      // no half-filled binding; the views found before the failure are not kept anywhere.
      View placeholderView17 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView17 == null) {
        break missingId;
      }

      // Each block repeats the same three steps: set id, look up, break on null. Setting id before
      // the lookup is what makes the error name the right view. If it were set after the lookup, a
      // failure would report the view before it.
      id = R.id.view18;
      View placeholderView18 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView18 == null) {
        break missingId;
      }

      id = R.id.view19;
      View placeholderView19 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView19 == null) {
        break missingId;
      }

      id = R.id.view20;
      View placeholderView20 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView20 == null) {
        break missingId;
      }

      id = R.id.view21;
      View placeholderView21 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView21 == null) {
        break missingId;
      }

      id = R.id.view22;
      View placeholderView22 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView22 == null) {
        break missingId;
      }

      id = R.id.view23;
      View placeholderView23 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView23 == null) {
        break missingId;
      }

      id = R.id.view24;
      View placeholderView24 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView24 == null) {
        break missingId;
      }

      id = R.id.view25;
      View placeholderView25 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView25 == null) {
        break missingId;
      }

      id = R.id.view26;
      View placeholderView26 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView26 == null) {
        break missingId;
      }

      id = R.id.view27;
      View placeholderView27 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView27 == null) {
        break missingId;
      }

      id = R.id.view28;
      View placeholderView28 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView28 == null) {
        break missingId;
      }

      id = R.id.view29;
      View placeholderView29 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView29 == null) {
        break missingId;
      }

      id = R.id.view30;
      View placeholderView30 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView30 == null) {
        break missingId;
      }

      id = R.id.view31;
      View placeholderView31 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView31 == null) {
        break missingId;
      }

      id = R.id.view32;
      View placeholderView32 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView32 == null) {
        break missingId;
      }

      id = R.id.view33;
      View placeholderView33 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView33 == null) {
        break missingId;
      }

      id = R.id.view34;
      View placeholderView34 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView34 == null) {
        break missingId;
      }

      id = R.id.view35;
      View placeholderView35 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView35 == null) {
        break missingId;
      }

      id = R.id.view36;
      View placeholderView36 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView36 == null) {
        break missingId;
      }

      id = R.id.view37;
      View placeholderView37 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView37 == null) {
        break missingId;
      }

      id = R.id.view38;
      View placeholderView38 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView38 == null) {
        break missingId;
      }

      id = R.id.view39;
      View placeholderView39 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView39 == null) {
        break missingId;
      }

      id = R.id.view40;
      View placeholderView40 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView40 == null) {
        break missingId;
      }

      id = R.id.view41;
      View placeholderView41 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView41 == null) {
        break missingId;
      }

      id = R.id.view42;
      View placeholderView42 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView42 == null) {
        break missingId;
      }

      id = R.id.view43;
      View placeholderView43 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView43 == null) {
        break missingId;
      }

      id = R.id.view44;
      View placeholderView44 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView44 == null) {
        break missingId;
      }

      id = R.id.view45;
      View placeholderView45 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView45 == null) {
        break missingId;
      }

      id = R.id.view46;
      View placeholderView46 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView46 == null) {
        break missingId;
      }

      id = R.id.view47;
      View placeholderView47 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView47 == null) {
        break missingId;
      }

      id = R.id.view48;
      // The last lookup. Getting past this check means all thirty-three ids resolved, so the
      // return below runs only with every local non-null.
      View placeholderView48 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView48 == null) {
        break missingId;
      }

      // The arguments follow the numbering 17 to 48, matching the constructor's parameter order.
      // Because they share one type, a swapped pair would still compile. The root cast throws
      // ClassCastException if the view passed in is not a ShimmerFrameLayout.
      return new ItemHomeRecommendStateLoadingBinding((ShimmerFrameLayout) rootView, placeholderView17,
          placeholderView18, placeholderView19, placeholderView20, placeholderView21, placeholderView22,
          placeholderView23, placeholderView24, placeholderView25, placeholderView26, placeholderView27,
          placeholderView28, placeholderView29, placeholderView30, placeholderView31, placeholderView32,
          placeholderView33, placeholderView34, placeholderView35, placeholderView36, placeholderView37,
          placeholderView38, placeholderView39, placeholderView40, placeholderView41, placeholderView42,
          placeholderView43, placeholderView44, placeholderView45, placeholderView46, placeholderView47,
          placeholderView48);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException for an id
    // these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by the resource name. A caller can tell which id was absent only from the message
    // text, not from the exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
