package unnamed;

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

        public InsetValues getInsets(int typeMask) {
            android.graphics.Insets value = insets.getInsets(typeMask);
            return new InsetValues(value.left, value.top, value.right, value.bottom);
        }
    }
}
