package com.xm.sdk.ad.core.network

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The iframe upload model written to JSON and read back with its adapter. */
class UploadIframeModelJsonAdapterTest {

    @Test
    fun aWrittenModelReadsBackTheSame() {
        val adapter = UploadIframeModelJsonAdapter(Moshi.Builder().build())
        val model = UploadIframeModel(7, "https://h5.reader.example/ad", listOf("top", "bottom"))
        assertEquals(model, adapter.fromJson(adapter.toJson(model)))
    }
}
