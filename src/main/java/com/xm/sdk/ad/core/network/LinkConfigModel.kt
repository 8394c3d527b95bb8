package com.xm.sdk.ad.core.network

/** One entry of "link_list", with the fields AdConfigDataModel.toDomainConfig reads. */
data class LinkConfigModel(
  val uniqueId: Int,
  val linkId: Int,
  val link: Int,
  val site: RouteConfigModel,
  val outSite: OutRouteConfigModel,
  val linkHost: List<String>,
  val close: CloseConfigModel,
  val mstConfig: List<Int>,
  val routeTime: Int,
  val linkInterval: Int,
  val closeLimit: Int,
  val seList: List<String>,
  val hs: RouteConfigHsModel
)

/** The route rule for pages outside the configured site; all five ints are required. */
data class OutRouteConfigModel(
  val minTime: Int,
  val maxTime: Int,
  val mv: Int,
  val mvr: Int,
  val ct: Int
)

/** The close button's place and size on a link's page. */
data class CloseConfigModel(
  val type: Int,
  val ratio: Float,
  val width: Int,
  val height: Int,
  val marginX: Int,
  val marginY: Int
)

/** "kv": a script and the white list of domains. */
data class KvConfigModel(
  val js: String,
  val whiteList: List<String>
)
