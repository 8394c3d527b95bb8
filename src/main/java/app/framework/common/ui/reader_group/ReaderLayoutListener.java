package app.framework.common.ui.reader_group;

/**
 * Told by the reader view how its pages move: a page selected, a page part-way turned, and the
 * page shown changed (its index, the chapter's page count, the chapter and the page's style).
 */
public interface ReaderLayoutListener
{
    void onPageSelected(int position, boolean isAd);

    void onPageScrolled(float positionOffset, Integer state, boolean isAd);

    void onPageChange(int from, int total, int chapterId, com.readergroup.app.model.PageItem.PageStyle pageType, boolean manual);
}
