package com.elritix.data.network.request

/**
 * The report book list request body the API sends; no caller builds one yet.
 */
class ReportBookListModel
