package com.elritix.data.network.model

/**
 * The fuel package data the API returns; callers read none of its fields yet.
 */
class FuelPackageModel
