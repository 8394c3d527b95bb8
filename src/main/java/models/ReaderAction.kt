package models

/** The reader's exchange offers as MultiLambda kind 3 captures them (the config the exchange dialog was built from). */
typealias ReaderAction = app.model.ReaderExchangeList
