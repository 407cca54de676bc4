/*
 * Checks AppStore's persistence under Robolectric: the default list when no config is stored,
 * parsing of a stored config JSON, and remembering or clearing the chosen app.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.model.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {
    /**
     * AppStore's editor and prefs are static and outlive each test, so every test first clears
     * them, committing synchronously.
     */
    @Before
    public void clear() {
        AppStore.editor.clear().commit();
    }

    @Test
    public void withNoConfigTheDefaultListIsRead() {
        List<AppInfo> apps = AppStore.loadAppList();
        assertEquals(1, apps.size());
        assertEquals("DemoTV", apps.get(0).getName());
        assertFalse(apps.get(0).getComingSoon());
    }

    @Test
    public void storedConfigIsReadBack() {
        AppStore.editor.putString("configJson", "[{\"name\":\"A\",\"apk_path\":\"a.apk\",\"image_path\":\"a.png\","
                + "\"demo_image_path\":\"a.jpeg\",\"is_coming_soon\":true},{\"name\":\"B\",\"is_coming_soon\":false},{\"name\":\"C\"}]").commit();
        List<AppInfo> apps = AppStore.loadAppList();
        assertEquals(3, apps.size());
        assertEquals("a.apk", apps.get(0).getApkPath());
        assertEquals("a.png", apps.get(0).getImagePath());
        assertEquals("a.jpeg", apps.get(0).getDemoImagePath());
        assertTrue(apps.get(0).getComingSoon());
        assertFalse(apps.get(1).getComingSoon());
        assertNull(apps.get(2).getComingSoon());
    }

    @Test
    public void chosenAppIsRememberedAndNoChoiceIsNull() {
        assertNull(AppStore.loadSelectedApp());
        AppStore.saveSelectedApp(AppStore.loadAppList().get(0));
        // The default entry's APK path coming back shows that the whole app is stored, not just
        // its name.
        assertEquals("http://apps-host.example/demo.apk", AppStore.loadSelectedApp().getApkPath());
        AppStore.saveSelectedApp(null);
        // Saving null stores the text "null" under appDetails, which loadSelectedApp turns back
        // into null.
        assertEquals("null", AppStore.prefs.getString("appDetails", ""));
        assertNull(AppStore.loadSelectedApp());
    }
}
