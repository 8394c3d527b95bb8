// Stand-in for AnyLayer (com.github.goweii, JitPack only): the layers shown over an
// activity's decor view: one LayerLayout on top of the decor holds a LevelLayout per level, each
// level stacked above the lower ones.
package per.goweii.anylayer;

import android.content.Context;
import android.widget.FrameLayout;

public class DecorLayer {
  private DecorLayer() {}

  /** The levels, lowest first; a higher level is shown above a lower one. */
  public enum Level {
    GUIDE(1000),
    POPUP(2000),
    DIALOG(3000),
    OVERLAY(4000),
    NOTIFICATION(5000),
    TOAST(6000);

    private final int level;

    Level(int level) {
      this.level = level;
    }

    public int level() {
      return level;
    }
  }

  /** The layout added on top of the decor view that holds the levels. */
  public static class LayerLayout extends FrameLayout {
    public LayerLayout(Context context) {
      super(context);
    }
  }

  /** The layout of one level, holding that level's layers. */
  public static class LevelLayout extends FrameLayout {
    private final Level level;

    public LevelLayout(Context context, Level level) {
      super(context);
      this.level = level;
    }

    public Level getLevel() {
      return level;
    }
  }
}
