/*
 * Reports a failed geolocation to location validation by its error code.
 */
package com.bralevo.middle.features.geocomply

internal suspend fun GeoComplyHelper.onGeolocationFailedValidate(error: com.geocomply.client.Error) =
    userService.sendValidateLocation(error = error.code)
