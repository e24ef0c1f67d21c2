/*
 * Advisor entry holding only a game id, which AdvisorDataManager compares against game codes and
 * the games provider. toString prints that id.
 */
package com.bralevo.nativeclient.model.gameadvisor;

public class AdvisorGameObject {
	
	private String id;

    public String getId() {
		return id;
	}
	
	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder("");

		builder.append("{\"GameObject\" id: ").append(id).append("\n");

		builder.append("}");

		return builder.toString();
	}
	

}
