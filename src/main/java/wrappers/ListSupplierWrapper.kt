package wrappers

/** The store lists' request fallback under the name this package's callers use. */
typealias ListSupplierWrapper = suppliers.ListSupplierWrapper
