/*
 * Builds the live-agent chat page URL. It fills the configured status endpoint and asks it whether
 * the department is online, then picks the online or offline chat URL. That URL is resolved
 * through getUrls, and the player's encoded name and email are added. Settings and player data are
 * read fresh from the repository on each call.
 */
package com.bralevo.middle.liveagent

import com.bralevo.middle.data.Repository
import com.bralevo.middle.geturls.GetUrls
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URLEncoder

class LiveAgentChatHelper(
    private val repository: Repository,
    okHttpClient: OkHttpClient,
    private val getUrls: GetUrls
) {

    /**
     * Retrofit needs a base URL at build time; the real endpoint is passed into each request.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(
            okHttpClient.newBuilder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                })
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(LiveAgentApi::class.java)

    suspend fun getChatUrl(): String {
        // A missing chat config throws, so callers must handle the exception.
        val liveAgentChatFeatureConfig =
            repository.licenseeSettings.chat.liveAgentChatConfig ?: throw NullPointerException(
                "liveagent_chat_feature_config == null"
            )
        // Placeholders not present in the template leave it unchanged.
        val endpointUrl =
            liveAgentChatFeatureConfig.endpointUrl.replace(
                "{DEPARTMENT_ID}", liveAgentChatFeatureConfig.departmentId
            ).replace("{API_KEY}", liveAgentChatFeatureConfig.apiKey)
        val response = retrofit.getDepartmentStatus(endpointUrl)
        // A status containing T or t, such as "T", selects online; "F" or "" selects offline.
        val url = if (response.response.onlineStatus.contains("T", true)) {
            liveAgentChatFeatureConfig.onlineChatUrl
        } else {
            liveAgentChatFeatureConfig.offlineChatUrl
        }
        val chatUrl = getUrls.getUrl(url)
        val build = StringBuilder(chatUrl)

        // Parameters start with &, so the resolved URL should already have a query string. Any
        // null field is skipped. Each value is form-encoded, for example "Ann Lee" becomes
        // Ann+Lee.
        repository.userInfo.playerInfoData?.firstName?.let {
            build.append("&firstName=${URLEncoder.encode(it, "UTF-8")}")
        }
        repository.userInfo.playerInfoData?.lastName?.let {
            build.append("&lastName=${URLEncoder.encode(it, "UTF-8")}")
        }
        repository.userInfo.playerInfoData?.email?.let {
            build.append("&email=${URLEncoder.encode(it, "UTF-8")}")
        }
        return build.toString()
    }
}
