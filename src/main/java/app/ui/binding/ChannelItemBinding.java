/*
 * Binds an already inflated channel-item view tree, rooted at a ConstraintLayout, to typed fields
 * for an icon and two text views. Only bind exists here, so the caller inflates the layout itself.
 * bind casts the root, looks up the three children in a fixed order, and either returns a filled
 * binding or throws an exception naming the first child it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ChannelItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView channelIcon;

  @NonNull
  public final AppCompatTextView channelExtraDiscount;

  @NonNull
  public final AppCompatTextView channelName;

  public ChannelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView channelIcon, @NonNull AppCompatTextView channelExtraDiscount,
      @NonNull AppCompatTextView channelName) {
    this.rootView = rootView;
    this.layout = layout;
    this.channelIcon = channelIcon;
    this.channelExtraDiscount = channelExtraDiscount;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, extra discount, name, and id is set before each one. If
    // iv_channel_icon is found but tv_channel_extra_discount is not, the message names
    // tv_channel_extra_discount.
    missingId: {
      // The root itself is cast for the layout field, so layout and rootView always refer to the
      // same object. A root that is not a ConstraintLayout fails here with ClassCastException
      // before any lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_channel_icon;
      AppCompatImageView ivChannelIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_channel_icon);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tv_channel_extra_discount;
      AppCompatTextView tvChannelExtraDiscount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_channel_extra_discount);
      if (tvChannelExtraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      AppCompatTextView tvChannelName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_channel_name);
      if (tvChannelName == null) {
        break missingId;
      }

      return new ChannelItemBinding((ConstraintLayout) rootView, layout, ivChannelIcon,
          tvChannelExtraDiscount, tvChannelName);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
