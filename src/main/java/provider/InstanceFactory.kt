package provider

/** The instance factory the project names under this package too: factory.InstanceFactory. */
typealias InstanceFactory = factory.InstanceFactory
