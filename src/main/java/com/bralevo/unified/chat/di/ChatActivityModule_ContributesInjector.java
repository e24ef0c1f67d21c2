/*
 * Wires one activity into Dagger-android's map-based injection. The module installs a
 * subcomponent, and that subcomponent's factory is bound into the multibound map of injector
 * factories under the activity's class key, where the dispatching injector looks it up.
 */
package com.bralevo.unified.chat.di;

import com.bralevo.unified.chat.ChatActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Maps ChatActivity to its injector factory, so the Dagger-android host can inject it.
 */
@dagger.Module(subcomponents = ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.class)
public abstract class ChatActivityModule_ContributesInjector {
  /**
   * The map entry is keyed by the activity's class, so each injectable class needs one binding of
   * its own.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    /**
     * Dagger generates this factory; it builds the subcomponent that injects the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatActivity> {}
  }
}
