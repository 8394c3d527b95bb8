package androidx.media3.exoplayer

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView's own exceptionLabel() is package-private; this gives appendViewLabel the same
 * text: the view, its adapter, its layout manager and its context.
 */
fun RecyclerView.exceptionLabel(): String =
    " $this, adapter:$adapter, layout:$layoutManager, context:$context"
