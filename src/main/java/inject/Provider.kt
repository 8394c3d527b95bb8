package inject

/** The instance provider (InstanceProvider) under the component's name. */
typealias Provider = InstanceProvider
