/*
 * Loads a JSON configuration left by an installer app into the repository, then tells the
 * installer apps to drop their copies. On Android Q and later it searches MediaStore images whose
 * display name starts with this app's package name plus a fixed tag. It collects the owner
 * packages of those records, reads one of them as UTF-8 text and parses it with Gson. On older
 * versions it reads config.json from the external storage root instead. A parsed config is stored
 * only when its package field equals the running app's package, and only then does cleanup run: a
 * broadcast to each owner, or deletion of the file.
 */
package com.bralevo.middle.model.config

import android.annotation.TargetApi
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.bralevo.middle.data.Repository
import com.bralevo.unified.utils.Logger
import com.bralevo.utils.IoUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

@Suppress("MemberVisibilityCanBePrivate")
class InstallerConfig(
    @SerializedName("data") val data: Data,
    @SerializedName("configVersion") val configVersion: String? = null,
    @SerializedName("package") val packageName: String? = null

) {
    /**
     * Gson fills these nullable fields by their serialized names, so any key missing from the JSON
     * stays null.
     */
    class Data {
        @SerializedName("crefferer") var cRefferer: String? = null
        @SerializedName("affiliateName") var affiliateName: String? = null
        @SerializedName("licenseeName") var licenseeName: String? = null
        @SerializedName("lobbyLogoURL") var lobbyLogoURL: String? = null
        @SerializedName("lobbyBGColor") var lobbyBackGroundColor: String? = null
        @SerializedName("lobbytextColor") var lobbyTextColor: String? = null
        @SerializedName("domainsList") var domainsList: String? = null
    }

    companion object {
        private const val TAG = "InstallerConfig"

        /**
         * Joined after the package name to form the display-name prefix searched for in
         * MediaStore.
         */
        const val CONFIG_JSON_JPG = "installer_config_json"
        const val INTENT_KEY = "configJson"
        const val FILE_NAME = "config.json"

        /**
         * Full class name of the receiver inside each installer package; since it has no leading
         * dot, createRelative uses it unchanged.
         */
        const val INSTALLER_BROADCAST_RECEIVER =
            "com.bralevo.installer.app.RemoveRecordReceiver"

        /**
         * Carries this app's package name to the installer's receiver.
         */
        const val INTENT_EXTRA = "extra_package"

        private fun getSelection(): String {
            return MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?"
        }

        private fun getSelectionArgs(context: Context): Array<String> {
            // For package "a.b" this gives "a.b_installer_config_json%", matching any display name
            // that starts with that text.
            return arrayOf(context.packageName + "_" + CONFIG_JSON_JPG + "%")
        }

        @TargetApi(Build.VERSION_CODES.Q)
        private fun getImagesContentUri(): Uri {
            // Only the primary external volume is searched.
            return MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        }

        @TargetApi(Build.VERSION_CODES.Q)
        fun tryToInitFromExternalStorage(context: Context?, repository: Repository) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = context!!.contentResolver
                val imagesURI = getImagesContentUri()
                // The set removes duplicate owners and keeps them in query order, so each
                // installer is sent one broadcast.
                val installers = LinkedHashSet<String>()
                resolver.query(
                    imagesURI,
                    arrayOf(
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.MediaColumns.OWNER_PACKAGE_NAME
                    ),
                    getSelection(),
                    getSelectionArgs(context),
                    null,
                    null
                )?.apply {

                    var fileUri: Uri? = null
                    val nameColumn =
                        getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val idColumn =
                        getColumnIndex(MediaStore.Images.ImageColumns._ID)
                    val ownerPackageColumn =
                        getColumnIndex(MediaStore.MediaColumns.OWNER_PACKAGE_NAME)
                    // Every owner is collected for the broadcast, even though only one record's
                    // content is read.
                    while (moveToNext()) {
                        val name = getString(nameColumn)
                        val id = getLong(idColumn)
                        val owner = getString(ownerPackageColumn)
                        if (owner != null) {
                            installers.add(owner)
                            // the last record that has an owner package is the one read
                            fileUri = ContentUris.withAppendedId(imagesURI, id)
                        }
                    }
                    // If no matching row had an owner, nothing is read and no broadcast is sent.
                    if (fileUri != null) {
                        Logger.d(TAG, "QUERY  URI : $fileUri")
                        val json = readFileForMediaUri(fileUri, resolver)
                        try {
                            // The cleanup broadcast runs only after the config was parsed and its
                            // package matched.
                            readInstallerConfigFromString(json, context, repository) {
                                removeInstallerRecords(context, installers)
                            }
                        } catch (tr: Exception) {
                            tr.printStackTrace()
                        }
                    }
                    close()
                } ?: Logger.d(TAG, "QUERY : EMPTY")
            } else {
                // A missing file throws FileNotFoundException, which is caught and logged; the
                // file is deleted only after a valid config was stored.
                val file = File(Environment.getExternalStorageDirectory().absolutePath, FILE_NAME)
                try {
                    readInstallerConfigFromString(IoUtils.readStream(FileInputStream(file)), context, repository) {
                        file.delete()
                    }
                } catch (e: Exception) {
                    Logger.d(TAG, "tryToInitFromExternalStorage#1 ${e.message}")
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.Q)
        fun broadcastInstallers(context: Context?) {
            // Below Q this method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = context!!.contentResolver
                val installers = LinkedHashSet<String>()
                resolver.query(
                    getImagesContentUri(),
                    arrayOf(
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.MediaColumns.OWNER_PACKAGE_NAME
                    ),
                    getSelection(),
                    getSelectionArgs(context),
                    null,
                    null
                )?.apply {
                    val ownerPackageColumn =
                        getColumnIndex(MediaStore.MediaColumns.OWNER_PACKAGE_NAME)
                    while (moveToNext()) {
                        val owner = getString(ownerPackageColumn)
                        if (owner != null) {
                            installers.add(owner)
                        }
                    }
                    // Unlike the init path, this broadcasts to every owner without reading or
                    // checking any config; an empty set sends nothing.
                    removeInstallerRecords(context, installers)
                    close()
                }
            }
        }

        private fun removeInstallerRecords(
            context: Context,
            installerPackageNames: Set<String>
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Each broadcast is explicit, addressed to one installer's receiver component.
                for (installer in installerPackageNames) {
                    if (installer != null) {
                        val intent = Intent().apply {
                            component = ComponentName.createRelative(installer, INSTALLER_BROADCAST_RECEIVER)
                            putExtra(INTENT_EXTRA, context.packageName)
                        }
                        context.sendBroadcast(intent)
                        Logger.d(
                            TAG,
                            "Send Intent to " + installer + INTENT_EXTRA + ' ' + context.packageName
                        )
                    }
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.Q)
        private fun readFileForMediaUri(uri: Uri, contentResolver: ContentResolver): String {
            val builder = StringBuilder()
            try {
                // A null stream makes the !! throw; the exception is caught, and the method
                // returns whatever text was gathered before the failure.
                val inputStream = contentResolver.openInputStream(uri)
                val reader =
                    BufferedReader(InputStreamReader(inputStream!!, Charset.forName("UTF-8")))

                reader.use {
                    var ch: Int
                    // Reads one character at a time until end of stream, so the result is the
                    // whole decoded text.
                    while (it.read().also { ch = it } != -1) {
                        builder.append(ch.toChar())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return builder.toString()
        }

        private fun readInstallerConfigFromString(
            config: String,
            context: Context?,
            repository: Repository,
            onValid: () -> Unit
        ) {
            try {
                val installerConfig =
                    Gson().fromJson(config, InstallerConfig::class.java)

                // A config for another package, or one that fails to parse, leaves the repository
                // unchanged and triggers no cleanup.
                if (installerConfig != null && installerConfig.packageName == context?.packageName) {
                    repository.installerConfig = installerConfig
                    // Runs before the log call, so a failure in the callback is caught below and
                    // the log line is skipped.
                    onValid()
                    Logger.d(
                        TAG,
                        "InstallerConfig#CODES.at ${installerConfig.packageName} ${installerConfig.configVersion}"
                    )
                }
            } catch (e: Exception) {
                // Parse errors are logged here and not rethrown, so the callers' own catch blocks
                // see only failures from reading.
                Logger.d(TAG, "InstallerConfig#1 ${e.message}")
                e.printStackTrace()
            }
        }


    }
}
