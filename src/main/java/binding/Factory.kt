package binding

/** A binding (binding.Binding) under the component factory's name. */
typealias Factory = Binding
