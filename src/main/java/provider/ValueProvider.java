package provider;

/** Hands out the value it stands for on each get (a dependency's provider). */
public interface ValueProvider {
	Object get();
}
