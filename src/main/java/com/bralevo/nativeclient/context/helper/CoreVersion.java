/*
 * Three core variants, selected through ICoreHelper.switchCore.
 */
package com.bralevo.nativeclient.context.helper;

public enum CoreVersion {
  CORE19, CORE20, DESKTOP;
}
