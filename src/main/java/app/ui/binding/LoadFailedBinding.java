package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hotbuku.hotbuku.R;

/**
 * Binding for a FrameLayout root with one text view for the load failure message.
 */
public final class LoadFailedBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadFailedText;

  public LoadFailedBinding(@NonNull FrameLayout rootView, @NonNull TextView loadFailedText) {
    this.rootView = rootView;
    this.loadFailedText = loadFailedText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFailedBinding bind(@NonNull View rootView) {
    // With only one required view, the id is used directly instead of being tracked in a variable.
    TextView loadFailedText = (TextView) com.moloco.sdk.internal.publisher.s_2.w(R.id.tv_load_failed, rootView);
    if (loadFailedText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_load_failed);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LoadFailedBinding((FrameLayout) rootView, loadFailedText);
  }
}
