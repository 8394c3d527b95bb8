package binding;

/** A binding that builds the instance it stands for on each get. */
public interface Binding {
	Object get();
}
