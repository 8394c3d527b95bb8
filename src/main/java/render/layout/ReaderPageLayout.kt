package render.layout

/** The reader's page layout, the renderer the fragment builds (ReaderGroupAction3 kind 16). */
typealias ReaderPageLayout = PageRenderer
