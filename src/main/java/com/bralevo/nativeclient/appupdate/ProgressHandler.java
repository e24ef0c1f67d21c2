/*
 * Adds app-download and game-download counts into one progress/total pair. Game progress is
 * measured from the first game report received while gamesTotal is not positive.
 */
package com.bralevo.nativeclient.appupdate;

public class ProgressHandler
{
	private long appProgress = 0;
	private long appTotal = 0;
	private long alreadyOnDisk = 0;

	private long gamesProgress = 0;
	private long gamesTotal = 0;

	void handleAppProgress(long progress, long total)
	{
		appProgress = progress;
		appTotal = total;
	}

	void handleGameProgress(long progress, long total)
	{
		// Example: a first report of 30 of 100 stores 30, giving 0 of 70, and a later 50 of 100
		// gives 20 of 70.
		if (gamesTotal <= 0)
		{
			alreadyOnDisk = progress;
		}

		gamesProgress = progress - alreadyOnDisk;
		gamesTotal = total - alreadyOnDisk;
	}

	long getProgress()
	{
		return appProgress + gamesProgress;
	}

	long getTotal()
	{
		return appTotal + gamesTotal;
	}

	void reset()
	{
		appProgress = 0;
		alreadyOnDisk = 0;
		gamesProgress = 0;
		gamesTotal = 0;
	}
}
