/*
 * Declares the subcomponent that injects a NewGameDetailsActivity and binds its factory into the
 * AndroidInjector factory map under that activity's class. A dispatching injector finds the
 * factory there, but only when a parent component installs this module.
 */
package com.bralevo.unified.gamedetails.newgamedetails.di;

import com.bralevo.unified.gamedetails.newgamedetails.activity.NewGameDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = NewGameDetailsActivityModule_ContributesInjector.NewGameDetailsActivitySubcomponent.class)
public abstract class NewGameDetailsActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(NewGameDetailsActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewGameDetailsActivitySubcomponent.Factory builder);

  /**
   * The subcomponent brings no modules of its own, so what it injects must come from bindings its
   * parent component can supply, such as the MiddleLayer.
   */
  @Subcomponent
  public interface NewGameDetailsActivitySubcomponent extends AndroidInjector<NewGameDetailsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewGameDetailsActivity> {}
  }
}
