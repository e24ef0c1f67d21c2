/*
 * Provides a text field and accept button that send "test " commands to the running game through
 * the game service's chat call. Accept splits the text on "@" into a queue and sends the first
 * entry at once; each later entry goes out only when a SpinResponse or CommonCloseGameResponse
 * event arrives. Sends run on a single-thread executor that is shut down on detach and recreated
 * on attach, and the last sent entry is saved to preferences and restored into the field on
 * inflate.
 */
package com.bralevo.nativeclient.overlay.view.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.casino.gateway.gts.messages.CommonCloseGameResponse;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.ogp.LobbyOgpHelper;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * View responsible for displaying "Cheat" field
 */
public class CheatsView extends LinearLayout implements View.OnClickListener, View.OnKeyListener {

	static final String TAG = CheatsView.class.getSimpleName();
	static final String KEY_CHEAT = TAG + "_" + "cheat";

	static final String CHEATS_DELIMITER = "@";

	private MultiAutoCompleteTextView textView;
	private Button acceptBtn;

	/**
	 * Entries waiting to be sent; each accept click appends to whatever is left, and sendCheat
	 * removes them one at a time.
	 */
	private Queue<String> cheats = new LinkedList<String>();

	private LobbyOgpHelper lobbyOgpHelper = Network.getLobbyOgpHelper();

	/**
	 * A single thread keeps chat sends in the order they were queued and off the calling thread.
	 */
	private ExecutorService threadPool = Executors.newSingleThreadExecutor();
	/**
	 * Created without a looper argument, so it binds to the thread that builds the view; showToast
	 * posts to it from other threads.
	 */
	private Handler handler = new Handler();
	
	private IEventHandler<CommonCloseGameResponse> gtsResponseHandler = new IEventHandler<CommonCloseGameResponse>() {
		@Override
		public void onEvent(CommonCloseGameResponse response) {
			processSpinResponse();
		}
	};
	private IEventHandler<SpinResponse> casinoResponseHandler = new IEventHandler<SpinResponse>() {
		@Override
		public void onEvent(SpinResponse spinResponse) {
			processSpinResponse();
		}
	};

	public static CheatsView newInstance(Context ctx) {
		return (CheatsView) inflate(ctx, R.layout.view_cheats, null);
	}

	public CheatsView(Context context) {
		super(context);
	}

	public CheatsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheatsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		textView = (MultiAutoCompleteTextView) findViewById(R.id.view_cheats_text_view);
		acceptBtn = (Button) findViewById(R.id.view_cheats_accept_btn);
		textView.setHint("@ splits cheats");
		textView.setText(restoreCheat());
		textView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		
		textView.setOnKeyListener(this);
	
		acceptBtn.setOnClickListener(this);
		
		// Each matching response pulls the next queued entry through processSpinResponse.
		lobbyOgpHelper.getNetworkManager().registerEventHandler(casinoResponseHandler, SpinResponse.class);
		lobbyOgpHelper.getNetworkManager().registerEventHandler(gtsResponseHandler, CommonCloseGameResponse.class);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (threadPool.isShutdown()) {
			// onDetachedFromWindow shuts the executor down, so a reattached view needs a fresh
			// one.
			threadPool = Executors.newSingleThreadExecutor();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		threadPool.shutdown();
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View view) {
		AndroidUtils.hideSoftKeyboard(view);
		
		// Example: "a@@b" splits to "a", "", "b"; the empty piece is skipped, so "a" is sent now
		// and "b" waits for the next response.
		String[] cheatsArray = textView.getText().toString().split(CHEATS_DELIMITER);

		for (String cheat: cheatsArray) {
			if (!"".equals(cheat)) {
				cheats.add(cheat);
			}
		}

		if (cheats.isEmpty()) {
			showToast("Cheat field is empty");
		} else {
			sendCheat();
		}
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the key-down of Enter is consumed, which hides the keyboard; every other key passes
		// on to the field.
		if ((event.getAction() == KeyEvent.ACTION_DOWN &&
			    keyCode == KeyEvent.KEYCODE_ENTER)) {
			AndroidUtils.hideSoftKeyboard(v);
			handled = true;
		}
		return handled;
	}

	private void sendCheat() {
		// Callers check that the queue is non-empty first. The window id is read on the calling
		// thread, while the chat call runs on the executor.
		final String sequence = cheats.poll();
		final String cheat    = "test ".concat(sequence);
		final String windowId = CoreManager.getCoreHelper().getWindowId();
		
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				NCLog.d(TAG, "Sending cheat: " + cheat);
				lobbyOgpHelper.getGameService().chat(windowId, cheat);
			}
		});

		// Only the entry just sent is stored, so the field is later restored with that one entry,
		// not the whole input.
		saveCheat(sequence);

		showToast("enqueue: " + sequence);
	}

	private void saveCheat(String cheat) {
		LobbyPreferences.writeToPrefs(KEY_CHEAT, cheat);
	}

	private String restoreCheat() {
		return LobbyPreferences.readFromPrefs(KEY_CHEAT);
	}

	private void processSpinResponse() {
		// A shut-down executor rejects new tasks, so entries stay queued until the view is
		// attached again.
		if (!cheats.isEmpty() && !threadPool.isShutdown()) {
			sendCheat();
		}
	}
	
	private void showToast(final String txt) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getContext(), txt, Toast.LENGTH_SHORT).show();
			}
		};
		// Response events may arrive off the main thread; the toast is shown directly on it and
		// posted otherwise.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			runnable.run();
		}
		else {
			handler.post(runnable);
		}
	}

}
