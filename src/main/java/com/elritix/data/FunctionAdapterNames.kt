package com.elritix.data

/*
 * The same stream adapter under the other names its call sites give it; each passes a function and
 * a kind to FunctionAdapter.
 */

typealias MapperFunction = FunctionAdapter
typealias DataFunctionAdapter = FunctionAdapter
typealias MapperAdapter = FunctionAdapter
typealias ModelMapperAdapter = FunctionAdapter
typealias RxFunctionAdapter = FunctionAdapter
typealias RxFunctionBridge = FunctionAdapter
typealias DataFunctionWrapper = FunctionAdapter
typealias DataMapperAdapter = FunctionAdapter
typealias RecommendMapperFunction = FunctionAdapter
typealias DataTransform = FunctionAdapter
typealias DataMapperFunction = FunctionAdapter
typealias DataFunction = FunctionAdapter
typealias FunctionWrapper = FunctionAdapter
typealias MapperWrapper = FunctionAdapter
