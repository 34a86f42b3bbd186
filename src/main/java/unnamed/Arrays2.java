package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Arrays2 {
    /**
     * The distinct elements of the array, in their first order.
     */
    public static Set setOf(String[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
