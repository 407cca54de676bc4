package app.model;

public class AppInfo {
    @c.c.b.r.a_2("name")
    private String name;

    @c.c.b.r.a_2("apk_path")
    private String apkPath;

    @c.c.b.r.a_2("image_path")
    private String imagePath;

    @c.c.b.r.a_2("demo_image_path")
    private String demoImagePath;

    /**
     * Boxed, so getComingSoon can return null; unboxing that into a boolean throws
     * NullPointerException.
     */
    @c.c.b.r.a_2("is_coming_soon")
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
