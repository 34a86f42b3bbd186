/*
 * Marker interface that ties this type to Kotlin's Function without adding members.
 */
package unnamed;

import kotlin.Function;

public interface FunctionMarker extends Function {
}
