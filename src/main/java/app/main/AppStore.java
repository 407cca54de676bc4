/*
 * Stores the selected app and reads the app list as Gson JSON in the default SharedPreferences.
 * The prefs and the shared editor are created once in the static block, so AppClass must be able
 * to supply its context before AppStore is first used.
 */
package app.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.brilaria.elmorsy.AppClass;

import app.model.AppInfo;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.List;

/**
 * A class for Loading shared preferences.
 */
public class AppStore {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    /**
     * The TypeToken keeps the List<AppInfo> element type, so Gson builds AppInfo objects rather
     * than generic maps.
     */
    public static Type appListType = new TypeToken<List<AppInfo>>() {}.getType(); //to handle generic call


    static {
        prefs = PreferenceManager.getDefaultSharedPreferences(AppClass.getAppContext());
        editor = prefs.edit();
    }
    public static void saveSelectedApp(AppInfo app)
    {
        Gson gson = new Gson();
        String json;
        if (app == null) {
            // a missing app is stored as a JSON null
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            json = writer.toString();
        } else {
            json = gson.toJson(app, AppInfo.class);
        }
        editor.putString("appDetails", json);
        editor.apply();
    }

    public static AppInfo loadSelectedApp() {

        // An absent key reads as "" and means nothing was ever saved. A saved null is the text
        // "null", which Gson turns back into null below.
        if (prefs.getString("appDetails", "").equals("")) {
            return null;
        }

        return new Gson().fromJson(prefs.getString("appDetails", ""), AppInfo.class);
    }

    public static List<AppInfo> loadAppList()
    {
        // When no configJson value is stored, the built-in one-entry list is parsed instead, so a
        // missing key still gives one app.
        return new Gson().fromJson(prefs.getString("configJson",
                "[{\"name\":\"DemoTV\",\"apk_path\":\"http://apps-host.example/demo.apk\",\"image_path\":\"http://apps-host.example/store/images/images/demo_tv.png\",\"demo_image_path\":\"http://apps-host.example/store/images/demo%20images/demo_tv_demo.jpeg\",\"is_coming_soon\":false}]"),
                appListType);
    }
}
