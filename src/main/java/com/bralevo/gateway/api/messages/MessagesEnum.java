/*
 * Maps each gateway message kind to the numeric id that its message classes pass to their
 * superclass constructors. Each constant has a distinct id, and the constants are not listed in
 * numeric order.
 */
package com.bralevo.gateway.api.messages;

public enum MessagesEnum {

	BadRequestErrorMessage(10),
	BadResponseErrorMessage(34002),
	DisconnectDueToInactivity(15),
	ServerPong(16),
	ServerPing(17),
	ClientPong(18),
	ClientPing(19),
	ClientLigsPong(20),
	ClientLigsPing(21),
	PublishRequest(30),
	SubscribeRequest(31),
	EventNotification(32),
	CloseConnectionRequest(201),
    PoisonPill(202),
	NoMoreConnectionsNotification(300),
	GatewayVersionRequestMessage(400), 
	GatewayVersionResponseMessage(401), 
	GatewayNodeIPRequestMessage(402), 
	GatewayNodeIPResponseMessage(403);

	private Integer id;

	/**
	 * The boxed Integer is stored as given, and getId returns that same object.
	 */
	private MessagesEnum(Integer Id){
		this.id = Id;
	}
	
	public Integer getId() {
		return this.id;
	}
}
