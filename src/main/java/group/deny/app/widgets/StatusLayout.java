package group.deny.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hotbuku.hotbuku.R;

import java.util.EnumMap;

/**
 * A panel that stands over a page's content and shows the page's state: a spinner while loading,
 * an image with a line of text when the page is empty or failed (a tap on the failed panel
 * retries), or an empty notice with a list of recommended items. In the CONTENT state it hides
 * itself so the content shows.
 */
public class StatusLayout extends FrameLayout {

  public enum State {
    CONTENT,
    LOADING,
    EMPTY,
    ERROR,
    EMPTY_RECOMMEND
  }

  private final EnumMap<State, View> stateViews = new EnumMap<>(State.class);
  private State state = State.CONTENT;

  public StatusLayout(@NonNull Context context) {
    this(context, null);
  }

  public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setClickable(true);
    setVisibility(GONE);
  }

  /**
   * A layout this panel asked for while its page was going out of a pager's list can be lost: the
   * window, clearing the layout marks of a view that asked during that layout, clears them up the
   * parents it shares with this panel, and the page comes back laid out without the panel (0x0).
   * So on coming back with a layout still asked for, the panel asks again.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (isLayoutRequested()) {
      requestLayout();
    }
  }

  @NonNull
  public State getState() {
    return state;
  }

  /** Shows the panel of {@code state}, or hides the whole layout for CONTENT. */
  public void switchState(@NonNull State state, boolean animate) {
    this.state = state;
    if (state == State.CONTENT) {
      if (animate && getVisibility() == VISIBLE) {
        animate().alpha(0f).setDuration(200).withEndAction(() -> {
          setVisibility(GONE);
          setAlpha(1f);
        }).start();
      } else {
        animate().cancel();
        setAlpha(1f);
        setVisibility(GONE);
      }
      return;
    }
    View shown = getStateView(state);
    for (View v : stateViews.values()) {
      v.setVisibility(v == shown ? VISIBLE : GONE);
    }
    animate().cancel();
    setVisibility(VISIBLE);
    if (animate) {
      setAlpha(0f);
      animate().alpha(1f).setDuration(200).start();
    } else {
      setAlpha(1f);
    }
  }

  /** The view with {@code id} inside the panel of {@code state}. */
  public View getStateView(@NonNull State state, @IdRes int id) {
    View root = getStateView(state);
    return root.getId() == id ? root : root.findViewById(id);
  }

  /** The panel of {@code state}, made on first use. */
  @NonNull
  public View getStateView(@NonNull State state) {
    View view = stateViews.get(state);
    if (view == null) {
      view = createStateView(state);
      view.setVisibility(GONE);
      addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      stateViews.put(state, view);
    }
    return view;
  }

  /** The empty-with-recommendations panel, as the search results wire its tap. */
  public View getEmptyRecommendView() {
    return getStateView(State.EMPTY_RECOMMEND);
  }

  public void setEmptyImage(@DrawableRes int image) {
    ((ImageView) getStateView(State.EMPTY, R.id.state_empty_image)).setImageResource(image);
  }

  public void setEmptyText(CharSequence text) {
    ((TextView) getStateView(State.EMPTY, R.id.state_empty_desc)).setText(text);
  }

  public void setErrorText(CharSequence text) {
    ((TextView) getStateView(State.ERROR, R.id.state_error_desc)).setText(text);
  }

  /** A tap anywhere on the error panel runs {@code listener}. */
  public void setOnRetryClickListener(@Nullable View.OnClickListener listener) {
    getStateView(State.ERROR).setOnClickListener(listener);
  }

  private View createStateView(State state) {
    Context context = getContext();
    switch (state) {
      case LOADING: {
        FrameLayout frame = new FrameLayout(context);
        ProgressBar bar = new ProgressBar(context);
        frame.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.CENTER));
        return frame;
      }
      case EMPTY:
        return imageAndText(R.id.state_empty_view, R.id.state_empty_image, R.id.state_empty_desc);
      case ERROR:
        return imageAndText(View.NO_ID, R.id.state_error_image, R.id.state_error_desc);
      case EMPTY_RECOMMEND: {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(16);
        column.setPadding(pad, dp(48), pad, 0);
        TextView desc = new TextView(context);
        desc.setId(R.id.state_empty_desc);
        desc.setGravity(Gravity.CENTER);
        column.addView(desc, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setId(R.id.state_empty_recommend_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(32);
        column.addView(title, titleParams);
        RecyclerView list = new RecyclerView(context);
        list.setId(R.id.state_empty_recommend);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        listParams.topMargin = dp(12);
        column.addView(list, listParams);
        return column;
      }
      default:
        throw new IllegalArgumentException("no panel for " + state);
    }
  }

  private View imageAndText(int rootId, int imageId, int textId) {
    Context context = getContext();
    LinearLayout column = new LinearLayout(context);
    column.setId(rootId);
    column.setOrientation(LinearLayout.VERTICAL);
    column.setGravity(Gravity.CENTER);
    ImageView image = new ImageView(context);
    image.setId(imageId);
    image.setImageResource(R.drawable.img_list_empty_state);
    column.addView(image, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    TextView text = new TextView(context);
    text.setId(textId);
    text.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    textParams.topMargin = dp(12);
    column.addView(text, textParams);
    return column;
  }

  private int dp(int value) {
    return Math.round(value * getResources().getDisplayMetrics().density);
  }
}
