package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

/**
 * An activity whose back press goes through an OnBackPressedDispatcher: the last enabled
 * callback added to it runs, or else the default back.
 */
public class BaseActivity extends Activity {
    public final Lazy backDispatcherLazy = new Lazy(
            () -> new OnBackPressedDispatcher(() -> super.onBackPressed()));

    @Override
    public void onBackPressed() {
        ((OnBackPressedDispatcher) backDispatcherLazy.getValue()).onBackPressed();
    }
}
