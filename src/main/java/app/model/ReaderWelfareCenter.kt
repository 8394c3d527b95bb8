/*
 * Groups three ReaderWelfare switches, each with a deep link and an open flag.
 */
package app.model

data class ReaderWelfareCenter(
    val welfareCenter : ReaderWelfare,
    val similarBookPupop : ReaderWelfare,
    val adsTipsPopup:ReaderWelfare
)
