/*
 * Binds the views of an account-linking screen to typed fields so callers can reach them without
 * their own lookups. bind() takes an already inflated root and looks up each required child by
 * resource id, in a fixed order. If every lookup succeeds, it passes the stored views to the
 * constructor. The first id that comes back null stops the lookups and raises a
 * NullPointerException naming that id. getRoot() hands the same root back to whoever hosts the
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class AccountLinkBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView appleName;

  @NonNull
  public final SwitchCompat appleSwitch;

  @NonNull
  public final FrameLayout bindEmail;

  @NonNull
  public final TextView emailName;

  @NonNull
  public final TextView facebookName;

  @NonNull
  public final SwitchCompat facebookSwitch;

  @NonNull
  public final TextView googleName;

  @NonNull
  public final SwitchCompat googleSwitch;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final SwitchCompat lineSwitch;

  @NonNull
  public final ConstraintLayout linkToApple;

  @NonNull
  public final ConstraintLayout linkToFacebook;

  @NonNull
  public final ConstraintLayout linkToGoogle;

  @NonNull
  public final ConstraintLayout linkToLine;

  @NonNull
  public final Toolbar toolbar;

  public AccountLinkBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView appleName,
      @NonNull SwitchCompat appleSwitch, @NonNull FrameLayout bindEmail,
      @NonNull TextView emailName, @NonNull TextView facebookName,
      @NonNull SwitchCompat facebookSwitch, @NonNull TextView googleName,
      @NonNull SwitchCompat googleSwitch, @NonNull TextView lineName,
      @NonNull SwitchCompat lineSwitch, @NonNull ConstraintLayout linkToApple,
      @NonNull ConstraintLayout linkToFacebook, @NonNull ConstraintLayout linkToGoogle,
      @NonNull ConstraintLayout linkToLine, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appleName = appleName;
    this.appleSwitch = appleSwitch;
    this.bindEmail = bindEmail;
    this.emailName = emailName;
    this.facebookName = facebookName;
    this.facebookSwitch = facebookSwitch;
    this.googleName = googleName;
    this.googleSwitch = googleSwitch;
    this.lineName = lineName;
    this.lineSwitch = lineSwitch;
    this.linkToApple = linkToApple;
    this.linkToFacebook = linkToFacebook;
    this.linkToGoogle = linkToGoogle;
    this.linkToLine = linkToLine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLinkBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress; when a lookup fails and the block is left,
    // this value names exactly the view that was not found.
    int id;
    // Each break leaves this labelled block and skips the return below, falling through to the
    // exception. Only a run where every lookup is non-null reaches the constructor.
    missingId: {
      // Lookups stop at the first miss, so only one absent id is ever reported. For example, if
      // both apple_switch and toolbar are absent, the message names apple_switch, because its
      // check comes first.
      id = R.id.apple_name;
      TextView appleName = (TextView) ViewBindings.findChildViewById(rootView, R.id.apple_name);
      if (appleName == null) {
        break missingId;
      }

      id = R.id.apple_switch;
      SwitchCompat appleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.apple_switch);
      if (appleSwitch == null) {
        break missingId;
      }

      // The apple, facebook, google and line title views must exist for bind to succeed, but none
      // of them is passed to the constructor or kept as a field.
      id = R.id.apple_title;
      TextView appleTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.apple_title);
      if (appleTitle == null) {
        break missingId;
      }

      id = R.id.bind_email;
      FrameLayout bindEmail = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bind_email);
      if (bindEmail == null) {
        break missingId;
      }

      id = R.id.email_name;
      TextView emailName = (TextView) ViewBindings.findChildViewById(rootView, R.id.email_name);
      if (emailName == null) {
        break missingId;
      }

      id = R.id.facebook_name;
      TextView facebookName = (TextView) ViewBindings.findChildViewById(rootView, R.id.facebook_name);
      if (facebookName == null) {
        break missingId;
      }

      id = R.id.facebook_switch;
      SwitchCompat facebookSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.facebook_switch);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.facebook_title;
      TextView facebookTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.facebook_title);
      if (facebookTitle == null) {
        break missingId;
      }

      id = R.id.google_name;
      TextView googleName = (TextView) ViewBindings.findChildViewById(rootView, R.id.google_name);
      if (googleName == null) {
        break missingId;
      }

      id = R.id.google_switch;
      SwitchCompat googleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.google_switch);
      if (googleSwitch == null) {
        break missingId;
      }

      id = R.id.google_title;
      TextView googleTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.google_title);
      if (googleTitle == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = (TextView) ViewBindings.findChildViewById(rootView, R.id.line_name);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.line_switch;
      SwitchCompat lineSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.line_switch);
      if (lineSwitch == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.line_title);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.link_to_apple;
      ConstraintLayout linkToApple = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.link_to_apple);
      if (linkToApple == null) {
        break missingId;
      }

      id = R.id.link_to_facebook;
      ConstraintLayout linkToFacebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.link_to_facebook);
      if (linkToFacebook == null) {
        break missingId;
      }

      id = R.id.link_to_google;
      ConstraintLayout linkToGoogle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.link_to_google);
      if (linkToGoogle == null) {
        break missingId;
      }

      id = R.id.link_to_line;
      ConstraintLayout linkToLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.link_to_line);
      if (linkToLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id is read from a different package's R class rather than the app's own. The layout
      // must still contain a view with it, and, like the title views, it is checked but not
      // stored.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // Sixteen views go in, matching the constructor's parameter order; swapping two arguments of
      // the same type, such as two SwitchCompat views, would compile but bind the wrong widget.
      return new AccountLinkBinding((CoordinatorLayout) rootView, appleName, appleSwitch, bindEmail,
          emailName, facebookName, facebookSwitch, googleName, googleSwitch, lineName, lineSwitch,
          linkToApple, linkToFacebook, linkToGoogle, linkToLine, toolbar);
    }
    // getResourceName turns the int id into its full name of the form package:type/entry, for
    // example ending in id/toolbar; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
