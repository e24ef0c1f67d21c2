/*
 * Subclass of ServiceProvider that adds nothing, so it inherits the stub analytics factory.
 */
package com.bralevo.game.services;

public class AndroidServiceProvider extends ServiceProvider {
}
