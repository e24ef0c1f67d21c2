/*
 * Loads the brand and environment lists for a config chooser screen: each reads a JSON file on the
 * IO dispatcher through the injected FilesLoader, parses it with Gson and maps the entries to UI
 * data classes. Both lists are exposed as LiveData that start loading once observed, and any
 * failure yields an empty list while the exception's class name is posted to errorLiveData.
 */
package com.bralevo.unified.splashscreen.configschooser

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralevo.middle.configmanager.FilesLoader
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigsChooserViewModel(
    private val fileLoader: FilesLoader,
    application: Application,
    private val loadPhp: String? = null
) : AndroidViewModel(application) {
    /**
     * Runs loadBrands when the LiveData becomes active; the emitted list is empty if loading
     * failed.
     */
    val brandsLiveData = liveData {
        emit(loadBrands())
    }
    val environmentsLiveData = liveData {
        emit(loadEnvironments())
    }
    val errorLiveData = MutableLiveData<String>()

    /**
     * Runs in the catch, outside withContext, so setting value happens back on the liveData
     * builder's main-thread context rather than on the IO thread; callers see a class name such as
     * IOException plus an empty list.
     */
    private fun <T> handleException(e: Throwable): List<T> {
        e.printStackTrace()
        errorLiveData.value = e.javaClass.simpleName
        return emptyList()
    }

    private suspend fun loadBrands(): List<BrandsUiData> {
        return try {
            withContext(Dispatchers.IO) {
                // A CI-provided resource overrides the bundled brands path
                val brandsPath = AndroidUtils.getResourceValueByName(
                    getApplication<Application>(),
                    "brandsFromCI",
                    String::class.java,
                    getApplication<Application>().getString(R.string.brands_json_path)
                )
                val brandsDataInString = fileLoader.loadFile(configsFileUrl(getApplication<Application>(), brandsPath, loadPhp))
                val type = object : TypeToken<List<Brand>>() {}.type
                // Gson returns null for empty input, so the map below would throw
                // NullPointerException, which the catch turns into an empty list.
                val brandsList = Gson().fromJson<List<Brand>>(brandsDataInString, type)
                brandsList.map { BrandsUiData(it.name, it.path) }
            }
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    private suspend fun loadEnvironments(): List<EnvironmentsUiData> {
        return try {
            withContext(Dispatchers.IO) {
                // A CI-provided resource overrides the bundled environments path
                val envsPath = AndroidUtils.getResourceValueByName(
                    getApplication<Application>(),
                    "envsFromCI",
                    String::class.java,
                    getApplication<Application>().getString(R.string.envs_json_path)
                )
                val envsDataInString = fileLoader.loadFile(configsFileUrl(getApplication<Application>(), envsPath, loadPhp))
                val type = object : TypeToken<List<Environment>>() {}.type
                val envsList = Gson().fromJson<List<Environment>>(envsDataInString, type)
                envsList.map { EnvironmentsUiData(it.name, it.path) }
            }
        } catch (e: Throwable) {
            handleException(e)
        }
    }
}
