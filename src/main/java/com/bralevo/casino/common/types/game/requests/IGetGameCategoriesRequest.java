/*
 * Adds a template type string on top of the inherited window id.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IGetGameCategoriesRequest extends IGameRequest {

	String getTemplateType();

}
