/*
 * Logs out through umsService and returns its gateway logout response.
 */
package com.bralevo.middle.userservice

import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutResponse

internal suspend fun UserServiceImpl.umsLogout(): UMSGW_LogoutResponse = umsService.logout()
