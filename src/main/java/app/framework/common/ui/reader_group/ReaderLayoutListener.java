package app.framework.common.ui.reader_group;

/**
 * Marker interface with no members; implementing it adds no methods.
 */
public interface ReaderLayoutListener
{
}
