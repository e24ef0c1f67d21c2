/*
 * Contract for sending one test request string and getting back a response string.
 */
package com.bralevo.nativeclient.autotest;

public interface IAutoTestApi {
	
	String sendTestRequest(String request);

}
