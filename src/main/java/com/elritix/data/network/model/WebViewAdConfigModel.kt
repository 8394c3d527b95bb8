package com.elritix.data.network.model

/**
 * The web view ad config data the API returns; callers read none of its fields yet.
 */
class WebViewAdConfigModel
