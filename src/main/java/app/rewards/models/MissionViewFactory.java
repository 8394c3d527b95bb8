/*
 * Builds the content of one of five mission-screen container views. The constructor stores a
 * context, the container and a viewType. invoke, called with no arguments, inflates the matching
 * layout into that container and returns the layout's view binding. viewType values 0 to 3 select
 * the read, reused-group, reused and watch-ad layouts, and any other value falls through to the
 * payment-group layout.
 */
package app.rewards.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.binding.ItemMissionReusedGroupLayoutBinding;
import app.ui.binding.ItemMissionReusedLayoutBinding;
import app.ui.binding.MissionRewardBinding;
import app.ui.binding.ReadMissionBinding;
import app.ui.binding.TopUpBinding;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.rewards.epoxy.MissionReadItem;
import com.alvozo.app.ui.rewards.epoxy.MissionReusedGroup;
import com.alvozo.app.ui.rewards.epoxy.MissionReusedItem;
import com.alvozo.app.ui.rewards.epoxy.MissionWatchAdItem;
import com.alvozo.app.ui.rewards.epoxy.PaymentGroupItem;

import functions.ZeroArgFunction;

/**
 * Inflates the layout of the mission view chosen by viewType into that view and returns its binding.
 */
public final class MissionViewFactory implements ZeroArgFunction {
   public final Context context;
   public final FrameLayout parent;
   public final int viewType;

   public MissionViewFactory(Context context, FrameLayout parent, int viewType) {
      this.viewType = viewType;
      this.context = context;
      this.parent = parent;
   }

   @Override
   public final Object invoke() {
      // Each branch casts parent to the view class its viewType names and throws
      // ClassCastException if it is another class. For example, viewType 2 needs a
      // MissionReusedItem.
      switch(viewType) {
         case 0: {
            MissionReadItem item = (MissionReadItem)parent;
            // attachToRoot false lets the container supply layout params for the inflated root
            // without attaching it, so the addView that follows is the only attach.
            View view = LayoutInflater.from(context).inflate(R.layout.item_mission_read, (ViewGroup)item, false);
            item.addView(view);
            // The binding is built on the inflated root, so its fields point into the view just
            // added.
            return ReadMissionBinding.bind(view);
         }
         case 1: {
            MissionReusedGroup group = (MissionReusedGroup)parent;
            View view = LayoutInflater.from(context).inflate(R.layout.item_mission_reused_group_layout, (ViewGroup)group, false);
            group.addView(view);
            return ItemMissionReusedGroupLayoutBinding.bind(view);
         }
         case 2: {
            MissionReusedItem item = (MissionReusedItem)parent;
            View view = LayoutInflater.from(context).inflate(R.layout.item_mission_reused_layout, (ViewGroup)item, false);
            item.addView(view);
            return ItemMissionReusedLayoutBinding.bind(view);
         }
         case 3: {
            MissionWatchAdItem item = (MissionWatchAdItem)parent;
            View view = LayoutInflater.from(context).inflate(R.layout.item_mission_watch_ad, (ViewGroup)item, false);
            item.addView(view);
            return MissionRewardBinding.bind(view);
         }
         // Any viewType outside 0 to 3, negative values included, ends up here.
         default: {
            PaymentGroupItem item = (PaymentGroupItem)parent;
            View view = LayoutInflater.from(context).inflate(R.layout.item_payment_group_layout, (ViewGroup)item, false);
            item.addView(view);
            return TopUpBinding.bind(view);
         }
      }
   }
}
