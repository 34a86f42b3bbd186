package net.dordevio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static void addFlashCamera() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics info = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(info).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(info).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(manager).addCamera("0", info);
    }

    @Test
    public void homePageOpens() {
        addFlashCamera();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("home", activity.page);
        assertEquals("0", activity.torch.camera);
        assertEquals(activity.getString(R.string.light_off), activity.status.getText().toString());
        assertEquals(activity.getString(R.string.tap_on), activity.hint.getText().toString());
    }
}
