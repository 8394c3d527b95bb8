/*
 * Wraps the views of a layout rooted in a CoordinatorLayout and exposes them as typed fields: a
 * text input with its counter, a submit view, two RecyclerView grids with a count label, a toolbar
 * and a title. bind is the only factory, so the caller supplies an already inflated root. bind
 * checks each required id in turn and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hotbuku.hotbuku.R;

import androidx.viewbinding.ViewBinding;

public final class FeedBackFragBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts the passed view to this type before any lookup.
   */
  public final CoordinatorLayout rootView;

  public final TextView feedbackCount;

  public final AppCompatEditText feedbackInput;

  public final TextView feedbackSubmit;

  public final RecyclerView imgGrid;

  public final TextView imgGridCount;

  public final Toolbar toolbar;

  public final RecyclerView typeGridGroup;

  public final TextView typeTitle;

  public FeedBackFragBinding(CoordinatorLayout rootView, TextView feedbackCount,
      AppCompatEditText feedbackInput, TextView feedbackSubmit,
      RecyclerView imgGrid, TextView imgGridCount, Toolbar toolbar,
      RecyclerView typeGridGroup, TextView typeTitle) {
    this.rootView = rootView;
    this.feedbackCount = feedbackCount;
    this.feedbackInput = feedbackInput;
    this.feedbackSubmit = feedbackSubmit;
    this.imgGrid = imgGrid;
    this.imgGridCount = imgGridCount;
    this.toolbar = toolbar;
    this.typeGridGroup = typeGridGroup;
    this.typeTitle = typeTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBackFragBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a CoordinatorLayout throws
    // ClassCastException even when every child view is present.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
    int id;
    // A break from any lookup below lands on the throw after this block, with id left at the
    // failed lookup.
    missingId: {
      id = R.id.feed_back_addimage_title;
      TextView feedBackAddimageTitle =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedBackAddimageTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_count;
      // Field names differ from the ids: feedbackCount is found under feed_back_edit_count and
      // feedbackInput under feed_back_edit_input, so renaming either side needs the matching
      // change here.
      TextView feedbackCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedbackCount == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      AppCompatEditText feedbackInput =
          (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      TextView feedbackSubmit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      id = R.id.img_grid;
      RecyclerView imgGrid = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.img_grid_count;
      TextView imgGridCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgGridCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This lookup asks for the Toolbar class, so a different view class under the toolbar id
      // fails with ClassCastException rather than the missing-view message.
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_grid_group;
      RecyclerView typeGridGroup =
          (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeGridGroup == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // Arguments are positional. imgGrid and typeGridGroup are both RecyclerView, and several
      // others are TextView, so this order must match the constructor's parameters or fields get
      // the wrong views without a compile error.
      return new FeedBackFragBinding(coordinatorLayout, feedbackCount, feedbackInput,
          feedbackSubmit, imgGrid, imgGridCount, toolbar, typeGridGroup, typeTitle);
    }
    // id still holds the lookup that broke, for example R.id.img_grid when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
