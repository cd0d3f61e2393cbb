/*
 * Dagger component with no modules, so it can inject only types with @Inject constructors, such as
 * the presenters, and cannot reach AppComponent's helpers.
 */
package com.evvonor.app.di;

import com.evvonor.app.ui.main.fragment.HotFragment;
import com.evvonor.app.ui.main.fragment.NewHomeFragment;
import com.evvonor.app.ui.my.fragment.MyFragment;

import dagger.Component;

@Component
public interface FragmentComponent {

    void inject(HotFragment hotFragment);

    void inject(MyFragment myFragment);

    void inject(NewHomeFragment newHomeFragment);
}
