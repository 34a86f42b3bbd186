/*
 * Declares a marker type for actions that is a Kotlin Function with no added members.
 */
package unnamed;

import kotlin.Function;

public interface Action extends Function {}
