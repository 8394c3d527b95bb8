/*
 * Binds a web page menu sheet that is already inflated. It has four ConstraintLayout controls
 * (back, forward, refresh and report), each with a matching TopBg view, plus a close image, an
 * external menu list and its FrameLayout container, a secondLine view and a title. bind checks
 * fifteen children in a fixed order and builds the binding from thirteen of them plus the root.
 * The first missing id aborts with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class WebMenuBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * back, forward, refresh and report are held as ConstraintLayout containers, so bind casts them
   * and fails with ClassCastException if the layout uses another type under those ids.
   */
  public final ConstraintLayout back;

  /**
   * The TopBg fields and secondLine are plain View, so their lookups need no cast and accept any
   * view type.
   */
  public final View backTopBg;

  /**
   * close is an ImageView here, while the close field in the login prompt binding is a plain View.
   */
  public final ImageView close;

  /**
   * A RecyclerView found under external_menu_list; the binding sets no adapter or layout manager
   * on it.
   */
  public final RecyclerView externalMenuList;

  /**
   * The FrameLayout found under external_view, stored next to the list.
   */
  public final FrameLayout externalView;

  public final ConstraintLayout forward;

  public final View forwardTopBg;

  public final ConstraintLayout refresh;

  public final View refreshTopBg;

  public final ConstraintLayout report;

  public final View reportTopBg;

  public final View secondLine;

  public final TextView webMenuTitle;

  /**
   * Takes the thirteen kept views in the same order bind finds them; the two children that are
   * only checked are not passed in.
   */
  public WebMenuBinding(ConstraintLayout rootView, ConstraintLayout back,
      View backTopBg, ImageView close, RecyclerView externalMenuList,
      FrameLayout externalView, ConstraintLayout forward,
      View forwardTopBg, ConstraintLayout refresh, View refreshTopBg,
      ConstraintLayout report, View reportTopBg, View secondLine,
      TextView webMenuTitle) {
    this.rootView = rootView;
    this.back = back;
    this.backTopBg = backTopBg;
    this.close = close;
    this.externalMenuList = externalMenuList;
    this.externalView = externalView;
    this.forward = forward;
    this.forwardTopBg = forwardTopBg;
    this.refresh = refresh;
    this.refreshTopBg = refreshTopBg;
    this.report = report;
    this.reportTopBg = reportTopBg;
    this.secondLine = secondLine;
    this.webMenuTitle = webMenuTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.back;
      ConstraintLayout back = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_top_bg;
      View backTopBg = ViewBindings.findChildViewById(rootView, id);
      if (backTopBg == null) {
        break missingId;
      }

      // The cast to ImageView means a close view of another type fails with ClassCastException.
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.external_menu_list;
      RecyclerView externalMenuList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (externalMenuList == null) {
        break missingId;
      }

      id = R.id.external_view;
      FrameLayout externalView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.forward;
      ConstraintLayout forward = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_top_bg;
      View forwardTopBg = ViewBindings.findChildViewById(rootView, id);
      if (forwardTopBg == null) {
        break missingId;
      }

      // This icon id comes from another package's R class; the view must be present, but the
      // binding stores no reference to it.
      id = sg.bigo.ads.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refresh;
      ConstraintLayout refresh = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_top_bg;
      View refreshTopBg = ViewBindings.findChildViewById(rootView, id);
      if (refreshTopBg == null) {
        break missingId;
      }

      id = R.id.report;
      ConstraintLayout report = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_top_bg;
      View reportTopBg = ViewBindings.findChildViewById(rootView, id);
      if (reportTopBg == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // This title id comes from the same other R class and is distinct from web_menu_title. Both
      // must exist, but only the latter is stored, as webMenuTitle.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_menu_title;
      TextView webMenuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webMenuTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the menu root is not a ConstraintLayout.
      return new WebMenuBinding((ConstraintLayout) rootView, back, backTopBg, close,
          externalMenuList, externalView, forward, forwardTopBg, refresh, refreshTopBg, report,
          reportTopBg, secondLine, webMenuTitle);
    }
    // If forward_top_bg and report are both absent, bind stops at forward_top_bg because it is
    // checked before report, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
