/*
 * Checks that Adapter2 can export the border-light preferences to a string and import them back.
 * setUp fills the preference file with thirteen distinct ints and two true flags. Each round trip
 * snapshots the file, exports it, clears it and imports it. Tests then compare the result with the
 * snapshot, with and without storage permission, and confirm that bad input is rejected.
 */
package com.solnezo.primetech.adapter;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Adapter2Test {
    /**
     * Every key is stored under this prefix, which is the file name plus a dot.
     */
    private static final String PREFIX = "com.solnezo.primetech.borderlightwall.";
    private static final String[] INT_KEYS = {"bordersize", "bordersizelockscreen", "cyclespeed",
            "imagedesaturationlocked", "imagedesaturationunlocked", "imagevisibilitylocked", "imagevisibilityunlocked",
            "notchfullnessbottom", "notchwidth", "notchheight", "notchradiusbottom", "notchradiustop", "radiustop"};
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("com.solnezo.primetech.borderlightwall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < INT_KEYS.length; i++) {
            // Each key gets its own value, 10 plus its index; radiustop is at index 12, so it
            // holds 22.
            editor.putInt(PREFIX + INT_KEYS[i], 10 + i);
        }
        // commit writes synchronously, so the values are in place before any test reads them.
        editor.putBoolean(PREFIX + "enablenotch", true).putBoolean(PREFIX + "enableimage", true).commit();
    }

    private Map<String, ?> exportClearImport() {
        Map<String, ?> before = prefs.getAll();
        String exported = new Adapter2(app).exportSettings();
        prefs.edit().clear().commit();
        // Import runs on an empty file, so any key it fails to write shows up as missing.
        assertTrue(new Adapter2(app).importSettings(exported));
        return before;
    }

    @Test
    public void importRestoresExportedSettings() {
        // With READ_EXTERNAL_STORAGE granted, the import must restore every key exactly, including
        // enableimage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(exportClearImport(), prefs.getAll());
    }

    @Test
    public void importLeavesImageOffWithoutStoragePermission() {
        exportClearImport();
        // Without the permission, enableimage stays off, while other keys, such as enablenotch and
        // radiustop (22), are still restored.
        assertFalse(prefs.getBoolean(PREFIX + "enableimage", false));
        assertTrue(prefs.getBoolean(PREFIX + "enablenotch", false));
        assertEquals(22, prefs.getInt(PREFIX + "radiustop", 0));
    }

    @Test
    public void unreadableStringChangesNothing() {
        Map<String, ?> before = prefs.getAll();
        // Both an empty string and text that is not Base64 must be refused and leave the file
        // unchanged.
        assertFalse(new Adapter2(app).importSettings(""));
        assertFalse(new Adapter2(app).importSettings("[not base64]"));
        assertEquals(before, prefs.getAll());
    }
}
