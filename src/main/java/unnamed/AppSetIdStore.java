/*
 * Holds a context and opens the private "app_set_id_storage" preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-set ID kept in the "app_set_id_storage" preferences.
 */
public final class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    /**
     * Static, so it needs no store instance; MODE_PRIVATE keeps the file readable only by this
     * app.
     */
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
