/*
 * Adds nothing to ServiceProvider, so it inherits the stub analytics tracker factory.
 */
package com.bralevo.ngm.uicore.platform.services;

public class AndroidServiceProvider extends ServiceProvider {
}
