package pageflip

/** Page turns painted as the page sliding over the next one, with a shadow at its edge. */
class PaintRender : RenderPainter
