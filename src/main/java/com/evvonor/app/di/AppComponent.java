/*
 * Process-wide Dagger component exposing the single preferences helper and database helper that
 * AppModule creates.
 */
package com.evvonor.app.di;

import com.evvonor.app.model.dp.RealmHelper;
import com.evvonor.app.model.prefs.ImplPreferencesHelper;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    ImplPreferencesHelper preferencesHelper();

    RealmHelper realmHelper();
}
