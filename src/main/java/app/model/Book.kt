package app.model

import com.elritix.domain.model.Image

/**
 * Only cover and the rank fields rankGroupId, rankType, dataId and rankId may be null.
 */
data class Book(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,// 小说名称
    val authorName: String,//作者名称
    val label: String,//标签
    val intro: String,// 简介
    val shortIntro: String,// 简介
    val tags: String,
    val updateTime: Long,//更新时间
    val chapterCount: Int,
    val lastChapterId: Int,//最后一章id
    val lastChapterTitle: String,//最后一章标题
    val wordCount: Int,//字数
    val status: Int,//小说状态
    val className: String,
    val subclassName: String,
    val wholeSubscribe: Boolean,//是否全文订阅
    val voteNumber: Int,
    val readNumber: Int,//总浏览人数
    val badgeText: String,
    val evaluation: String,
    val cover: Image?,
    val latestChapterUpdate: Long,	                  // 最新更新的时间戳
    val bookUpdateState: Boolean,//是否更新小说
    val score: Float,//书籍分数
    val bookTag: String,// 书籍标签
    val createTime: Long,// 书籍创建时间
    val copyright: String,		                      // 小说来源
    val isOriginal: Int,		                      // 原创
    val ageClass: String,
    val authorHomeLink: String,		                  // 网页方式打开作者时候的Url
    val totalPv: String,                        	  // 总浏览人数
    val vipBookLabel: Int,		                      // vip图书标签
    val bookVip: Int,
    val isVipPreempt: Int, 		                      // 是否抢先阅读
    val rankGroupId: Int?,
    val rankType: String?,	                          // 榜单类型
    val dataId: String?,
    val sourceTotalPv: Int,
    val isShortStory: Boolean,
    val authorId: Int,		                          // 作者ID
    val showCover: Boolean,		                      // 是否显示封面
    val traceId: String,
    val rankId:Int?
) {
    /** The trace id under the name the store's controllers read. */
    val trackingInfo: String get() = traceId
    val sensorTag: String get() = traceId
    /** The book's id, as the popups read their books' ids. */
    val bookId: Int get() = id
    /** The author's name and the reads, under the reader cover page's names. */
    val author: String get() = authorName
    val readCount: String get() = totalPv



    // Builds a book from the rank fields. Arguments are passed by position, so their order must
    // match the primary constructor; subclassName goes 17th. Other strings default to "", numbers
    // to 0, score to 0f and booleans to false, except showCover, which is true. The rank fields
    // are non-null here.
    constructor(
        id: Int,
        name: String,
        totalPv: String,
        cover: Image?,
        rankGroupId: Int,
        rankType: String,
        dataId: String,
        subclassName: String,
        sourceTotalPv: Int,
        rankId: Int
    ) : this(
        id,
        0,
        0,
        name,
        "",
        "",
        "",
        "",
        "",
        0,
        0, 0, "",
        0, 0, "", subclassName,
        false,
        0,
        0,
        "",
        "",
        cover,
        0,
        false,
        0f,
        "",
        0,
        "",
        0,
        "",
        "",
        totalPv,
        0,
        0,
        0,
        rankGroupId,
        rankType,
        dataId,
        sourceTotalPv,
        false,
        0,
        true,
        "",
        rankId
    )


    /** The book's name under the name the detail's toolbar reads. */
    val title: String get() = name
}
