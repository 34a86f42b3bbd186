package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The device torch: the flash of a back camera, switched through CameraManager. Torch changes
 * reported for that camera go to onChange; a failure to switch goes to onError as "busy" (the
 * camera is in use) or "error".
 */
public final class TorchController extends CameraManager.TorchCallback {
    public final CameraManager manager;
    public final Function2 onChange;
    public final Function1 onError;
    /** The back camera with a flash, or null. */
    public String camera;
    public int levelCount = 1;
    public int level = 1;
    public boolean isOn;
    /** Whether a torch state was reported for the camera. */
    public boolean isReady;
    private boolean lastFlag;

    public TorchController(Context context, Function2 onChange, Function1 onError) {
        this.manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.onChange = onChange;
        this.onError = onError;
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics info = manager.getCameraCharacteristics(id);
                Integer facing = info.get(CameraCharacteristics.LENS_FACING);
                if (Boolean.TRUE.equals(info.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))
                        && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    camera = id;
                    Integer levels = Build.VERSION.SDK_INT >= 33
                            ? info.get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL) : null;
                    levelCount = levels != null && levels > 1 ? levels : 1;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            camera = null;
        }
        manager.registerTorchCallback(this, new Handler(Looper.getMainLooper()));
    }

    /** Switches the torch; flag goes with the change that this causes. */
    public final void setOn(boolean on, boolean flag) {
        lastFlag = flag;
        try {
            if (on && levelCount > 1) {
                manager.turnOnTorchWithStrengthLevel(camera, level);
            } else {
                manager.setTorchMode(camera, on);
            }
        } catch (CameraAccessException e) {
            int reason = e.getReason();
            onError.invoke(reason == CameraAccessException.CAMERA_IN_USE
                    || reason == CameraAccessException.MAX_CAMERAS_IN_USE ? "busy" : "error");
        } catch (RuntimeException e) {
            onError.invoke("error");
        }
    }

    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        if (cameraId.equals(camera)) {
            isReady = true;
            isOn = enabled;
            onChange.invoke(enabled, lastFlag);
        }
    }

    public final void close() {
        manager.unregisterTorchCallback(this);
    }
}
