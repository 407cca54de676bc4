/*
 * Stores the running Application in a static field during onCreate so getAppContext can return its
 * context anywhere. Calling getAppContext before onCreate throws NullPointerException.
 */
package com.brilaria.elmorsy;

import android.app.Application;
import android.content.Context;

public class AppClass extends Application {

    public static AppClass instance;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
