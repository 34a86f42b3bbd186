// Stand-in for androidx.activity's back callback: enabled, and what back does when it runs.
package androidx.activity;

public abstract class OnBackPressedCallback {
    public boolean enabled;

    public abstract void handleOnBackPressed();
}
