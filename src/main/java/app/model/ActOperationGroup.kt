package app.model

import com.elritix.domain.model.ActOperation

/** The operations (activities) at one position; total counts them all, items the ones running. */
data class ActOperationGroup(
    val total: Int,
    val items: List<ActOperation>,
)
