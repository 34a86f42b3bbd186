package unnamed;

/**
 * The dark-mode checks of the two bar styles: dark bars always, light bars never.
 */
public final class BarStyles {
    public static final ResourceCheck DARK = resources -> Boolean.TRUE;
    public static final ResourceCheck LIGHT = resources -> Boolean.FALSE;
}
