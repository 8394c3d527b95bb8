package com.alvozo.app.ui.bookdetail.index

/** The index list's page loader: holds the adapter whose chapter rows it fills. */
class CatalogPageLoader(val adapter: CatalogAdapter)
