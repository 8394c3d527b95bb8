/*
 * Holds one recommended book list; only cover may be null, and subclassName holds untyped
 * elements, so readers must check each element's type before use.
 */
package app.model

import com.elritix.domain.model.Image

data class RecommendBookList(
    /**
     * 书单ID
     */
    val id: Int,
    /**
     * 书单标题
     */
    val title: String,
    /**
     * 二级分类
     */
    val subclassName: List<Any>,
    /**
     * 封面
     */
    val cover: Image?,
    /**
     * 总阅读量
     */
    val sourceTotalPv: Int,
    /**
     * 浏览量
     */
    val totalPv: String,
    /**
     * 浏览量显示控制
     */
    val bookListViewCount: Int,
    /**
     * 书单类型
     */
    val type: Int
)
