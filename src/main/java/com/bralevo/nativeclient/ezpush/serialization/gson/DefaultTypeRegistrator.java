/*
 * Fills a TypeResolver with the qualifiers for the context, device registration, tag and user-id
 * messages, covering requests and replies. Each call pairs one qualifier with one class. A class
 * that is not registered here gets no qualifier, so the Gson serializer can neither send it nor
 * parse it.
 */
package com.bralevo.nativeclient.ezpush.serialization.gson;

import com.bralevo.nativeclient.ezpush.commands.CreateContextRequest;
import com.bralevo.nativeclient.ezpush.commands.CreateContextResponce;
import com.bralevo.nativeclient.ezpush.commands.RegisterDeviceRequest;
import com.bralevo.nativeclient.ezpush.commands.RegisterDeviceResponce;
import com.bralevo.nativeclient.ezpush.commands.UpdateTagsRequest;
import com.bralevo.nativeclient.ezpush.commands.UpdateTagsResponse;
import com.bralevo.nativeclient.ezpush.commands.UpdateUserIdRequest;
import com.bralevo.nativeclient.ezpush.commands.UpdateUserIdResponse;
import com.bralevo.nativeclient.ezpush.serialization.TypeResolver;

public class DefaultTypeRegistrator implements TypeRegistrator {
    @Override
    public void registerTypes(TypeResolver typeResolver) {
        typeResolver.registerType("pt.openapi.context/createContextRequest", CreateContextRequest.class);
        typeResolver.registerType("pt.openapi.context/createContextResponse", CreateContextResponce.class);

        // The request qualifier carries a version suffix, but its response qualifier does not.
        // Lookups use these strings as plain map keys, so incoming qualifiers must match them
        // exactly.
        typeResolver.registerType("pt.openapi.push.devreg/registerDevice/1.0", RegisterDeviceRequest.class);
        typeResolver.registerType("pt.openapi.push.devreg/registerDeviceResponse", RegisterDeviceResponce.class);

        typeResolver.registerType("pt.openapi.push.devreg/updateTags", UpdateTagsRequest.class);
        // Each class appears once in this method. Registering a class a second time would replace
        // its outgoing qualifier in the resolver's reverse map.
        typeResolver.registerType("pt.openapi.push.devreg/updateUserId", UpdateUserIdRequest.class);

        // Server's responses
        typeResolver.registerType("pt.openapi.push.devreg/updateUserIdResponse", UpdateUserIdResponse.class);
        typeResolver.registerType("pt.openapi.push.devreg/updateTagsResponse", UpdateTagsResponse.class);
    }
}
