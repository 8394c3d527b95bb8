package provider

/** Makes the instance it stands for on each provide. */
interface InstanceProvider {
    fun provide(): Any
}
