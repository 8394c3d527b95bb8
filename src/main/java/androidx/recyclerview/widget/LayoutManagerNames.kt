package androidx.recyclerview.widget

/** RecyclerView's LayoutManager under its recovered short name (the library's own class). */
typealias n1_2 = RecyclerView.LayoutManager
