package rl

/** The repository the splash activity cacher writes through: the exchange source (ExchangeRepository). */
typealias Repository = contract.ExchangeSource
