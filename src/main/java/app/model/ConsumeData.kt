/*
 * Pairs two ConsumeItemData entries, one for autoRead and one for audioBook.
 */
package app.model

data class ConsumeData (
    val autoRead: ConsumeItemData,
    val audioBook: ConsumeItemData
)
