package pageflip

/** How a reader page is painted while it turns. */
interface RenderPainter
