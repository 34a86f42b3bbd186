package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class Strings {
    /** Always throws: the named late-initialised property was read before it was set. */
    public static void failUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name
                + " has not been initialized");
    }
}
