package render.layout

/** The reader's page layout, the renderer the fragment builds (ReaderFragmentProvider kind 16). */
typealias ReaderPageLayout = PageRenderer
