/*
 * Singleton that finds training files, reads their metadata and schedules their import. initialize
 * must run first, because every method that touches assets or resources uses the stored Context.
 * Default files come from app assets under trainingmode/trainingdata, with one subfolder per
 * language, and are cached once listed. Custom files are .tgm files at the top level of external
 * storage and are rescanned on every request. Each file's .properties file with the same base name
 * supplies its metadata, the selection saved in TrainingPrefs decides which file loadSelectedFile
 * returns, and imports run on one background scheduler thread.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum TrainingManager {

  INSTANCE;

  private static final Logger log = LoggerFactory.getLogger(TrainingManager.class.getSimpleName());
  /**
   * A single thread shared by all scheduled imports, so two imports never run at the same time.
   */
  private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

  private Context context;
  /**
   * Keyed by "default" or "custom"; the custom list is replaced on every scan, while the default
   * list is kept once it has been created.
   */
  private final HashMap<String, List<ItemInfo2>> filesByType = new HashMap<>();
  /**
   * Holds the default files marked isDefault, keyed by language folder name; a later verified file
   * in the same folder replaces an earlier one.
   */
  private final HashMap<String, ItemInfo2> defaultFilesByLocale = new HashMap<>();

  public final void initialize(Context context) {
    log.info("Start initialize Training.");

    // The first non-null context is kept, and later calls only log a warning.
    if (this.context != null) {
      log.warn("Training already initialized!");
      return;
    }

    this.context = context;
  }

  public final void scheduleImport(ItemInfo2 file, long delay) {
    // The delay is in milliseconds, and the task captures the current context, which is null if
    // initialize has not run. The returned future is not kept, so the task's Boolean result and
    // any exception it throws do not reach the caller.
    scheduler.schedule(new TrainingImportTask(context, file), delay, TimeUnit.MILLISECONDS);
  }

  private String trainingDataDir() {
    return "trainingmode" + "/" + "trainingdata";
  }

  public final List<ItemInfo2> getTrainingFiles(String type) {
    // Only "custom" and "default" trigger loading; any other type returns whatever is cached under
    // it, usually null. A null type throws NullPointerException from the string switch.
    switch (type) {
      case "custom":
        loadCustomTraining();
        break;
      case "default":
        loadDefaultTraining();
        break;
    }

    return filesByType.get(type);
  }

  public final ItemInfo2 loadSelectedFile() {
    // Runs first so that, when nothing has been chosen yet, the default file for the device
    // language is written to prefs before they are read.
    restoreSelection();
    String title = TrainingPrefs.getTrainingFile();

    if (TextUtils.isEmpty(title)) {
      return null;
    }

    String path = TrainingPrefs.getTrainingPath();
    boolean isCustom = TrainingPrefs.isCustomTraining();
    ItemInfo2 item = new ItemInfo2().setTitle(title).setName(path).setSelected(isCustom);

    // Example: path trainingmode/trainingdata/en and title demo.tgm give
    // trainingmode/trainingdata/en/demo.properties. If reading fails, the item is still returned,
    // without metadata.
    String file = (item.getName() + "/" + stripExtension(item.getTitle())) + ".properties";

    if (isCustom) {
      // Custom items are read from the file system and default items from assets; readProperties
      // closes either stream.
      File customFile = new File(file);

      try {
        FileInputStream stream = new FileInputStream(customFile);
        readProperties(stream, item);
      } catch (IOException e) {
        log.error("Could not read properties file for {}.", item.getTitle());
      }
    } else {
      try {
        AssetManager manager = context.getAssets();
        InputStream stream = manager.open(file);
        readProperties(stream, item);
      } catch (IOException e) {
        log.error("Could not read properties file for {}.", title);
      }
    }

    return item;
  }

  private ItemInfo2 findLocaleFile() {
    // The key is the language code from the current locale, for example en for en_US, so an asset
    // folder must be named exactly that to be found.
    return defaultFilesByLocale.get(currentLocale().getLanguage());
  }

  private Locale currentLocale() {
    return context.getResources().getConfiguration().locale;
  }

  /**
   * Loads both lists so that findLocaleFile has data. When no selection is saved, it writes the
   * locale's default file into the four prefs with a single apply, or clears the training file
   * when that language has none.
   */
  private synchronized void restoreSelection() {
    loadDefaultTraining();
    loadCustomTraining();

    if (TextUtils.isEmpty(TrainingPrefs.getSelectedTrainingFile())) {
      ItemInfo2 item = findLocaleFile();

      if (item != null) {
        SharedPreferences.Editor editor = TrainingPrefs.edit2();
        // isSelected is false for default items and true for custom ones in this class, so it
        // serves as the is-custom flag.
        editor.putBoolean("pref_training_is_custom", item.isSelected());
        editor.putString("pref_training_path", item.getName());
        editor.putString("pref_training_file", item.getTitle());
        editor.putString("pref_training_selected_file", item.getFullName());
        editor.apply();
      } else {
        TrainingPrefs.setTrainingFile(null);
      }
    }
  }

  private void loadDefaultTraining() {
    // The "default" entry is created only after the first asset listing succeeds. A failure there
    // leaves it absent, so a later call retries; a failure partway through leaves a partial list
    // that is then treated as loaded.
    if (filesByType.get("default") != null) {
      log.debug("Standard training files already loaded.");
      return;
    }

    log.info("Start loading standard training files.");

    try {
      String trainingDataDir = trainingDataDir();
      log.info("Start loading tgm files from {}", trainingDataDir);
      String[] languages = context.getAssets().list(trainingDataDir);
      filesByType.put("default", new ArrayList<>());

      // Each entry under the training directory is treated as a language folder whose name is the
      // key used by findLocaleFile.
      for (String lang : languages) {
        String file = (trainingDataDir + "/") + lang;

        for (String fileName : context.getAssets().list(file)) {
          if (!fileName.endsWith(".tgm")) {
            continue;
          }

          ItemInfo2 item = new ItemInfo2().setTitle(fileName).setName(file).setSelected(false);
          String propsFile = (file + "/" + stripExtension(fileName)) + ".properties";

          log.debug("Try to find properties file {} for {}.", propsFile, fileName);

          try {
            InputStream is = context.getAssets().open(propsFile);
            readProperties(is, item);

            // Reached only when the properties were read, so an item without a properties file is
            // never registered as a locale default.
            if (item.getSource().isVerified()) {
              defaultFilesByLocale.put(lang, item);
            }
          } catch (IOException e) {
            log.warn("Could not read properties file for {}.", fileName);
          }

          // The item is listed even when its properties file is missing or unreadable.
          filesByType.get("default").add(item);
        }
      }
    } catch (IOException e) {
      log.error("Failed to load training data!", e);
    }
  }

  private void loadCustomTraining() {
    log.info("Start loading custom training files.");
    // The custom list is replaced on every call, so files removed from storage disappear from it.
    filesByType.put("custom", new ArrayList<>());

    File storageDir = Environment.getExternalStorageDirectory();
    log.info("Start loading tgm files from {}", storageDir);
    // Only the top level of external storage is scanned. listFiles returns null when the directory
    // cannot be read, which leaves the custom list empty.
    File[] files = storageDir.listFiles(new TgmFileFilter(this));

    if (files != null) {
      for (File file : files) {
        ItemInfo2 item = new ItemInfo2().setTitle(file.getName()).setName(file.getParent()).setSelected(true);
        File propsFile = new File((file.getParent() + "/") + stripExtension(file.getName()) + ".properties");

        log.debug("Try to find properties file {} for {}.", propsFile, file);

        try {
          InputStream is = new FileInputStream(propsFile);
          readProperties(is, item);
        } catch (IOException e) {
          log.warn("Could not find properties file for {}.", file.getName());
        }

        filesByType.get("custom").add(item);
      }
    }
  }

  /**
   * isDefault is true only for "true" in any case. A missing key gives false. The stream is closed
   * once loading ends, whether or not it succeeds.
   */
  private void readProperties(InputStream is, ItemInfo2 item) throws IOException {
    Properties props = new Properties();
    try {
      props.load(is);
    } finally {
      is.close();
    }

    // Each key that is missing from the file gives null for its setter.
    UserProfile2 source = new UserProfile2()
        .setEmail(props.getProperty("title"))
        .setPhone(props.getProperty("numberOfContainer"))
        .setTitle(props.getProperty("numberOfStops"))
        .setFirstName(props.getProperty("numberOfOrders"))
        .setLastName(props.getProperty("numberOfPackages"))
        .setVerified(Boolean.valueOf(props.getProperty("isDefault")).booleanValue());

    item.setSource(source);
  }

  /**
   * Removes the last extension from the final name component. Examples: a/b/demo.tgm becomes
   * a/b/demo and archive.tar.gz becomes archive.tar, while .hidden, a name without a dot, or an
   * existing directory is returned unchanged.
   */
  private String stripExtension(String path) {
    File file1 = new File(path);
    if (file1.isDirectory()) {
      return path;
    }
    String name = file1.getName();
    int dot = name.lastIndexOf('.');

    if (dot <= 0) {
      return path;
    }

    File file2 = new File(file1.getParent(), name.substring(0, dot));
    return file2.getPath();
  }

  static class TrainingImportTask implements Callable {

    private final Context context;
    private final ItemInfo2 file;

    @Override
    public Object call() throws IOException {
      return importFile();
    }

    public TrainingImportTask(Context context, ItemInfo2 file) {
      this.context = context;
      this.file = file;
    }

    /**
     * Opens the file from the file system for custom items or from assets otherwise, then passes
     * it to the receiver with the tag TGM. It returns false when the receiver reports 4 or when
     * opening or reading throws IOException, and true otherwise. The reader uses the platform
     * default charset, and an IOException from closing the stream is thrown to the caller.
     */
    public Boolean importFile() throws IOException {
      TrainingManager.log.info("Start importing file {}.", file.getFullName());
      InputStream stream = null;

      try {
        if (file.isSelected()) {
          stream = new FileInputStream(file.getFullName());
        } else {
          stream = context.getAssets().open(file.getFullName());
        }

        TelegramReceiver receiver = TelegramReceiver.INSTANCE;
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        int result = receiver.receive(reader, "TGM");

        if (result == 4) {
          return false;
        }
      } catch (IOException e) {
        TrainingManager.log.error("Failed to import training data!", e);
        return false;
      } finally {
        if (stream != null) {
          stream.close();
        }
      }

      return true;
    }
  }
}
