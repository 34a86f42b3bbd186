package unnamed;

import android.content.res.Resources;

/**
 * A check made on resources; the bar styles answer whether the bars are dark.
 */
public interface ResourceCheck {
    Object invoke(Resources resources);
}
