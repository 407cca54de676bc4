/*
 * Holds one app entry that Gson reads from JSON, filling each field from the key named in its
 * SerializedName. The class offers getters only.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("name")
    private String name;

    @SerializedName("apk_path")
    private String apkPath;

    @SerializedName("image_path")
    private String imagePath;

    @SerializedName("demo_image_path")
    private String demoImagePath;

    /**
     * This is a boxed Boolean, so it stays null when the JSON lacks is_coming_soon. Check it
     * before unboxing.
     */
    @SerializedName("is_coming_soon")
    private Boolean comingSoon;

    public String getApkPath() {
        return apkPath;
    }

    public String getDemoImagePath() {
        return demoImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Boolean getComingSoon() {
        return comingSoon;
    }

    public String getName() {
        return name;
    }
}
