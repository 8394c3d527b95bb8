/*
 * Binds a web page screen: a header area, a status layout, a toolbar with an image, a progress
 * bar, a swipe-to-refresh container and the WebView. bind casts the root to ConstraintLayout up
 * front, then resolves each child ID in order. It throws with the first missing ID's resource
 * name, and when all are found it constructs the binding from them. An InsetsHeaderLayout under
 * header1 is also required.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.reader.InsetsHeaderLayout;
import group.deny.app.widgets.StatusLayout;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from the toolbarimage ID.
   */
  @NonNull
  public final ImageFilterView toolbarImage;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final SwipeRefreshLayout webRefreshLayout;

  @NonNull
  public final WebView webView;

  /**
   * The argument order in bind mirrors this parameter list. rootView and header are both
   * ConstraintLayout, so they can be swapped without a compile error.
   */
  public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header,
      @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar,
      @NonNull ImageFilterView toolbarImage, @NonNull ProgressBar webProgress,
      @NonNull SwipeRefreshLayout webRefreshLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.webProgress = webProgress;
    this.webRefreshLayout = webRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a root that is not a ConstraintLayout throws
    // ClassCastException before any child check runs.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      // A missing header1 aborts binding just like the views kept in fields.
      InsetsHeaderLayout header1 = (InsetsHeaderLayout) ViewBindings.findChildViewById(rootView, R.id.header1);
      if (header1 == null) {
        id = R.id.header1;
        break missingId;
      }

      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.status_layout);
      if (statusLayout == null) {
        id = R.id.status_layout;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      ImageFilterView toolbarImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, R.id.toolbarimage);
      if (toolbarImage == null) {
        id = R.id.toolbarimage;
        break missingId;
      }

      ProgressBar webProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.web_progress);
      if (webProgress == null) {
        id = R.id.web_progress;
        break missingId;
      }

      SwipeRefreshLayout webRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.web_refresh_layout);
      if (webRefreshLayout == null) {
        id = R.id.web_refresh_layout;
        break missingId;
      }

      // Worked case: with only web_view absent, every earlier check passes and this break sets id
      // to R.id.web_view, so the exception names that resource.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        id = R.id.web_view;
        break missingId;
      }

      return new WebViewBinding(rootLayout, header, statusLayout, toolbar,
          toolbarImage, webProgress, webRefreshLayout, webView);
    }
    // Shared exit of the labelled block. Every break assigns id first, so the name lookup always
    // receives the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
