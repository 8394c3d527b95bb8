package app.model

/**
 * Generated equals and toString cover all seventeen fields, purchaseToken included.
 */
data class UserVipOwner(
  val desc: String,
  val opening: Boolean,
  val expiryTime: Long,
  val autoRenewing: Boolean,
  val skuId: String,
  val purchaseToken: String,
  val platform: String,
  val memberH5: String,
  val memberPrivilegeH5: String,
  val memberDesc: String,
  val vipDesc: String,
  val vipType: Int,
  val isHasActive: Boolean,
  val subscript: String,
  val vipPausedStatus: Int,
  val pausedAutoResumeTime: Long,
  val vipLevel: Int
) {
  /** Whether the membership is running (opening), under the name the profile reads. */
  val isVip: Boolean get() = opening
}
