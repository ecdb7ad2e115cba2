package com.nordano.ired;

import android.app.Application;

import com.nordano.ired.language.Language;

import io.realm.Realm;

/**
 * Sets up what every screen relies on before any of them starts: the localisation table and Realm.
 */
public class IRedApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Language.init(this);
        Realm.init(this);
    }
}
