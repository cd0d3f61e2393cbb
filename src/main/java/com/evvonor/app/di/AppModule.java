/*
 * Supplies the app-wide helpers, each built once per AppComponent because of @Singleton, using the
 * App passed to the constructor as their Context.
 */
package com.evvonor.app.di;

import com.evvonor.app.app.App;
import com.evvonor.app.model.dp.RealmHelper;
import com.evvonor.app.model.prefs.ImplPreferencesHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    ImplPreferencesHelper providePreferencesHelper() {
        return new ImplPreferencesHelper(application);
    }

    @Provides
    @Singleton
    RealmHelper provideRealmHelper() {
        return new RealmHelper(application);
    }
}
