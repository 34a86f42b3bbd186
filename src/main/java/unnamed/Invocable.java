package unnamed;

/**
 * An action run with no arguments.
 */
public interface Invocable {
    Object invoke();
}
