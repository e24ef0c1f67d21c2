/*
 * Wires one fragment into Dagger-android's map-based injection. The module installs a
 * subcomponent, and that subcomponent's factory is bound into the multibound map of injector
 * factories under the fragment's class key, where the dispatching injector looks it up.
 */
package com.bralevo.unified.chat.di;

import com.bralevo.unified.chat.ChatFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps ChatFragment to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.class)
public abstract class ChatFragmentModule_ContributesInjector {
  /**
   * The map entry is keyed by the fragment's class, so each injectable class needs one binding of
   * its own.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
    /**
     * Dagger generates this factory; it builds the subcomponent that injects the fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatFragment> {}
  }
}
