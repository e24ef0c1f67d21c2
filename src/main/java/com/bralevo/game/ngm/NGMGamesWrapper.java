/*
 * GameWrapper for the "ngm" game type: it hands file handling to NCGamePlatform and launching to
 * MultipleGamesPlatform. Three fillers describe what to fetch, depending on the game's download
 * state: the full package, the files needed to check for an update, or the update files computed
 * from the installed packages. prepareForDownloading picks a filler from the current state.
 * onGameUpdateDownloaded advances that state once files arrive, moving CheckingUpdate either
 * straight to Installed or to WaitingForUpdate.
 */
package com.bralevo.game.ngm;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.bralevo.game.GameWrapper;
import com.bralevo.game.download.GameDownloadInfo;
import com.bralevo.game.download.GameDownloadInfoProvider;
import com.bralevo.game.download.GameState;
import com.bralevo.gameplatform.NCGamePlatform;
import com.bralevo.unified.commons.model.GameInfo;
import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.bralevo.unified.multiple.MultipleGamesPlatform;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class NGMGamesWrapper implements GameWrapper {

	private GameDownloadInfoProvider.DownloadInfoFiller downloadFiller = new GameDownloadInfoProvider.DownloadInfoFiller() {
		@Override
		protected void fillImpl(@NonNull GameDownloadInfo gameDownloadInfo, @Nullable List<String> installedPackageList) {
			fillForDownload(gameDownloadInfo);
		}
	};
	private GameDownloadInfoProvider.DownloadInfoFiller checkingUpdateFiller = new GameDownloadInfoProvider.DownloadInfoFiller() {
		@Override
		protected void fillImpl(@NonNull GameDownloadInfo gameDownloadInfo, @Nullable List<String> installedPackageList) {
			fillForCheckingUpdate(gameDownloadInfo);
		}
	};
	private GameDownloadInfoProvider.DownloadInfoFiller updatingFiller = new GameDownloadInfoProvider.DownloadInfoFiller() {
		@Override
		protected void fillImpl(@NonNull GameDownloadInfo gameDownloadInfo, @Nullable List<String> installedPackageList) {
			fillForUpdate(gameDownloadInfo, installedPackageList);
		}
	};

	@Override
	public void startGame(Activity activity, Bundle options, LobbyGameInfo gameInfo, boolean isRealMode, boolean enableMultipleGame) {
		// The activity is cast to the androidx FragmentActivity, so callers must pass one. The
		// launch params are keyed by the lobby game's ID and carry the options and both mode flags
		// unchanged.
		MultipleGamesPlatform multipleGamesPlatform = MultipleGamesPlatform.get();
		// The engine type (2) travels in gameInfo; createGameDownloadInfo passes the literal 2.
		multipleGamesPlatform.startGame((androidx.fragment.app.FragmentActivity) activity, new com.bralevo.unified.commons.game.LaunchGameParams(gameInfo.getId())
				.gameInfo(gameInfo).options(options).realMode(isRealMode).multipleGamesEnabled(enableMultipleGame));
	}

	@Nullable
	@Override
	public Uri createLoadingIconUri(Context context, GameInfo gameInfo) {
		return null;
	}

	@Override
	public GameDownloadInfo createDownloadInfo(GameInfo gameInfo) {
		// Both prepareForDownloading and onGameUpdateDownloaded call this and branch on the state
		// of the info it returns. It is always created with downloadFiller, and
		// setNotRequiredFilesCanBeSkipped(true) is applied to it.
		GameDownloadInfo gameDownloadInfo = GameDownloadInfoProvider.get().createGameDownloadInfo(gameInfo.getId(), 2, downloadFiller);
		gameDownloadInfo.setNotRequiredFilesCanBeSkipped(true);
		return gameDownloadInfo;
	}

	@Override
	public void prepareForDownloading(GameInfo gameInfo, List<String> installedPackageList) {
		GameDownloadInfo gameDownloadInfo = createDownloadInfo(gameInfo);
		// CheckingUpdate fetches only the update-check files. WaitingForUpdate and Updating fetch
		// the update set for installedPackageList. Every other state fetches the full package.
		switch (gameDownloadInfo.getState()) {
			case CheckingUpdate:
				checkingUpdateFiller.fill(gameDownloadInfo);
				break;
			case WaitingForUpdate:
			case Updating:
				updatingFiller.fill(gameDownloadInfo, installedPackageList);
				break;
			default:
				downloadFiller.fill(gameDownloadInfo);
				break;
		}
	}

	@Override
	public File getDownloadedGameDirectory(GameInfo gameInfo) {
		return NCGamePlatform.get().getGameDestinationDirectory(gameInfo.getId());
	}

	@Override
	public GameState onGameUpdateDownloaded(GameInfo gameInfo, List<String> installedPackageList) {
		GameDownloadInfo gameDownloadInfo = createDownloadInfo(gameInfo);
		GameState state;
		// Example: in CheckingUpdate, if prepareForUpdate finds nothing to fetch, the update is
		// finalized at once and Installed is returned. If it finds files, WaitingForUpdate is
		// returned, so a later prepareForDownloading fetches them through updatingFiller. Every
		// other state reports Installed.
		switch (gameDownloadInfo.getState()) {
			case CheckingUpdate:
				state = onModuleFileDownloaded(gameInfo, installedPackageList);
				break;
			case WaitingForUpdate:
			case Updating:
				onUpdateFilesDownloaded(gameInfo);
				state = GameState.Installed;
				break;
			default:
				state = GameState.Installed;
				break;
		}
		return state;
	}

	@Override
	public boolean isGameSupported(GameInfo gameInfo) {
		return true;
	}

	@Override
	public boolean gameCanBeRemoved() {
		return true;
	}

	@Override
	public boolean isSupportGameUpdates() {
		return true;
	}

	@Override
	public boolean isDemoModeSupported() {
		return true;
	}

	@Override
	public boolean isQuickSwitchSupported() {
		return true;
	}

	private void fillForDownload(GameDownloadInfo gameDownloadInfo) {
		Map<String, File> downloadFilesMap = NCGamePlatform.get().createDownloadFilesMap(gameDownloadInfo.getId());
		gameDownloadInfo.setDownloadFiles(downloadFilesMap);
		// The full package and the update set are fetched with zip support on; the update-check
		// files below are fetched with it off.
		gameDownloadInfo.setZipSupport(true);
	}

	private void fillForCheckingUpdate(GameDownloadInfo gameDownloadInfo) {
		Map<String, File> downloadFilesMap = NCGamePlatform.get().createCheckingUpdateFilesMap(gameDownloadInfo.getId());
		gameDownloadInfo.setDownloadFiles(downloadFilesMap);
		gameDownloadInfo.setZipSupport(false);
	}

	private void fillForUpdate(GameDownloadInfo gameDownloadInfo, List<String> installedPackageList) {
		try {
			Map<String, File> downloadFilesMap = NCGamePlatform.get().createUpdateFilesMap(gameDownloadInfo.getId(), installedPackageList);
			gameDownloadInfo.setDownloadFiles(downloadFilesMap);
			gameDownloadInfo.setZipSupport(true);
		} catch (IOException e) {
			gameDownloadInfo.setState(GameState.Failed);
		}
	}

	private GameState onModuleFileDownloaded(GameInfo gameInfo, List<String> installedPackageList) {
		GameState state;
		try {
			Map<String, File> filesToUpdate = NCGamePlatform.get().prepareForUpdate(gameInfo.getId(), installedPackageList);
			// An empty map means nothing remains to fetch, so the update is finalized here.
			// Otherwise the caller must wait for those files. An IOException is logged and yields
			// Failed.
			if (filesToUpdate.isEmpty()) {
				onUpdateFilesDownloaded(gameInfo);
				state = GameState.Installed;
			} else {
				state = GameState.WaitingForUpdate;
			}
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
			state = GameState.Failed;
		}
		return state;
	}

	private void onUpdateFilesDownloaded(GameInfo gameInfo) {
		NCGamePlatform.get().onUpdateFilesDownloaded(gameInfo.getId());
	}

	@Override
	public boolean hasNotCopiedFromAssetsGames(Context context) {
		// Both asset methods hand off to NCGamePlatform. GamePreDownloadManager calls this check
		// first and copies only when it returns true.
		return NCGamePlatform.get().hasNotCopiedGames();
	}

	@Override
	public Map<String, List<File>> copyGamesFromAssets(Context context) {
		return NCGamePlatform.get().copyGamesFromAssets();
	}

	@Override
	public boolean hasGamesFromPreviousBuilds() {
		return NCGamePlatform.get().hasGamesFromPreviousBuilds();
	}

	@Override
	public List<String> removeGamesFromPreviousBuilds() {
		return NCGamePlatform.get().removeGamesFromPreviousBuilds();
	}

	@Override
	public String getGameType() {
		return "ngm";
	}
}
