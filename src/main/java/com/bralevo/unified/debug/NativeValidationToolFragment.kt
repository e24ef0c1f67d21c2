/*
 * Runs a debug dialog where the user picks test cases, runs them against game content and watches
 * the results arrive. The TestCaseUi list is built once per fragment and shared by the selection
 * adapter and startTests, which runs only the checked entries. A start tap builds the tester on
 * the IO dispatcher from saved preferences, then swaps the list to a result adapter fed by the
 * tester's flow, switching back to Main for each UI change. Buttons move from start to stop to
 * save, and the saved report comes from the same tester that ran the tests.
 */
package com.bralevo.unified.debug

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.GamesRepositoryTester
import com.bralevo.middle.data.GamesRepositoryTesterImpl
import com.bralevo.middle.data.TestCase
import com.bralevo.unified.R
import com.bralevo.unified.splashscreen.configschooser.getPreferencesString
import com.bralevo.unified.utils.corouatines.cancelChildren
import dagger.android.support.DaggerDialogFragment
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onCompletion

class NativeValidationToolFragment : DaggerDialogFragment(), TestStarter {

    @Inject
    lateinit var middle: MiddleLayer

    /**
     * Rebuilt by initTester on each run and null until the content-config callback sets it;
     * startTests and saveToFile reach it only through safe calls, so a null tester runs nothing
     * and saves empty text.
     */
    private var gamesRepositoryTester: GamesRepositoryTester? = null
    private var loadingView: View? = null
    private var recyclerView: RecyclerView? = null
    private var startButton: View? = null
    private var saveButton: View? = null
    private var stopButton: View? = null

    /**
     * One entry per TestCase value, in enum order, built while the fragment is constructed, so
     * initTests must not touch views or injected fields.
     */
    private val testCases = initTests()

    companion object {
        var counter = 0
        val TAG: String = NativeValidationToolFragment::class.java.simpleName

        fun show(fragmentManager: FragmentManager) {

        }
    }


    /**
     * Reads the last selected env, brand and content from the activity's preferences (null when
     * detached) and the instant jackpot list, then sets gamesRepositoryTester inside the config
     * callback; prepareAndStartTests calls it on IO.
     */
    suspend fun initTester() {
        val env = activity?.getPreferencesString("LAST_SELECTED_ENV")
        val brand = activity?.getPreferencesString("LAST_SELECTED_BRAND")
        val content = activity?.getPreferencesString("LAST_SELECTED_CONTENT")

        val jackpots = middle.gameLayer.getInstantJackpotList()

        middle.loadGameContentConfig(brand, env, content) { gameContent ->
            gamesRepositoryTester = GamesRepositoryTesterImpl(gameContent, jackpots)
        }
    }

    fun initTests(): List<TestCaseUi> {
        return TestCase.values().map {
            TestCaseUi(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.native_validation_tool_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops test and save coroutines still running in lifecycleScope when the fragment is
        // destroyed.
        lifecycleScope.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingView = view.findViewById(R.id.loading_view)
        startButton = view.findViewById(R.id.run_tests)
        saveButton = view.findViewById(R.id.save)
        stopButton = view.findViewById(R.id.stop)
        recyclerView = view.findViewById(R.id.test_cases_list)
        recyclerView?.adapter = TestCasesAdapter(testCases, this)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        startButton?.setOnClickListener {
            prepareAndStartTests()
        }

        saveButton?.setOnClickListener {
            saveToFile()
        }

        stopButton?.setOnClickListener {
            // The catch block in prepareAndStartTests leaves the buttons alone on cancellation, so
            // the save button is shown here.
            lifecycleScope.cancelChildren()
            showSave()
        }

        view.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        // Opens in the selection state, with only the start button visible.
        showStart()
    }

    fun prepareAndStartTests() {
        showStop()
        // Stays disabled until startTests has a tester and enables it on Main.
        stopButton?.isEnabled = false
        loadingView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        lifecycleScope.launch {
            try {
                // Tester setup and the whole result collection run off the main thread; startTests
                // switches to Main for each UI update.
                withContext(Dispatchers.IO) {
                    initTester()
                    startTests()
                }
            } catch (e: Throwable) {
                // Cancellations are wrapped with the name of the cancelled caller
                val error = if (e is CancellationException) {
                    CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
                } else {
                    e
                }
                // UI work is skipped once the fragment is detached, because requireActivity throws
                // then.
                if (isAdded) {
                    // Any other error returns to the selection list with the start button; a
                    // cancellation only hides the loader, since the stop click has already
                    // switched to save.
                    if (error !is CancellationException) {
                        Toast.makeText(
                            requireActivity(),
                            "Error during testing",
                            Toast.LENGTH_SHORT
                        ).show()
                        showStart()
                        recyclerView?.visibility = View.VISIBLE
                    }
                    loadingView?.visibility = View.GONE
                }
            }
        }
    }

    fun saveToFile() {
        loadingView?.visibility = View.VISIBLE
        saveButton?.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            // The file is named by the current time in milliseconds plus ".txt" and written to the
            // app's external files directory.
            val file = File(requireActivity().getExternalFilesDir(null), "${System.currentTimeMillis()}.txt")
            val textToSave = gamesRepositoryTester?.textToSave.orEmpty()
            file.writeText(textToSave)
            withContext(Dispatchers.Main) {
                loadingView?.visibility = View.GONE
                saveButton?.isEnabled = true
                Toast.makeText(requireActivity(), "Data saved", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showSave() {
        validateButtonsVisibility(stop = false, save = true, start = false)
    }

    fun showStart() {
        validateButtonsVisibility(stop = false, save = false, start = true)
    }

    fun showStop() {
        validateButtonsVisibility(stop = true, save = false, start = false)
    }

    suspend fun startTests() {
        // Returns before touching any UI if the fragment was detached while the tester was built.
        if (!isAdded) return
        val adapter = TestResultAdapter()
        withContext(Dispatchers.Main) {
            stopButton?.isEnabled = true
            loadingView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            recyclerView?.adapter = adapter
            val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            itemDecorator.setDrawable(ColorDrawable(resources.getColor(android.R.color.white)))
            recyclerView?.addItemDecoration(itemDecorator)
        }

        // Keeps enum order and reads the checked flags shown in the TestCasesAdapter list.
        val testsToRun = testCases
            .filter { it.checked }
            .map { it.testCase }
        // Each emitted result is added to the adapter on Main; when the flow finishes,
        // onCompletion shows the save button.
        gamesRepositoryTester?.startTests(testsToRun)?.onCompletion {
            withContext(Dispatchers.Main) {
                showSave()
            }
        }?.collect {
            withContext(Dispatchers.Main) {
                adapter.addItem(it)
                // Scrolls to the item just added: with three results itemCount is 3, so the target
                // index is 2.
                recyclerView?.smoothScrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    fun validateButtonsVisibility(stop: Boolean, save: Boolean, start: Boolean) {
        stopButton?.isVisible = stop
        saveButton?.isVisible = save
        startButton?.isVisible = start
    }

    override fun validateStartButton() {
        // Enabled only when at least one test case is checked; with none checked, firstOrNull
        // returns null and the elvis gives false.
        startButton?.isEnabled = testCases.firstOrNull { it.checked }?.checked ?: false
    }
}
