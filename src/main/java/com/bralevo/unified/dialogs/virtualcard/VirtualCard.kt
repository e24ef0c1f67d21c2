/*
 * Builds the data for a player's virtual card. It fetches the player info and requires a non-empty
 * active ID token. It fills the configured QR code URL template with the URL-encoded token and
 * names, then downloads the image. The result holds the names, the sex and the raw image bytes,
 * which the dialog decodes later.
 */
package com.bralevo.unified.dialogs.virtualcard

import android.net.Uri
import android.text.TextUtils
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadBytesItem
import com.bralevo.middle.ums.message.data.GetPlayerInfoData

class VirtualCard {

    companion object {
        /**
         * Key of the qr code service url in the urls mapping
         */
        const val KEY_QR_CODE_SERVICE_URL = "qr_code_service"
    }

    /**
     * Get virtual card data
     */
    suspend fun getVirtualCardData(middleLayer: MiddleLayer): VirtualCardData {

        val dataPlayerInfo: GetPlayerInfoData = middleLayer.umsService.getPlayerInfo()

        val activeIdToken = dataPlayerInfo.activeIdToken

        // The QR URL cannot be built without a token, so the method throws EmptyAccessIdToken
        // before any download starts.
        if (TextUtils.isEmpty(activeIdToken)) {
            throw EmptyAccessIdToken()
        }

        // The template's placeholders are filled in this order: token, first name, last name.
        // Uri.encode stops spaces or reserved characters in names from changing the URL's
        // structure.
        val urlQRCode: String = String.format(
                (middleLayer.repository.urlsMapping as HashMap<String, String>)[KEY_QR_CODE_SERVICE_URL]!!,
                Uri.encode(activeIdToken),
                Uri.encode(dataPlayerInfo.firstName),
                Uri.encode(dataPlayerInfo.lastName))

        val itemQRCode = DownloadBytesItem(urlQRCode, middleLayer.okHttpClient)

        return VirtualCardData(
                dataPlayerInfo.firstName,
                dataPlayerInfo.lastName,
                dataPlayerInfo.sex,
                itemQRCode.download())
    }

}
