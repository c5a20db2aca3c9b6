package com.daltelio.perfectpersonal;

import android.app.Application;

import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.realm.migrations.RealmMigration1;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Opens the data file: schema version 3, older files upgraded by RealmMigration1; then loads the
 * seed tables when they are empty.
 */
public class PerfectPersonalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init has to run before the configuration is built or any Realm is opened.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(3)
                .migration(new RealmMigration1())
                .build();
        Realm.setDefaultConfiguration(config);
        // This runs last, so the seed checks see the default configuration and the migrated file.
        MainActivity.carregaTabelasIniciais(this);
    }
}
