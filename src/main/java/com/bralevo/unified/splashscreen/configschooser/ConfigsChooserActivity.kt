/*
 * Lets the user pick a brand and an environment, then launches the splash screen with both paths.
 * onCreate builds the view model through a custom factory and observes its brand, environment and
 * error streams. Each list becomes a SimpleAdapter over name/path maps, and any previously stored
 * path is reselected. onClick reads the path from each selected row, starts SplashScreenActivity
 * and finishes this screen.
 */
package com.bralevo.unified.splashscreen.configschooser

import android.os.Bundle
import android.view.View
import android.widget.SimpleAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.R
import com.bralevo.unified.splashscreen.SplashScreenActivity
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class ConfigsChooserActivity : DaggerAppCompatActivity() {

  @Inject
  lateinit var middle: MiddleLayer

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.config_chooser_activity)

    // The factory runs only when the provider holds no model for this activity, so the model
    // survives configuration changes. middle is usable here because dagger-android injects it
    // during super.onCreate.
    val model: ConfigsChooserViewModel =
      ViewModelProviders.of(
        this,
        object : ViewModelProvider.NewInstanceFactory() {
          override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ConfigsChooserViewModel(middle.fileLoader, application, intent.getStringExtra(LOAD_PHP)) as T
          }
        }
      ).get(
        ConfigsChooserViewModel::class.java
      )

    brandsSpinner = findViewById(R.id.brands)
    environmentsSpinner = findViewById(R.id.environments)

    brandsSpinner.prompt = "Brand"
    environmentsSpinner.prompt = "Environment"

    // Read once, before the observers, so every list emission reselects the same stored paths.
    val lastSelectedEnv = getPreferencesString(this, LAST_SELECTED_ENV)
    val lastSelectedBrand = getPreferencesString(this, LAST_SELECTED_BRAND)

    // The map keys in from line up with the views in to; onClick reads the same PATH key back from
    // the selected row.
    val from = arrayOf(NAME, PATH)
    val to = intArrayOf(R.id.config_name, R.id.config_path)

    model.brandsLiveData.observe(this, Observer { brands: List<BrandsUiData> ->
      val data = brands.map { mutableMapOf<String, String>(NAME to it.name, PATH to it.path) }

      brandsSpinner.adapter = SimpleAdapter(this, data, R.layout.config_chooser_view_item, from, to)

      val index = brands.indexOfFirst { it.path == lastSelectedBrand }

      // An index of -1 means the stored path is absent, and index 0 is already the spinner's
      // default, so only larger indexes need setSelection. For example, a stored path at position
      // 2 selects the third row.
      if (index > 0) {
        brandsSpinner.setSelection(index)
      }
    })

    model.environmentsLiveData.observe(this, Observer { environments: List<EnvironmentsUiData> ->
      val data = environments.map { mutableMapOf<String, String>(NAME to it.name, PATH to it.path) }

      environmentsSpinner.adapter =
        SimpleAdapter(this, data, R.layout.config_chooser_view_item, from, to)

      val index = environments.indexOfFirst { it.path == lastSelectedEnv }

      if (index > 0) {
        environmentsSpinner.setSelection(index)
      }
    })

    model.errorLiveData.observe(this, Observer {
      Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
    })
  }

  /**
   * Assigned in onCreate; reading either one earlier throws UninitializedPropertyAccessException.
   */
  lateinit var brandsSpinner: Spinner // set from layout
  lateinit var environmentsSpinner: Spinner // set from layout

  fun onClick(view: View) {
    // mandatory options
    val brand = (brandsSpinner.selectedItem as? Map<String, String?>)?.get(PATH)
    val env = (environmentsSpinner.selectedItem as? Map<String, String?>)?.get(PATH)

    // Both paths are required, so a click with either one missing does nothing.
    if (brand == null || env == null) {
      return
    }

    val intent = SplashScreenActivity.createIntent(this, brand, env)
    startActivity(intent)
    // Finishing removes the chooser, so going back from the splash screen does not return here.
    finish()
  }

  companion object {
    const val EXTRA_INITIAL_SPLASH_INTENT = "extra_initial_splash_intent"
    const val LAST_SELECTED_ENV = "LAST_SELECTED_ENV"
    const val LAST_SELECTED_BRAND = "LAST_SELECTED_BRAND"
    const val LAST_SELECTED_CONTENT = "LAST_SELECTED_CONTENT"
    const val NAME = "name"
    const val PATH = "path"
    const val CERTIFICATE_CHOSEN = "CERTIFICATE_CHOSEN"
    const val CONFIGS_CHOSEN = "CONFIGS_CHOSEN"
    const val ENV_PATH = "ENV_PATH"
    const val CONTENT_PATH = "CONTENT_PATH"
    const val LOAD_PHP = "LOAD_PHP"
  }
}
