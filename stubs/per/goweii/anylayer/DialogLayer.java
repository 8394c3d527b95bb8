// Stand-in for AnyLayer (com.github.goweii, JitPack only): a layer shown like a dialog;
// here only the styles its content can come in and go out with.
package per.goweii.anylayer;

public class DialogLayer {
  private DialogLayer() {}

  public enum AnimStyle {
    ALPHA,
    ZOOM,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
  }
}
