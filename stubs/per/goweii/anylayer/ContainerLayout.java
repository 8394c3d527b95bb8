// Stand-in for AnyLayer (com.github.goweii, JitPack only): the root layout of one shown
// layer, holding its background and its content.
package per.goweii.anylayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ContainerLayout extends FrameLayout {
  public ContainerLayout(Context context) {
    this(context, null);
  }

  public ContainerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
