/*
 * Gives MyGamesFragment a subcomponent that becomes a child of any component installing this
 * module. A lookup by the fragment's class in the injector factory map reaches that subcomponent's
 * factory.
 */
package com.bralevo.unified.mygames.di;

import com.bralevo.unified.mygames.MyGamesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps MyGamesFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.class)
public abstract class MyGamesFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(MyGamesFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyGamesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MyGamesFragmentSubcomponent extends AndroidInjector<MyGamesFragment> {
    /**
     * Dagger implements this factory. Its create takes the fragment instance and returns the
     * injector that fills its fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyGamesFragment> {}
  }
}
