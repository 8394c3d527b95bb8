/*
 * Binds the settings screen, whose CoordinatorLayout root holds a toolbar and rows for privacy,
 * terms, account, account deletion, privacy options, update checking and cache clearing. It also
 * holds texts for the ad id, cache size, notification toggle, bottom line and logout, plus a
 * notification row, two dividers, a progress bar and a page mask. bind performs twenty-two id
 * lookups in a fixed order. Eighteen of the views found become fields; four are checked for
 * presence only. The first missing id stops the sequence and raises an exception naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout aboutPrivacy;

  @NonNull
  public final FrameLayout aboutTerms;

  @NonNull
  public final FrameLayout accountSettings;

  @NonNull
  public final TextView adId;

  @NonNull
  public final FrameLayout deleteAccount;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View notifyDivider;

  @NonNull
  public final FrameLayout privacyOptionsRequired;

  @NonNull
  public final TextView settingNotifyTurn;

  @NonNull
  public final ConstraintLayout settingNotifyView;

  @NonNull
  public final TextView settingsBottomText;

  @NonNull
  public final TextView settingsCacheSize;

  @NonNull
  public final FrameLayout settingsCheckUpdate;

  @NonNull
  public final ProgressBar settingsCheckUpdateProgress;

  @NonNull
  public final FrameLayout settingsClearCache;

  @NonNull
  public final TextView settingsLoginout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * Also a plain View, looked up last among the kept views.
   */
  @NonNull
  public final View pageMaskView;

  /**
   * The root is taken twice, first as rootView and again as coordinatorLayout; callers may use
   * either field.
   */
  public SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout aboutPrivacy,
      @NonNull FrameLayout aboutTerms, @NonNull FrameLayout accountSettings, @NonNull TextView adId,
      @NonNull FrameLayout deleteAccount, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View notifyDivider, @NonNull FrameLayout privacyOptionsRequired,
      @NonNull TextView settingNotifyTurn, @NonNull ConstraintLayout settingNotifyView,
      @NonNull TextView settingsBottomText, @NonNull TextView settingsCacheSize,
      @NonNull FrameLayout settingsCheckUpdate, @NonNull ProgressBar settingsCheckUpdateProgress,
      @NonNull FrameLayout settingsClearCache, @NonNull TextView settingsLoginout,
      @NonNull Toolbar toolbar, @NonNull View topDivider, @NonNull View pageMaskView) {
    this.rootView = rootView;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutTerms = aboutTerms;
    this.accountSettings = accountSettings;
    this.adId = adId;
    this.deleteAccount = deleteAccount;
    this.coordinatorLayout = coordinatorLayout;
    this.notifyDivider = notifyDivider;
    this.privacyOptionsRequired = privacyOptionsRequired;
    this.settingNotifyTurn = settingNotifyTurn;
    this.settingNotifyView = settingNotifyView;
    this.settingsBottomText = settingsBottomText;
    this.settingsCacheSize = settingsCacheSize;
    this.settingsCheckUpdate = settingsCheckUpdate;
    this.settingsCheckUpdateProgress = settingsCheckUpdateProgress;
    this.settingsClearCache = settingsClearCache;
    this.settingsLoginout = settingsLoginout;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
    this.pageMaskView = pageMaskView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the view that was not found.
    int id;
    // Any break out of this block skips construction and reaches the throw, so bind never returns
    // a partly filled binding.
    missingId: {
      id = R.id.about_privacy;
      FrameLayout aboutPrivacy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacy == null) {
        break missingId;
      }

      id = R.id.about_terms;
      FrameLayout aboutTerms = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutTerms == null) {
        break missingId;
      }

      id = R.id.account_settings;
      FrameLayout accountSettings = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.ad_id;
      TextView adId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adId == null) {
        break missingId;
      }

      id = R.id.delete_account;
      FrameLayout deleteAccount = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // Cast here rather than looked up, so a root of another type fails with ClassCastException
      // after the first five children were found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.notify_divider;
      // No cast is needed because the field type is plain View.
      View notifyDivider = ViewBindings.findChildViewById(rootView, id);
      if (notifyDivider == null) {
        break missingId;
      }

      id = R.id.privacy_options_required;
      FrameLayout privacyOptionsRequired = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyOptionsRequired == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding.
      id = R.id.setting_notify_right;
      ImageView settingNotifyRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyRight == null) {
        break missingId;
      }

      // Like the notify icon above, this title must exist but is not passed to the constructor.
      id = R.id.setting_notify_title;
      TextView settingNotifyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyTitle == null) {
        break missingId;
      }

      id = R.id.setting_notify_turn;
      TextView settingNotifyTurn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyTurn == null) {
        break missingId;
      }

      id = R.id.setting_notify_view;
      ConstraintLayout settingNotifyView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyView == null) {
        break missingId;
      }

      id = R.id.settings_bottomtext;
      TextView settingsBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsBottomText == null) {
        break missingId;
      }

      id = R.id.settings_cache_size;
      TextView settingsCacheSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsCacheSize == null) {
        break missingId;
      }

      id = R.id.settings_check_update;
      FrameLayout settingsCheckUpdate = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckUpdate == null) {
        break missingId;
      }

      id = R.id.settings_check_update_progress;
      // A view under this id that is not a ProgressBar fails this cast rather than producing the
      // missing-view message.
      ProgressBar settingsCheckUpdateProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckUpdateProgress == null) {
        break missingId;
      }

      id = R.id.settings_clear_cache;
      FrameLayout settingsClearCache = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsClearCache == null) {
        break missingId;
      }

      // Checked for presence only; the content container is not kept in a field.
      id = R.id.settings_content_view;
      LinearLayout settingsContentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsContentView == null) {
        break missingId;
      }

      id = R.id.settings_loginout;
      TextView settingsLoginout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsLoginout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Checked for presence only, using an id from a library's R class rather than the app's.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both this view and an earlier one reports the earlier
      // one.
      id = R.id.page_mask_view;
      View pageMaskView = ViewBindings.findChildViewById(rootView, id);
      if (pageMaskView == null) {
        break missingId;
      }

      // Arguments must follow constructor order; coordinatorLayout appears twice, once as the root
      // and once as the field of the same name.
      return new SettingsBinding(coordinatorLayout, aboutPrivacy, aboutTerms,
          accountSettings, adId, deleteAccount, coordinatorLayout, notifyDivider,
          privacyOptionsRequired, settingNotifyTurn, settingNotifyView, settingsBottomText,
          settingsCacheSize, settingsCheckUpdate, settingsCheckUpdateProgress, settingsClearCache,
          settingsLoginout, toolbar, topDivider, pageMaskView);
    }
    // Resolves the last id tried to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
