package unnamed;

/**
 * What one Compose detection saw: the class-name hashes checked, how many, and the answer.
 */
public final class DetectionState {
    public final int[] values = new int[16];
    public int size;
    public boolean found;
}
