/*
 * Empty class with no fields or methods.
 */
package com.bralevo.game.canvas.util;

public class RenderText 
{
}
