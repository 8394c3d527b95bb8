/*
 * Carries one book for a ranking list, keeping the raw ranking number apart from the ranking value
 * shown as text, with two mutable flags for selection.
 */
package com.elritix.domain.model

import java.io.Serializable

data class SelectBook(
        //作品id
        val bookId: Int,
        //作品名称
        val bookName: String,
        //分类名称
        val subclassName: String,
        val cover: Image?,
        //数据原始排行值
        val sourceTotalPv: Int,
        //作品的排行值
        val totalPv: String,
        //作品状态
        val status: Int,
        //是否追读
        val addLibrary: Boolean,
        //上次阅读章节
        val chapterId: Int,
        //附加数据
        val extend: String
) : Serializable {

        /**
         * Builds a blank book with zeros, empty strings and no cover.
         */
        constructor() : this(0, "", "", null, 0, "", 0, false, 0, "")

        /**
         * These flags are declared in the body, so equals, hashCode, copy and toString ignore
         * them.
         */
        var isSelected = false
        var isEnable = true
}
