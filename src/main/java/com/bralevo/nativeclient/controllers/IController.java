/*
 * Minimal show and hide contract for a controller.
 */
package com.bralevo.nativeclient.controllers;

public interface IController {

  void show();
  
  void hide();
  
}
