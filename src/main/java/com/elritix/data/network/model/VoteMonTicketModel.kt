package com.elritix.data.network.model

/**
 * The vote mon ticket data the API returns; callers read none of its fields yet.
 */
class VoteMonTicketModel
