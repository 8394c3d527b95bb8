package com.elritix.data.network.request

/**
 * The report drama record list request body the API sends; no caller builds one yet.
 */
class ReportDramaRecordListModel
