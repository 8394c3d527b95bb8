// Stand-in for AnyLayer (com.github.goweii, JitPack only): the image behind a layer's
// content (a colour or a picture filling the layer).
package per.goweii.anylayer;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class BackgroundView extends AppCompatImageView {
  public BackgroundView(Context context) {
    this(context, null);
  }

  public BackgroundView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.CENTER_CROP);
  }
}
