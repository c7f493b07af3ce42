/*
 * Runs one time synchronisation round trip with the server. start registers this handler for
 * destination TS, records the start time from CadisTime, derives a request id from it and saves a
 * T_R request telegram; process then takes incoming telegrams addressed to TS, parses them as T_A
 * and accepts only one carrying the same id. parseServerTime compares the server time with the
 * midpoint of the round trip and either keeps the clock or passes a corrected time to
 * CadisTime.onTimeChanged. notifyResult resets the state before telling the listener, so a new
 * start can follow.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.joda.time.field.FieldUtils;

/**
 * Führt einen Zeitsync mit dem Server durch als eigener Dienst.
 */
public class TimeSynchronizer implements TelegramHandler
{
    private static final Parser protocol = new LiteralParser("T_A");
    private static final Logger logger = LoggerFactory.getLogger(TimeSynchronizer.class);

    // Registrierung beim Nachrichtenverteiler
    private StatusCode request;

    // Request
    private String requestId = "";
    private DateTime requestStartTime = null;

    /**
     * Guards the setup in start and the reset in cancel; the reset in notifyResult runs without
     * it.
     */
    private final Object stateLock = new Object();

    private final TimeSynchronizer.SyncListener listener;

    /**
     * Listener, gibt die Ergebnisse des Synchronisationsversuchs zurück
     */
    public interface SyncListener
    {
        /**
         * Called when sync is complete, or errored
         *
         * @param result the result of the sync
         */
        void onResult(SyncResult result);
    }

    /**
     * Init time sync handler
     *
     * @param listener receives the sync result, may be null
     */
    public TimeSynchronizer(TimeSynchronizer.SyncListener listener)
    {
        this.listener = listener;
    }

    /**
     * Start Zeitsynchronisation mit dem Server.
     */
    public void start()
    {
        // A registered handler means a round trip is pending, so a second start only logs a
        // warning; this check runs outside stateLock.
        if (request == null)
        {
            Message3 message;

            synchronized (stateLock)
            {
                // Nachrichtenverteiler für eingehende Nachrichten mitteilen.
                request = CommunicationManager.INSTANCE.getSessionStore().addHandler("TS", this);
                requestStartTime = CadisTime.INSTANCE.now().toDateTime();
                // Example: a start at 123,456 ms gives id "123456", and the response must echo it
                // in field 1.
                requestId = String.valueOf(requestStartTime.getMillis());

                logger.info("Requesting time synchronisation with requestId={}.", requestId);

                message = buildRequestTelegram();
            }

            // Build failure is reported as INTERNAL_ERROR; notifyResult also removes the handler
            // registered above.
            if (message == null)
            {
                notifyResult(SyncResult.INTERNAL_ERROR);
                return;
            }

            CommunicationManager.INSTANCE.getFileStore().save(message);
        }
        else
        {
            logger.warn("Time synchronisation already registered for import.");
        }
    }

    /**
     * Created das Request Telegramm
     *
     * @return Message3, oder null bei einem Fehler
     */
    private Message3 buildRequestTelegram()
    {
        try
        {
            // The file holds the literals joined by a bar, e.g. T_R|123456 for that request id.
            File messageFile = TempFiles.createTempFile("T_R", "TS");

            try (FileOutputStream fileOutputStream = new FileOutputStream(messageFile);
                 OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream))
            {
                String[] literals = new String[]{"T_R", String.valueOf(this.requestId)};

                outputStreamWriter.write(TextUtils.join("|", literals));
                outputStreamWriter.flush();
            }

            Message3 message = new EncodedMessage();
            message.setBody(messageFile.getPath());
            message.getHeaders().put("D", "TS");
            // Header D is the same TS destination that process matches on; T gets the next id from
            // the id generator for T_R.
            message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("T_R"));

            return message;
        }
        catch (Exception ex)
        {
            // Any failure while creating, writing or labelling the file yields null, which start
            // reports as INTERNAL_ERROR.
            logger.error("Failed to create data synchronisation telegram!", ex);
            return null;
        }
    }

    /**
     * Prüft, ob ein Telegramm für die Zeitsynchronisation vorhanden ist, und verarbeitet es.
     *
     * @param telegramInput das eingehende Telegramm
     * @return int 0, wenn das Telegramm nicht für diesen Dienst ist
     */
    @Override
    public int process(TelegramInput telegramInput)
    {
        // Returns 0 for telegrams without D=TS, 1 when the response parsed, and 4 when parsing
        // failed or an exception was thrown.
        if (telegramInput.getHeaders() != null
                && telegramInput.getHeaders().containsKey("D"))
        {
            String destination = telegramInput.getHeaders().get("D");

            if (destination.equals("TS"))
            {
                TelegramReader telegramReader = null;
                try
                {
                    telegramReader = new TelegramReader(telegramInput.openReader());
                    int result = parseResponse(telegramReader);

                    telegramReader.close();
                    telegramInput.closeReader();

                    return result;
                }
                catch (Exception ex)
                {
                    logger.error("Failed to receive message!", ex);
                    closeQuietly(telegramReader, telegramInput);

                    return 4;
                }
            }
        }

        return 0;
    }

    /**
     * Each close has its own try so a failing reader close does not skip closing the input.
     */
    private void closeQuietly(TelegramReader telegramReader, TelegramInput telegramInput)
    {
        try
        {
            if (telegramReader != null)
            {
                telegramReader.close();
            }
        }
        catch (Exception ignored)
        {
        }

        try
        {
            telegramInput.closeReader();
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Parst die Antwort des Servers.
     *
     * @param formattedPlainText die Antwort
     * @return int 1 bei Erfolg, sonst 4
     */
    private int parseResponse(TelegramReader formattedPlainText)
    {
        List<ParsedNode> parseTree = new ArrayList<>();
        Parser.ParseResult parseResult = protocol.parse(formattedPlainText, parseTree);

        if (Parser.ParseResult.PARSED.equals(parseResult))
        {
            handleMessage(parseTree.get(0));

            return 1;
        }

        return 4;
    }

    private void handleMessage(ParsedNode node)
    {
        ParsedLine result = ((ParsedLine)node);
        String originalId = result.getField(1);

        // A response with another id is only logged; no result is reported and the handler stays
        // registered for a matching one.
        if (this.requestId.equals(originalId))
        {
            try
            {
                String serverTimeText = result.getField(2);
                // Field 2 must be server time in milliseconds; a non-numeric value throws and is
                // reported as INTERNAL_ERROR.
                notifyResult(parseServerTime(serverTimeText));
            }
            catch (Exception ex)
            {
                logger.error("Error while time synchronisation.", ex);
                notifyResult(SyncResult.INTERNAL_ERROR);
            }
        }
        else
        {
            logger.info("Expired requestId {} received. Expected: {}.", originalId, this.requestId);
        }
    }

    /**
     * The server time is compared with the midpoint of the round trip, so the difference is start
     * plus half the round trip minus the server time. Example: start 10,000, end 10,400, server
     * 10,250: round trip 400, midpoint 10,200, difference -50, below 400, so the clock is kept.
     */
    private SyncResult parseServerTime(String serverTimeText)
    {
        DateTime requestEndTime = CadisTime.INSTANCE.now().toDateTime();
        DateTime serverTime = new DateTime(Long.valueOf(serverTimeText).longValue());

        logger.info("Received time from server: {}, request started at {}, received response at {}",
                serverTime, this.requestStartTime, requestEndTime);

        //Prüfen ob die Zeit ungefähr stimmt

        //Zeit, die der Server benötigt inklusive Übertragungszeit
        Duration durationForResponse = new Duration(this.requestStartTime, requestEndTime);

        //Zeitversatz zwischen Request Start plus halber Antwortdauer und der Serverzeit
        long timeDifferenceBetweenRequest = this.requestStartTime.plus(2L == 1L ? durationForResponse
                : new Duration(FieldUtils.safeDivide(durationForResponse.iMillis, 2L))).getMillis() - serverTime.getMillis();

        //Abbruch, falls Zeitdifferenz < als berechnete Antwortzeit
        if (Math.abs(timeDifferenceBetweenRequest) < durationForResponse.iMillis)
        {
            logger.info("Time from server {} ignored, no improvement expected with {}ms / {}ms (diff / response).",
                    serverTime, timeDifferenceBetweenRequest, durationForResponse.iMillis);

            logger.info("Updating LastKnownServerTime() to actual cadisTime {}", requestEndTime);

            // The end time, not the server time, is passed on as last known server time; with
            // OffsetTimeImplementation this only saves it and leaves the offset alone.
            CadisTime.INSTANCE.setServerTime(requestEndTime);

            return SyncResult.OK_NO_CHANGE;
        }

        //Serverzeit um die Hälfte der Response Dauer verschieben
        DateTime correctedServerTime = serverTime.plus(2L == 1L ? durationForResponse
                : new Duration(FieldUtils.safeDivide(durationForResponse.iMillis, 2L)));

        //Abweichung der korrigierten Serverzeit zur aktuellen Zeit
        Duration responseDuration = new Duration(correctedServerTime, requestEndTime);

        // The corrected deviation equals the earlier difference up to rounding, so together the
        // checks keep the clock while it is under the larger of the round trip and 500 ms.
        boolean responseTimeInTolerance = responseDuration.iMillis < 500 && responseDuration.iMillis > -500;

        if (responseTimeInTolerance)
        {
            logger.info("Time from server {} ignored, time diff {}ms in tolerance.", serverTime, responseDuration.iMillis);
            logger.info("Updating LastKnownServerTime() to actual cadisTime {}", requestEndTime);

            CadisTime.INSTANCE.setServerTime(requestEndTime);

            return SyncResult.OK_NO_CHANGE;
        }

        // Example: start 10,000, end 10,400, server 15,000: difference -4,800 fails both tolerance
        // checks, so the corrected time 15,200 is applied.
        CadisTime.INSTANCE.onTimeChanged(correctedServerTime);

        return SyncResult.OK_TIME_CHANGED;
    }

    /**
     * Resets before the callback so the listener finds this synchronizer idle and can start again;
     * runs without stateLock.
     */
    private void notifyResult(SyncResult result)
    {
        reset();

        if (this.listener != null)
        {
            this.listener.onResult(result);
        }
    }

    public void cancel()
    {
        logger.info("Cancelling time synchronisation.");

        synchronized (stateLock)
        {
            reset();
        }
    }

    private void reset()
    {
        this.requestId = "";
        this.requestStartTime = null;

        if (this.request != null)
        {
            CommunicationManager.INSTANCE.getSessionStore().removeHandler(this.request);
            this.request = null;
        }
    }
}
