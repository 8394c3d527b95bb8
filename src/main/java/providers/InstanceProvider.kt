package providers

/** Makes the instance it stands for (Play Core's provider form): zza() gives it. */
interface InstanceProvider {
    fun zza(): Any
}
