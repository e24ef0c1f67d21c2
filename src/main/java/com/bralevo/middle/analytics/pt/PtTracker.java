/*
 * Batches analytics events and posts them over HTTP to the host named in the SdkInfo.
 * sendTrackerEvent buffers events until their count reaches the configured threshold. It then
 * copies and clears the buffer and hands the copy to a single background thread. On that thread,
 * createCombinedEventPostBody wraps every event, each carrying device details, in a CombinedEvent
 * with user, brand, mode, skin and language data, and sendRequest posts the resulting JSON. Screen
 * tags, generic tags and user data are ignored.
 */
package com.bralevo.middle.analytics.pt;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.middle.analytics.AbstractTracker;
import com.bralevo.middle.analytics.ITrackerData;
import com.bralevo.middle.analytics.ScreenTag;
import com.bralevo.middle.model.sdk.EventParam;
import com.bralevo.middle.model.sdk.ParamValue;
import com.bralevo.middle.analytics.TrackerEvent;
import com.bralevo.middle.analytics.TrackerTag;
import com.bralevo.middle.model.sdk.SdkInfo;
import com.bralevo.middle.network.NetworkConfiguration;
import com.bralevo.unified.commons.AndroidUtils;
import com.bralevo.unified.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PtTracker extends AbstractTracker {

	private static final String TAG = "PtTracker";

	private static final String ACTION = "event";
	private static final String PT_TRACKING_USER_ID = "ptTrackingUserId";
	private static final String BRAND = "brand";
	private static final String USER = "user";
	private static final String LANG = "Lang";

	/**
	 * Number of buffered events that triggers a send; a value of 1 or less sends every event as
	 * soon as it arrives.
	 */
	private final int eventsThreshold;
	private final OkHttpClient httpClient;
	/**
	 * A single worker thread runs batch uploads one at a time, in the order they were submitted.
	 */
	private final Executor executor = Executors.newSingleThreadExecutor();
	private final Gson gson = new Gson();
	private MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
	private final MiddleLayer middleLayer;
	private final HttpUrl hostUrl;
	private final Context context;

	private final List<TrackerEvent> accumulatedEvents = new ArrayList<>();


	public PtTracker(Context context, MiddleLayer middleLayer, SdkInfo sdkInfo) {
		super(sdkInfo);
		this.context = context;
		this.middleLayer = middleLayer;
		final OkHttpClient.Builder builder = new OkHttpClient.Builder();
		this.httpClient = builder.build();
		this.hostUrl = HttpUrl.parse(sdkInfo.getHost());
		this.eventsThreshold = sdkInfo.getEventsThreshold();
	}

	@Override
	public void init(Application application) {


	}

	@Override
	public void updateWithTrackerData(ITrackerData userData) {
		//no support data for PT tracker
	}

	@Override
	public EventParam replaceTrackerSpecificPlaceholders(EventParam event) {
		return event;
	}

	@Override
	public void tagTrackerScreen(ScreenTag Screen) {
		//PT tracker doesn't support tags
	}

	@Override
	public void sendTrackerTag(TrackerTag tag) {
		// pt tracker doesn't support tags
	}

	@Override
	public void sendTrackerEvent(TrackerEvent event) {
		accumulatedEvents.add(event);
		if (accumulatedEvents.size() >= eventsThreshold) {
			// The copy lets the background upload use the batch while the shared buffer is cleared
			// and refilled on the caller's thread.
			final List<TrackerEvent> eventsSnapshot = new ArrayList<TrackerEvent>(accumulatedEvents);
			accumulatedEvents.clear();
			executor.execute(new Runnable() {
				@Override
				public void run() {
					try {
						sendRequest(hostUrl, createCombinedEventPostBody(eventsSnapshot));
					} catch (Exception e) {
						Log.e(TAG, "failed to send batch of " + eventsSnapshot.size() + " events", e);
					}
				}
			});
		} else {
			// Events kept in the buffer are stamped with the current time in milliseconds as a
			// string.
			event.getParams().put("event_date_time", new ParamValue(String.valueOf(System.currentTimeMillis())));
			Log.d(TAG, "accumulate Event: " + event.toString());
		}
	}

	private String createCombinedEventPostBody(List<TrackerEvent> events) {
		List<PtEvent> ptEvents = new ArrayList<PtEvent>();

		for (TrackerEvent event : events) {
			ptEvents.add(createEvent(event));
		}

		final NetworkConfiguration networkConfiguration = this.middleLayer.getNetwork().getNetworkConfiguration();
		CombinedEvent combinedEvent = new CombinedEvent(ptEvents);
		// A logged-in user is reported by user name in Real mode; otherwise a persisted offline id
		// is used in Fun mode.
		boolean loggedIn = middleLayer.getUserService().getUserState().isLoggedIn();
		if (loggedIn) {
			combinedEvent.setUserName(middleLayer.getUserService().getUserState().getUserName());
		} else {
			combinedEvent.setUserName(getOfflineUserName());
		}
		combinedEvent.setBrand(getSdkInfo().getBrandName());
		combinedEvent.setMode(loggedIn ? "Real" : "Fun");
		combinedEvent.setCtype("Native Client");
		combinedEvent.setCplat("mobile");
		combinedEvent.setProduct("casino");
		combinedEvent.setSkin(networkConfiguration.getCasinoName());
		combinedEvent.setLang(networkConfiguration.getLanguage());
		combinedEvent.setBatchUserDateTime(String.valueOf(System.currentTimeMillis()));
		return gson.toJson(combinedEvent);
	}


	private PtEvent createEvent(TrackerEvent trackerEvent) {
		PtEvent event = new PtEvent();
		event.put("event", trackerEvent.getName());
		// Each simplified parameter becomes a top-level member next to the event name, so a
		// parameter named event would replace the name.
		for (Map.Entry<String, String> param : paramsSimpleMap(trackerEvent).entrySet()) {
			event.put(param.getKey(), param.getValue());
		}
		applyAdditionalData(event);
		return event;
	}

	/**
	 * Every event gets the same fixed platform fields plus device type, API level and current
	 * orientation, which are read each time an event is built.
	 */
	private void applyAdditionalData(PtEvent eventBody) {
		eventBody.put("dplat", "Native");
		List<CustomParam> params = new ArrayList<>();
		params.add(new CustomParam("devType", AndroidUtils.getDeviceType()));
		params.add(new CustomParam("os", "Android " + Build.VERSION.SDK_INT));
		params.add(new CustomParam("browser", "Android Webview"));
		params.add(new CustomParam("orientation", AndroidUtils.isLandscapeMode(context) ? "Landscape" : "Portrait"));
		params.add(new CustomParam("deliveryPlatform", "Native"));
		eventBody.setCustomParams(params);
	}

	/**
	 * A missing id is built from two random hex digits followed by the current time in hex, for
	 * example 3a plus the hex of the millisecond timestamp, and saved in settings so later batches
	 * reuse it.
	 */
	private String getOfflineUserName() {
		String userId = this.middleLayer.getSettings().getCustomString(PT_TRACKING_USER_ID);
		if (TextUtils.isEmpty(userId)) {
			userId = "";
			for (int i = 0; i < 2; i++) {
				userId += Integer.toString((int) Math.floor(Math.random() * 16), 16);
			}
			long timestamp = System.currentTimeMillis();
			userId += Long.toString(timestamp, 16);
			this.middleLayer.getSettings().setCustomValue(PT_TRACKING_USER_ID, userId);
		}
		return userId;
	}

	/**
	 * Runs synchronously on the executor thread; the body is read fully into a string before the
	 * response is closed, and the caller discards the returned text.
	 */
	private String sendRequest(HttpUrl url, String requestBody) throws Exception {
		// create request
		Request request = new Request.Builder()
				.url(url)
				.post(RequestBody.create(mediaType, requestBody))
				.build();
		Logger.INSTANCE.v(TAG,"request = " + request.toString() + "; Request Body = " + requestBody);
		// execute request
		Response response = this.httpClient.newCall(request).execute();

		// read response
		String result = response.body().string();
		response.close();
		Logger.INSTANCE.v(TAG, "response " + result);
		return result;
	}


}
