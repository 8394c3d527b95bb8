package d3;

/** An action run on a listener (a j3.Listener). */
public interface ListenerAction {
    void invoke(Object listener);
}
