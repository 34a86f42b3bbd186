/*
 * Builds a notification action with a fixed drawable icon, a length-limited title, a pending
 * intent and an empty extras bundle. The constructor works out the icon's type so that it can
 * store a resource id.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.InvocationTargetException;

import net.dordevio.flashlight.R;

public final class NotificationAction {
    public boolean enabled;
    public IconCompat icon;
    public int iconResId;
    public final Bundle extras;
    public final PendingIntent pendingIntent;
    public final boolean showsUserInterface;
    public final CharSequence title;

    public NotificationAction(String title, PendingIntent pendingIntent) {
        IconCompat icon = IconCompat.createWithResource(R.drawable.common_full_open_on_phone);
        Bundle extras = new Bundle();
        this.enabled = true;
        this.icon = icon;
        if (icon != null) {
            // An unknown type (-1) is read from the wrapped platform icon.
            int type = icon.mType;
            if (type == -1) {
                Object iconObject = icon.mObj1;
                if (Build.VERSION.SDK_INT >= 28) {
                    type = ApiHelper.getIconType(iconObject);
                } else {
                    try {
                        type = (Integer) iconObject.getClass().getMethod("getType").invoke(iconObject);
                    } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                        // If reflection fails, the type stays -1, so no resource id is stored and
                        // iconResId keeps its default of 0.
                        Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
                        type = -1;
                    }
                }
            }
            // iconResId is read only when the resolved type is 2.
            if (type == 2) {
                this.iconResId = icon.getResId();
            }
        }
        this.title = TextHelper.limitCharSequenceLength(title);
        this.pendingIntent = pendingIntent;
        this.extras = extras;
        this.showsUserInterface = true;
        this.enabled = true;
    }
}
