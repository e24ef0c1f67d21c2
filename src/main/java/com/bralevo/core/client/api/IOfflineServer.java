package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

import java.util.List;

/**
 * Answers requests locally while the network manager is offline.
 */
public interface IOfflineServer {

    List<ResponseMessage> onRequest(RequestMessage request);
}
