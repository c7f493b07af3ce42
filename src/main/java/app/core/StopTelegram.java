/*
 * A pending file tagged with the phase that decides whether TelegramExporter2 queues it before or
 * after the stop telegram.
 */
package app.core;

import java.io.File;

public class StopTelegram extends PendingFile
{
	public static enum Phase
	{
		BeforeStopTelegram, AfterStopTelegram;
	}

	private final Phase phase;

	public StopTelegram(File file, String description, String contentType, String filename, Phase phase)
	{
		super(file, description, contentType, filename);
		this.phase = phase;
	}

	public Phase getPhase()
	{
		return phase;
	}
}
