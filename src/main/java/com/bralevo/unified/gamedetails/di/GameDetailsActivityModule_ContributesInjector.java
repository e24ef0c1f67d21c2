/*
 * Registers GameDetailsActivity with the dispatching injector: a subcomponent is declared for the
 * activity and its factory is bound into the AndroidInjector factory map under the activity's
 * class. Installing this module in a parent component is what makes the entry available.
 */
package com.bralevo.unified.gamedetails.di;

import com.bralevo.unified.gamedetails.GameDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.class)
public abstract class GameDetailsActivityModule_ContributesInjector {
  /**
   * When a GameDetailsActivity requests injection, the lookup by its class returns this factory,
   * which creates a fresh subcomponent to inject it.
   */
  @Binds
  @IntoMap
  @ClassKey(GameDetailsActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameDetailsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface GameDetailsActivitySubcomponent extends AndroidInjector<GameDetailsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameDetailsActivity> {}
  }
}
