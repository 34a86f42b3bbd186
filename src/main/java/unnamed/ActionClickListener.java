/*
 * Turns a view click into one run of its Invocable; neither the clicked view nor kind affects what
 * runs.
 */
package unnamed;

import android.view.View;

/**
 * A click runs the action.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Invocable action;

    public ActionClickListener(int kind, Invocable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke();
    }
}
