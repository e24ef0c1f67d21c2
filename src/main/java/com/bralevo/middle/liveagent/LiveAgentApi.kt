package com.bralevo.middle.liveagent

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The live agent's REST API: a department's status, at the full endpoint URL of the config.
 */
interface LiveAgentApi {
    @GET
    suspend fun getDepartmentStatus(@Url url: String): DepartmentStatusResponse
}
