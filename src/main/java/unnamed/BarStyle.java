package unnamed;

/**
 * How a system bar looks: the scrim colour drawn where bar icons cannot change colour, the night
 * mode it is for, and whether it is dark.
 */
public final class BarStyle {
    public final int scrim;
    public final int nightMode;
    public final ResourceCheck detectDarkMode;

    public BarStyle(int scrim, int nightMode, ResourceCheck detectDarkMode) {
        this.scrim = scrim;
        this.nightMode = nightMode;
        this.detectDarkMode = detectDarkMode;
    }
}
