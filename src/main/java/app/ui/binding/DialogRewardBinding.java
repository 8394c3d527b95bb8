/*
 * Binds a dialog whose LinearLayoutCompat root holds a commit button and a RecyclerView of
 * rewards. bind finds both by id, building the binding if they exist and otherwise throwing with
 * the name of the missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView commitButton;

  @NonNull
  public final RecyclerView rewardList;

  public DialogRewardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView commitButton, @NonNull RecyclerView rewardList) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.rewardList = rewardList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break the throw below can name it.
    int id;
    missingId: {
      id = R.id.dialog_reward_commit;
      AppCompatTextView commitButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.dialog_reward_rv;
      RecyclerView rewardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast here, so a root of another type
      // throws ClassCastException instead.
      return new DialogRewardBinding((LinearLayoutCompat) rootView, commitButton, rewardList);
    }
    // For example, if the RecyclerView is absent, id still holds its id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
