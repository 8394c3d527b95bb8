// Stand-in for AnyLayer (com.github.goweii, JitPack only): the base of a layer shown over the
// decor view. l() is its configuration (where and with which layout it shows), a(animate) takes it
// off screen.
package per.goweii.anylayer;

public abstract class c {
  /** Where the layer's content goes (offsets in px), its layout and how it comes in. */
  public static class Config {
    public float offsetX;
    public float offsetY;
    public int layoutRes;
    public DialogLayer.AnimStyle animStyle;
  }

  private final Config config = new Config();

  public Config l() {
    return config;
  }

  /** Takes the layer off screen. */
  public abstract void a(boolean animate);

  public void dismiss(boolean animate) {
    a(animate);
  }
}
