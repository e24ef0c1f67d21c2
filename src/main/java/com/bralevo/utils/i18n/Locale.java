/*
 * Pairs a Lang with a Currency in package-visible fields, which only same-package code can read or
 * set.
 */
package com.bralevo.utils.i18n;

public class Locale {
  Lang lang;
  Currency cur;
}
