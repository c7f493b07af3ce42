package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;

import kam.android.ids.R;

import org.joda.time.DateTimeZone;

/**
 * The mileage plugin (IMileagePlugin) the start registers: the tour's start and end readings are
 * kept in the app's preferences until the tour end's reading is exported as a MILEAGE telegram
 * (start reading, start time, end reading, end time) and then cleared. MileagePluginLocator finds
 * it as the TourSource; as the ItemListHolder it gives the tour summary the tour's tasks.
 */
public class TourPlugin implements ServiceMarker, TourSource, MileageProvider, MileageDataSource, ItemListHolder {
    private static final String START = "start_mileage";
    private static final String START_TIME = "start_time";
    private static final String END = "end_mileage";
    private static final String END_TIME = "end_time";

    private final SharedPreferences preferences;

    public TourPlugin(Context context) {
        preferences = context.getSharedPreferences("mileage", Context.MODE_PRIVATE);
    }

    @Override
    public MileageProvider getStore() {
        return this;
    }

    @Override
    public MileageClient getMileageClient() {
        return new MileageClient(this);
    }

    @Override
    public MileageChecker getMileageChecker() {
        return new MileageChecker(this::export);
    }

    /** The stored readings; a new tour's record has none (-1). */
    @Override
    public Single<MileageRecord> fetchMileage() {
        return Single.create(new SingleFromCallable<>(() -> new MileageRecord()
                .setStartMileage(preferences.getInt(START, -1))
                .setStartTime(readTime(START_TIME))
                .setEndMileage(preferences.getInt(END, -1))
                .setEndTime(readTime(END_TIME))));
    }

    /** Saves the readings. */
    @Override
    public Single<Boolean> checkMileage(MileageRecord mileage) {
        return Single.create(new SingleFromCallable<>(() -> {
            SharedPreferences.Editor editor = preferences.edit()
                    .putInt(START, mileage.getStartMileage())
                    .putInt(END, mileage.getEndMileage());
            writeTime(editor, START_TIME, mileage.getStartTime());
            writeTime(editor, END_TIME, mileage.getEndTime());
            return editor.commit();
        }));
    }

    /** Clears the stored readings for the next tour. */
    @Override
    public Single<Boolean> isEnabled() {
        return Single.create(new SingleFromCallable<>(() -> preferences.edit().clear().commit()));
    }

    /** Exports the readings (the mileage checker's request). */
    Single<Boolean> export(MileageRecord mileage) {
        return Single.create(new SingleFromCallable<>(() -> {
            File file = TempFiles.createTempFile("MILEAGE", "TGM");
            TelegramWriter writer = new TelegramWriter(file);
            try {
                writer.writeFields(new String[]{"MILEAGE",
                        String.valueOf(mileage.getStartMileage()), String.valueOf(mileage.getStartTime()),
                        String.valueOf(mileage.getEndMileage()), String.valueOf(mileage.getEndTime())});
            } finally {
                writer.close();
            }
            Message3 message = new EncodedMessage();
            message.setBody(file.getPath());
            message.getHeaders().put("D", writer.getPrefix());
            message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("MILEAGE"));
            CommunicationManager.INSTANCE.getFileStore().save(message);
            return true;
        }));
    }

    /** The tour's tasks: the mileage at its start and end, both mandatory, each on the mileage screen. */
    @Override
    public ArrayList<ItemInfo3> getItems() {
        ArrayList<ItemInfo3> tasks = new ArrayList<>();
        tasks.add(mileageTask(TourPhase.TOUR_START, R.string.mileage_tourstart_title));
        tasks.add(mileageTask(TourPhase.TOUR_END, R.string.mileage_tourend_title));
        return tasks;
    }

    @Override
    public ArrayList<ItemInfo3> getSelectedItems() {
        return new ArrayList<>();
    }

    private static ItemInfo3 mileageTask(TourPhase phase, int title) {
        ItemInfo3 task = new ItemInfo3(phase.name(), MileageActivity.class.getName(), phase.ordinal(), title, title, true);
        task.getExtras().putString("MILEAGE", phase.name());
        return task;
    }

    private LocalDateTimeValue readTime(String key) {
        return preferences.contains(key) ? new LocalDateTimeValue(preferences.getLong(key, 0), DateTimeZone.UTC) : null;
    }

    private static void writeTime(SharedPreferences.Editor editor, String key, LocalDateTimeValue time) {
        if (time != null) {
            editor.putLong(key, time.localMillis);
        } else {
            editor.remove(key);
        }
    }
}
