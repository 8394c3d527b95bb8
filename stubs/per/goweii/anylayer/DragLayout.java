// Stand-in for AnyLayer (com.github.goweii, JitPack only): the layout that wraps a
// layer's content view.
package per.goweii.anylayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DragLayout extends FrameLayout {
  public DragLayout(Context context) {
    this(context, null);
  }

  public DragLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
