package com.alvozo.app.ui.home

import app.locator.ServiceLocator

/**
 * This is not a data class: equals, hashCode and toString are written out, and there is no copy().
 * equals and hashCode cover the same fields, so they must change together.
 */
public final class ItemSensorData(
  public val bookId: String,
  public val indexInGroup: Int,
  public val indexInPage: Int,
  public val recommendIndex: Int? = null,
  public val recommendId: String? = null,
  public val rankingType: String? = null,
  public val rankId: String? = null,
  public val rankingScope: String? = null,
  public val dataId: String? = null,
  public val traceId: String = "",
) {
  /**
   * The form the store's item views and HomeController build it in: positions first, the book's
   * trace id as trackingInfo, a ranking's number and name as rankId and rankingType.
   */
  public constructor(
    position: Int,
    pagePosition: Int,
    recommendIndex: Int? = null,
    bookId: String,
    recommendId: String? = null,
    trackingInfo: String = "",
    rankingNo: String? = null,
    rankingName: String? = null,
  ) : this(bookId, position, pagePosition, recommendIndex, recommendId, rankingType = rankingName,
      rankId = rankingNo, traceId = trackingInfo)

  /**
   * The form the search results and the book detail's recommendations build it in: positions, the page's id (which this record does not
   * keep), then the fields in their order, the book's trace id last.
   */
  @Suppress("UNUSED_PARAMETER")
  public constructor(
    position: Int,
    pagePosition: Int,
    pageId: Int,
    recommendIndex: Int?,
    bookId: String,
    recommendId: String?,
    rankingType: String?,
    rankId: String?,
    rankingScope: String?,
    dataId: String?,
    traceId: String?,
  ) : this(bookId, position, pagePosition, recommendIndex, recommendId, rankingType, rankId, rankingScope,
      dataId, traceId.orEmpty())

  /** The form the shelf's recommendation dialog builds it in: one position, the book's tag as trace id. */
  public constructor(pos: Int, id: String, recommendId: String?, tag: String) :
      this(id, pos, pos, recommendId = recommendId, traceId = tag)

  /**
   * Read once at construction, so equality compares the store user id as it was when each instance
   * was made.
   */
  public val section: String = ServiceLocator.getStoreUserId()

  public val uiType: Int = 2

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is ItemSensorData &&
        bookId == other.bookId &&
        indexInGroup == other.indexInGroup &&
        indexInPage == other.indexInPage &&
        recommendIndex == other.recommendIndex &&
        recommendId == other.recommendId &&
        rankingType == other.rankingType &&
        rankId == other.rankId &&
        rankingScope == other.rankingScope &&
        dataId == other.dataId &&
        section == other.section &&
        traceId == other.traceId &&
        uiType == other.uiType
  }

  public override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next field. For example, bookId "a" (hash 97) with
    // indexInGroup 2 gives 31 * 97 + 2 = 3009 after two steps.
    var result = bookId.hashCode()
    result = 31 * result + indexInGroup.hashCode()
    result = 31 * result + indexInPage.hashCode()
    result = 31 * result + (recommendIndex?.hashCode() ?: 0)
    result = 31 * result + (recommendId?.hashCode() ?: 0)
    result = 31 * result + (rankingType?.hashCode() ?: 0)
    result = 31 * result + (rankId?.hashCode() ?: 0)
    result = 31 * result + (rankingScope?.hashCode() ?: 0)
    result = 31 * result + (dataId?.hashCode() ?: 0)
    // tag is always null and contributes 0
    result = 31 * result
    result = 31 * result + section.hashCode()
    result = 31 * result + traceId.hashCode()
    result = 31 * result + uiType.hashCode()
    return result
  }

  public override fun toString(): String =
      "ItemSensorData(bookId=$bookId, indexInGroup=$indexInGroup, indexInPage=$indexInPage, recommendIndex=$recommendIndex, recommendId=$recommendId, rankingType=$rankingType, rankId=$rankId, rankingScope=$rankingScope, dataId=$dataId, tag=null, section=$section, traceId=$traceId, uiType=$uiType)"
}
