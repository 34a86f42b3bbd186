package unnamed;

import android.os.Build;
import android.view.WindowInsets;

/**
 * Wraps the platform WindowInsets; impl reads the insets of a type mask.
 */
public final class WindowInsetsWrapper {
    public final Impl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** Before API 30 there are no inset types, and the system window insets are used. */
        public InsetValues getInsets(int typeMask) {
            if (Build.VERSION.SDK_INT < 30) {
                return new InsetValues(insets.getSystemWindowInsetLeft(),
                        insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(),
                        insets.getSystemWindowInsetBottom());
            }
            android.graphics.Insets value = insets.getInsets(typeMask);
            return new InsetValues(value.left, value.top, value.right, value.bottom);
        }
    }
}
