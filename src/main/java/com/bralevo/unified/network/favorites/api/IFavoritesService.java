/*
 * Declares the favourites calls as an interface with no bodies. Each method names its request
 * class in @RequestPOJO, and each parameter names a setter of that request through @BindToMethod.
 * @ResolverTypes lists the request, response and error response classes of both calls together,
 * and neither method returns a value.
 */
package com.bralevo.unified.network.favorites.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesErrorResponse;
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesRequest;
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesResponse;
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesErrorResponse;
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesRequest;
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesResponse;

import java.util.List;

/**
 * The player's favourite games kept by the UMS: add/remove (requestType) and read.
 */
@ResolverTypes(messages = {
        ChangePlayerFavoritesRequest.class, ChangePlayerFavoritesResponse.class, ChangePlayerFavoritesErrorResponse.class,
        GetPlayerFavoritesRequest.class, GetPlayerFavoritesResponse.class, GetPlayerFavoritesErrorResponse.class,
})
public interface IFavoritesService extends IService {

    // The two arguments are bound to setRequestType and setGameTypes of
    // ChangePlayerFavoritesRequest. The matching response and error response classes are among
    // those in @ResolverTypes.
    @RequestPOJO(ChangePlayerFavoritesRequest.class)
    void changePlayerFavorites(
            @BindToMethod("setRequestType") String requestType,
            @BindToMethod("setGameTypes") List<String> gameTypes
    );

    // The list is bound to setRequestedFavorites of GetPlayerFavoritesRequest.
    // GetPlayerFavoritesInfo holds favoriteGames as a list of ids.
    @RequestPOJO(GetPlayerFavoritesRequest.class)
    void getPlayerFavorites(@BindToMethod("setRequestedFavorites") List<String> requestedFavorites);
}
