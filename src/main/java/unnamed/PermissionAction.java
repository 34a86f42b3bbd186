/*
 * The Allow button of the permission dialog records that a request was made and asks for the
 * camera permission.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;

import net.dordevio.flashlight.MainActivity;

/**
 * The permission dialog's Allow: asks for the camera permission with request code 41.
 */
public final class PermissionAction implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public PermissionAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set before asking, so the flag is already true when the result arrives.
        activity.permissionRequested = true;
        // The answer comes back to the activity's permission-result callback with request code 41.
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 41);
    }
}
