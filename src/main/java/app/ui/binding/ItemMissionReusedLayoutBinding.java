/*
 * Binds the reusable mission row under a ConstraintLayout root: a FrameLayout button holding an
 * image and a text, a description and a name text, and a ProgressBar. inflate builds the
 * item_mission_reused_layout layout and passes the result to bind. bind looks up the six children
 * in order and either returns a binding holding all of them or throws for the first one missing.
 * Every field is final and set once, so the binding keeps the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ItemMissionReusedLayoutBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Button container; its image and text are separate fields, so callers can change either without
   * searching the tree.
   */
  public final FrameLayout missionDailyButton;

  public final ImageView missionDailyButtonImage;

  public final TextView missionDailyButtonText;

  public final TextView missionDailyDesc;

  public final TextView missionDailyName;

  public final ProgressBar missionDailyProgress;

  public ItemMissionReusedLayoutBinding(ConstraintLayout rootView,
      FrameLayout missionDailyButton, ImageView missionDailyButtonImage,
      TextView missionDailyButtonText, TextView missionDailyDesc,
      TextView missionDailyName, ProgressBar missionDailyProgress) {
    this.root = rootView;
    this.missionDailyButton = missionDailyButton;
    this.missionDailyButtonImage = missionDailyButtonImage;
    this.missionDailyButtonText = missionDailyButtonText;
    this.missionDailyDesc = missionDailyDesc;
    this.missionDailyName = missionDailyName;
    this.missionDailyProgress = missionDailyProgress;
  }

  @Override
  public View getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemMissionReusedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container: the parent is null and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionReusedLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, so the inflated root itself is returned and bound; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_mission_reused_layout, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionReusedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id set to that view's id and skips the
    // constructor.
    missingId: {
      id = R.id.mission_daily_button;
      FrameLayout missionDailyButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_image;
      ImageView missionDailyButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButtonImage == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_text;
      TextView missionDailyButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButtonText == null) {
        break missingId;
      }

      id = R.id.mission_daily_desc;
      TextView missionDailyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyDesc == null) {
        break missingId;
      }

      id = R.id.mission_daily_name;
      TextView missionDailyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyName == null) {
        break missingId;
      }

      id = R.id.mission_daily_progress;
      ProgressBar missionDailyProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyProgress == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new ItemMissionReusedLayoutBinding((ConstraintLayout) rootView, missionDailyButton,
          missionDailyButtonImage, missionDailyButtonText, missionDailyDesc, missionDailyName,
          missionDailyProgress);
    }
    // A layout lacking mission_daily_desc passes three lookups and breaks on the fourth, so the
    // message reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
