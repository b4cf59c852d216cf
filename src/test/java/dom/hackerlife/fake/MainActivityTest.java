package dom.hackerlife.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsHomeScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        Class<? extends android.app.Activity> launcher = Class.forName(found.get(0).activityInfo.name)
                .asSubclass(android.app.Activity.class);
        MainActivity main = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getApplication() instanceof Analytics);
        assertEquals("Crack Phone", ((Button) main.findViewById(R.id.buttonCrack)).getText().toString());
        assertNotNull(main.findViewById(R.id.buttonWifii));
        assertNotNull(main.findViewById(R.id.buttonFakeMail));
        assertNotNull(main.findViewById(R.id.buttonContactNumberHacking));
        AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(intro.isShowing());
        assertEquals(main.getTitle(), main.getSupportActionBar().getTitle());
        System.out.println(ShadowLog.getLogs());
    }
}
