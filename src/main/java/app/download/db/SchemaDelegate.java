package app.download.db;

import androidx.work.impl.WorkDatabase_Impl;

import com.video.mediacore.db.AppDatabase_Impl;
import com.zw.downloader.DownloadDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * One open delegate serves four databases, and kind picks which schema it handles. this.database
 * must be the matching implementation: 0 is DownloadDatabase_Impl, 1 is the mediacore
 * AppDatabase_Impl, 2 is WorkDatabase_Impl, and any other value is the webview AppDatabase_Impl. A
 * mismatch passes construction but throws ClassCastException later, in dropAllTables,
 * onPostMigrate or onOpen.
 */
public final class SchemaDelegate extends roomdb.RoomOpenDelegate {
   public final roomdb.DatabaseTransaction database;
   public final int kind;

   /**
    * Fixes kind 0, so this instance always handles the DownloadTask schema. Its first super
    * argument is 2.
    */
   public SchemaDelegate(DownloadDatabase_Impl impl) {
      super(2, 0);
      this.kind = 0;
      this.database = impl;
   }

   /**
    * The kind passed here must agree with the runtime type of database, as described on the class.
    * The first super argument is 1 whatever the kind.
    */
   public SchemaDelegate(roomdb.DatabaseTransaction database, int kind) {
      super(1, 0);
      this.kind = kind;
      this.database = database;
   }

   @Override
   public final void createAllTables(sqlite.SupportSQLiteDatabase db) {
      // Every branch uses IF NOT EXISTS, so running this on a database that already has the tables
      // leaves them and their rows untouched. Only missing tables and indices are added.
      switch (this.kind) {
         case 0:
            // id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may hand out the id of
            // a deleted highest row again.
            db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadTask` (`id` INTEGER NOT NULL, `webpage_url` TEXT, `file_path` TEXT, `file_length` INTEGER NOT NULL, `thumbnail` TEXT, `duration` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `ext` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadType` TEXT, `format_id` TEXT, `format` TEXT, `resolution` TEXT, `url` TEXT, `headers` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The fixed id 42 with INSERT OR REPLACE keeps room_master_table at a single row. A
            // second run overwrites the stored hash instead of adding a row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '091877cf303fd8db7119cc119d40cf82')");
            return;
         case 1:
            // storageLocationPath is the primary key, so video_media holds at most one row per
            // path. A second insert with the same path conflicts instead of adding a row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `video_media` (`title` TEXT NOT NULL, `size` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `sourceLink` TEXT NOT NULL, `storageLocationPath` TEXT NOT NULL, `videoFormat` TEXT NOT NULL, `videoType` TEXT NOT NULL, `coverImagePath` TEXT NOT NULL, `totalTime` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`storageLocationPath`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3134202e879cd2d005592329c7349f02')");
            return;
         case 2:
            // Dependency names WorkSpec in its foreign keys before WorkSpec is created below.
            // SQLite accepts this because a foreign key is checked when rows are written, not when
            // the table is created.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            // long_value may be NULL, but key may not.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
            return;
         default:
            // AUTOINCREMENT keeps ids from being reused after deletes. SQLite tracks the highest
            // id in sqlite_sequence for this.
            db.execSQL("CREATE TABLE IF NOT EXISTS `browse_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `book_marks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `isMark` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `webview_tabs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
            // ad_host is keyed on name alone, so each host name appears at most once.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ad_host` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a7edf3c9891efb924e9231fefc38632')");
            return;
      }
   }

   /**
    * This drops exactly the tables createAllTables makes for the same kind. SQLite drops their
    * indices with them, and room_master_table is left in place. IF EXISTS keeps a partly created
    * database from making a drop fail.
    */
   @Override
   public final void dropAllTables(sqlite.SupportSQLiteDatabase db) {
      roomdb.DatabaseTransaction database = this.database;
      switch (this.kind) {
         case 0:
            db.execSQL("DROP TABLE IF EXISTS `DownloadTask`");
            int downloadVersion = DownloadDatabase_Impl.version;
            List downloadCallbacks = ((DownloadDatabase_Impl)database).callbacks;
            if (downloadCallbacks != null) {
               Iterator downloadIterator = downloadCallbacks.iterator();

               // Each entry is only dereferenced, which throws NullPointerException for a null
               // entry. Nothing else is called on the callbacks here.
               while(downloadIterator.hasNext()) {
                  ((dbcallback.Callback)downloadIterator.next()).getClass();
               }
            }

            return;
         case 1:
            db.execSQL("DROP TABLE IF EXISTS `video_media`");
            List mediaCallbacks = ((AppDatabase_Impl)database).callbacks;
            if (mediaCallbacks != null) {
               Iterator mediaIterator = mediaCallbacks.iterator();

               while(mediaIterator.hasNext()) {
                  ((dbcallback.Callback)mediaIterator.next()).getClass();
               }
            }

            return;
         case 2:
            // If foreign keys are on for this connection, dropping WorkSpec first deletes its
            // rows. The CASCADE rules then clear matching rows in WorkTag, SystemIdInfo, WorkName
            // and WorkProgress before those tables are dropped in turn.
            db.execSQL("DROP TABLE IF EXISTS `Dependency`");
            db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
            db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
            db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
            db.execSQL("DROP TABLE IF EXISTS `WorkName`");
            db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
            db.execSQL("DROP TABLE IF EXISTS `Preference`");
            int workVersion = WorkDatabase_Impl.v;
            database = (WorkDatabase_Impl)database;
            if (database.callbacks != null) {
               int workCallbackCount = database.callbacks.size();

               for(int i = 0; i < workCallbackCount; ++i) {
                  ((dbcallback.Callback)database.callbacks.get(i)).getClass();
               }
            }

            return;
         default:
            db.execSQL("DROP TABLE IF EXISTS `browse_history`");
            db.execSQL("DROP TABLE IF EXISTS `book_marks`");
            db.execSQL("DROP TABLE IF EXISTS `webview_tabs`");
            db.execSQL("DROP TABLE IF EXISTS `ad_host`");
            List webviewCallbacks = ((com.video.webview.db.AppDatabase_Impl)database).callbacks;
            if (webviewCallbacks != null) {
               Iterator webviewIterator = webviewCallbacks.iterator();

               while(webviewIterator.hasNext()) {
                  ((dbcallback.Callback)webviewIterator.next()).getClass();
               }
            }

            return;
      }
   }

   @Override
   public final void onPostMigrate(sqlite.SupportSQLiteDatabase db) {
      // After a migration no SQL runs for any kind; only the callback list is walked.
      roomdb.DatabaseTransaction database = this.database;
      switch (this.kind) {
         case 0:
            int downloadVersion = DownloadDatabase_Impl.version;
            List downloadCallbacks = ((DownloadDatabase_Impl)database).callbacks;
            if (downloadCallbacks != null) {
               Iterator downloadIterator = downloadCallbacks.iterator();

               while(downloadIterator.hasNext()) {
                  ((dbcallback.Callback)downloadIterator.next()).getClass();
               }
            }

            return;
         case 1:
            List mediaCallbacks = ((AppDatabase_Impl)database).callbacks;
            if (mediaCallbacks != null) {
               Iterator mediaIterator = mediaCallbacks.iterator();

               while(mediaIterator.hasNext()) {
                  ((dbcallback.Callback)mediaIterator.next()).getClass();
               }
            }

            return;
         case 2:
            int workVersion = WorkDatabase_Impl.v;
            database = (WorkDatabase_Impl)database;
            if (database.callbacks != null) {
               int workCallbackCount = database.callbacks.size();

               for(int i = 0; i < workCallbackCount; ++i) {
                  ((dbcallback.Callback)database.callbacks.get(i)).getClass();
               }
            }

            return;
         default:
            List webviewCallbacks = ((com.video.webview.db.AppDatabase_Impl)database).callbacks;
            if (webviewCallbacks != null) {
               Iterator webviewIterator = webviewCallbacks.iterator();

               while(webviewIterator.hasNext()) {
                  ((dbcallback.Callback)webviewIterator.next()).getClass();
               }
            }

            return;
      }
   }

   @Override
   public final void onOpen(sqlite.SupportSQLiteDatabase db) {
      switch (this.kind) {
         case 0:
            DownloadDatabase_Impl downloadDatabase = (DownloadDatabase_Impl)this.database;
            int downloadVersion = DownloadDatabase_Impl.version;
            // The handle is stored on the database before its own onOpen runs, so code reached
            // from there already sees this connection.
            downloadDatabase.db = db;
            ((DownloadDatabase_Impl)this.database).onOpen(db);
            List downloadCallbacks = ((DownloadDatabase_Impl)this.database).callbacks;
            if (downloadCallbacks != null) {
               Iterator downloadIterator = downloadCallbacks.iterator();

               while(downloadIterator.hasNext()) {
                  dbcallback.Callback downloadCallback = (dbcallback.Callback)downloadIterator.next();
                  downloadCallback.getClass();
                  // The static Callback.onOpen(db) runs once per list entry. Before that,
                  // getClass() on the entry throws NullPointerException if the list holds a null.
                  // A null list skips the loop entirely.
                  dbcallback.Callback.onOpen(db);
               }
            }

            return;
         case 1:
            ((AppDatabase_Impl)this.database).db = db;
            ((AppDatabase_Impl)this.database).onOpen(db);
            List mediaCallbacks = ((AppDatabase_Impl)this.database).callbacks;
            if (mediaCallbacks != null) {
               Iterator mediaIterator = mediaCallbacks.iterator();

               while(mediaIterator.hasNext()) {
                  dbcallback.Callback mediaCallback = (dbcallback.Callback)mediaIterator.next();
                  mediaCallback.getClass();
                  dbcallback.Callback.onOpen(db);
               }
            }

            return;
         case 2:
            WorkDatabase_Impl workDatabase = (WorkDatabase_Impl)this.database;
            int workVersion = WorkDatabase_Impl.v;
            workDatabase.db = db;
            db.execSQL("PRAGMA foreign_keys = ON");
            ((WorkDatabase_Impl)this.database).onOpen(db);
            if (((WorkDatabase_Impl)this.database).callbacks != null) {
               int workCallbackCount = ((WorkDatabase_Impl)this.database).callbacks.size();

               for(int i = 0; i < workCallbackCount; ++i) {
                  dbcallback.Callback workCallback = (dbcallback.Callback)((WorkDatabase_Impl)this.database).callbacks.get(i);
                  workCallback.getClass();
                  dbcallback.Callback.onOpen(db);
               }
            }

            return;
         default:
            ((com.video.webview.db.AppDatabase_Impl)this.database).db = db;
            ((com.video.webview.db.AppDatabase_Impl)this.database).onOpen(db);
            List webviewCallbacks = ((com.video.webview.db.AppDatabase_Impl)this.database).callbacks;
            if (webviewCallbacks != null) {
               Iterator webviewIterator = webviewCallbacks.iterator();

               while(webviewIterator.hasNext()) {
                  dbcallback.Callback webviewCallback = (dbcallback.Callback)webviewIterator.next();
                  webviewCallback.getClass();
                  dbcallback.Callback.onOpen(db);
               }
            }

            return;
      }
   }

   @Override
   public final void onPreMigrate(sqlite.SupportSQLiteDatabase db) {
      switch (this.kind) {
         case 0:
            com.bumptech.glide.e_2.m(db);
            return;
         case 1:
            com.bumptech.glide.e_2.m(db);
            return;
         case 2:
            com.bumptech.glide.e_2.m(db);
            return;
         default:
            com.bumptech.glide.e_2.m(db);
      }
   }

   @Override
   public final validation.ValidationResult onValidateSchema(sqlite.SupportSQLiteDatabase db) {
      validation.ValidationResult result;
      switch (this.kind) {
         case 0:
            // This expected DownloadTask shape must agree with the CREATE statement in
            // createAllTables, column for column. It has 21 columns (the map capacity), no foreign
            // keys and no indices. Changing one without the other makes validation fail on the
            // next open.
            HashMap downloadColumns = new HashMap(21);
            // The first ColumnInfo argument mirrors the column's place in the PRIMARY KEY: 0 for a
            // non-key column, 1 for a single key such as id, and 1 and 2 for the two-column keys
            // of Dependency, WorkTag and WorkName. The fourth argument mirrors NOT NULL, for
            // example true for file_length and false for webpage_url.
            downloadColumns.put("id", new schema.ColumnInfo(1, "id", "INTEGER", true, 1, null));
            downloadColumns.put("webpage_url", new schema.ColumnInfo(0, "webpage_url", "TEXT", false, 1, null));
            downloadColumns.put("file_path", new schema.ColumnInfo(0, "file_path", "TEXT", false, 1, null));
            downloadColumns.put("file_length", new schema.ColumnInfo(0, "file_length", "INTEGER", true, 1, null));
            downloadColumns.put("thumbnail", new schema.ColumnInfo(0, "thumbnail", "TEXT", false, 1, null));
            downloadColumns.put("duration", new schema.ColumnInfo(0, "duration", "INTEGER", true, 1, null));
            downloadColumns.put("title", new schema.ColumnInfo(0, "title", "TEXT", false, 1, null));
            downloadColumns.put("description", new schema.ColumnInfo(0, "description", "TEXT", false, 1, null));
            downloadColumns.put("ext", new schema.ColumnInfo(0, "ext", "TEXT", false, 1, null));
            downloadColumns.put("width", new schema.ColumnInfo(0, "width", "INTEGER", true, 1, null));
            downloadColumns.put("height", new schema.ColumnInfo(0, "height", "INTEGER", true, 1, null));
            downloadColumns.put("progress", new schema.ColumnInfo(0, "progress", "REAL", true, 1, null));
            downloadColumns.put("status", new schema.ColumnInfo(0, "status", "INTEGER", true, 1, null));
            downloadColumns.put("createTime", new schema.ColumnInfo(0, "createTime", "INTEGER", true, 1, null));
            downloadColumns.put("updateTime", new schema.ColumnInfo(0, "updateTime", "INTEGER", true, 1, null));
            downloadColumns.put("downloadType", new schema.ColumnInfo(0, "downloadType", "TEXT", false, 1, null));
            downloadColumns.put("format_id", new schema.ColumnInfo(0, "format_id", "TEXT", false, 1, null));
            downloadColumns.put("format", new schema.ColumnInfo(0, "format", "TEXT", false, 1, null));
            downloadColumns.put("resolution", new schema.ColumnInfo(0, "resolution", "TEXT", false, 1, null));
            downloadColumns.put("url", new schema.ColumnInfo(0, "url", "TEXT", false, 1, null));
            downloadColumns.put("headers", new schema.ColumnInfo(0, "headers", "TEXT", false, 1, null));
            HashSet downloadForeignKeys = new HashSet(0);
            HashSet downloadIndices = new HashSet(0);
            schema.TableInfo downloadExpected = new schema.TableInfo("DownloadTask", downloadColumns, downloadForeignKeys, downloadIndices);
            schema.TableInfo downloadFound = schema.TableInfo.read(db, "DownloadTask");
            // The comparison uses what TableInfo.read finds in the database file. On a mismatch
            // the result carries the table name, the entity class and both shapes for the error
            // message.
            if (!downloadExpected.equals(downloadFound)) {
               result = new validation.ValidationResult(false, "DownloadTask(com.zw.downloader.DownloadTask).\n Expected:\n" + downloadExpected + "\n Found:\n" + downloadFound);
               return result;
            }

            result = new validation.ValidationResult(true, null);
            return result;
         case 1:
            HashMap mediaColumns = new HashMap(12);
            mediaColumns.put("title", new schema.ColumnInfo(0, "title", "TEXT", true, 1, null));
            mediaColumns.put("size", new schema.ColumnInfo(0, "size", "INTEGER", true, 1, null));
            mediaColumns.put("playTime", new schema.ColumnInfo(0, "playTime", "INTEGER", true, 1, null));
            mediaColumns.put("isPrivate", new schema.ColumnInfo(0, "isPrivate", "INTEGER", true, 1, null));
            mediaColumns.put("sourceLink", new schema.ColumnInfo(0, "sourceLink", "TEXT", true, 1, null));
            mediaColumns.put("storageLocationPath", new schema.ColumnInfo(1, "storageLocationPath", "TEXT", true, 1, null));
            mediaColumns.put("videoFormat", new schema.ColumnInfo(0, "videoFormat", "TEXT", true, 1, null));
            mediaColumns.put("videoType", new schema.ColumnInfo(0, "videoType", "TEXT", true, 1, null));
            mediaColumns.put("coverImagePath", new schema.ColumnInfo(0, "coverImagePath", "TEXT", true, 1, null));
            mediaColumns.put("totalTime", new schema.ColumnInfo(0, "totalTime", "INTEGER", true, 1, null));
            mediaColumns.put("isDelete", new schema.ColumnInfo(0, "isDelete", "INTEGER", true, 1, null));
            mediaColumns.put("createTime", new schema.ColumnInfo(0, "createTime", "INTEGER", true, 1, null));
            HashSet mediaForeignKeys = new HashSet(0);
            HashSet mediaIndices = new HashSet(0);
            schema.TableInfo mediaExpected = new schema.TableInfo("video_media", mediaColumns, mediaForeignKeys, mediaIndices);
            schema.TableInfo mediaFound = schema.TableInfo.read(db, "video_media");
            if (!mediaExpected.equals(mediaFound)) {
               result = new validation.ValidationResult(false, "video_media(com.video.mediacore.db.model.MediaEntity).\n Expected:\n" + mediaExpected + "\n Found:\n" + mediaFound);
               return result;
            }

            result = new validation.ValidationResult(true, null);
            return result;
         case 2:
            // The work tables are checked one at a time in creation order, and the first mismatch
            // returns at once. The message names only that table, and the tables after it are
            // never read.
            HashMap dependencyColumns = new HashMap(2);
            dependencyColumns.put("work_spec_id", new schema.ColumnInfo(1, "work_spec_id", "TEXT", true, 1, null));
            dependencyColumns.put("prerequisite_id", new schema.ColumnInfo(2, "prerequisite_id", "TEXT", true, 1, null));
            HashSet dependencyForeignKeys = new HashSet(2);
            dependencyForeignKeys.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
            dependencyForeignKeys.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
            HashSet dependencyIndices = new HashSet(2);
            // Index names are part of the expected shape. Renaming an index in createAllTables
            // alone makes validation fail.
            dependencyIndices.add(new schema.Index("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
            dependencyIndices.add(new schema.Index("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
            schema.TableInfo dependencyExpected = new schema.TableInfo("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
            schema.TableInfo dependencyFound = schema.TableInfo.read(db, "Dependency");
            if (!dependencyExpected.equals(dependencyFound)) {
               result = new validation.ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyExpected + "\n Found:\n" + dependencyFound);
               return result;
            } else {
               HashMap workSpecColumns = new HashMap(25);
               workSpecColumns.put("id", new schema.ColumnInfo(1, "id", "TEXT", true, 1, null));
               workSpecColumns.put("state", new schema.ColumnInfo(0, "state", "INTEGER", true, 1, null));
               workSpecColumns.put("worker_class_name", new schema.ColumnInfo(0, "worker_class_name", "TEXT", true, 1, null));
               workSpecColumns.put("input_merger_class_name", new schema.ColumnInfo(0, "input_merger_class_name", "TEXT", false, 1, null));
               workSpecColumns.put("input", new schema.ColumnInfo(0, "input", "BLOB", true, 1, null));
               workSpecColumns.put("output", new schema.ColumnInfo(0, "output", "BLOB", true, 1, null));
               workSpecColumns.put("initial_delay", new schema.ColumnInfo(0, "initial_delay", "INTEGER", true, 1, null));
               workSpecColumns.put("interval_duration", new schema.ColumnInfo(0, "interval_duration", "INTEGER", true, 1, null));
               workSpecColumns.put("flex_duration", new schema.ColumnInfo(0, "flex_duration", "INTEGER", true, 1, null));
               workSpecColumns.put("run_attempt_count", new schema.ColumnInfo(0, "run_attempt_count", "INTEGER", true, 1, null));
               workSpecColumns.put("backoff_policy", new schema.ColumnInfo(0, "backoff_policy", "INTEGER", true, 1, null));
               workSpecColumns.put("backoff_delay_duration", new schema.ColumnInfo(0, "backoff_delay_duration", "INTEGER", true, 1, null));
               workSpecColumns.put("period_start_time", new schema.ColumnInfo(0, "period_start_time", "INTEGER", true, 1, null));
               workSpecColumns.put("minimum_retention_duration", new schema.ColumnInfo(0, "minimum_retention_duration", "INTEGER", true, 1, null));
               workSpecColumns.put("schedule_requested_at", new schema.ColumnInfo(0, "schedule_requested_at", "INTEGER", true, 1, null));
               workSpecColumns.put("run_in_foreground", new schema.ColumnInfo(0, "run_in_foreground", "INTEGER", true, 1, null));
               workSpecColumns.put("out_of_quota_policy", new schema.ColumnInfo(0, "out_of_quota_policy", "INTEGER", true, 1, null));
               workSpecColumns.put("required_network_type", new schema.ColumnInfo(0, "required_network_type", "INTEGER", false, 1, null));
               workSpecColumns.put("requires_charging", new schema.ColumnInfo(0, "requires_charging", "INTEGER", true, 1, null));
               workSpecColumns.put("requires_device_idle", new schema.ColumnInfo(0, "requires_device_idle", "INTEGER", true, 1, null));
               workSpecColumns.put("requires_battery_not_low", new schema.ColumnInfo(0, "requires_battery_not_low", "INTEGER", true, 1, null));
               workSpecColumns.put("requires_storage_not_low", new schema.ColumnInfo(0, "requires_storage_not_low", "INTEGER", true, 1, null));
               workSpecColumns.put("trigger_content_update_delay", new schema.ColumnInfo(0, "trigger_content_update_delay", "INTEGER", true, 1, null));
               workSpecColumns.put("trigger_max_content_delay", new schema.ColumnInfo(0, "trigger_max_content_delay", "INTEGER", true, 1, null));
               workSpecColumns.put("content_uri_triggers", new schema.ColumnInfo(0, "content_uri_triggers", "BLOB", false, 1, null));
               HashSet workSpecForeignKeys = new HashSet(0);
               HashSet workSpecIndices = new HashSet(2);
               workSpecIndices.add(new schema.Index("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
               workSpecIndices.add(new schema.Index("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
               schema.TableInfo workSpecExpected = new schema.TableInfo("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
               schema.TableInfo workSpecFound = schema.TableInfo.read(db, "WorkSpec");
               if (!workSpecExpected.equals(workSpecFound)) {
                  result = new validation.ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecExpected + "\n Found:\n" + workSpecFound);
                  return result;
               } else {
                  HashMap workTagColumns = new HashMap(2);
                  workTagColumns.put("tag", new schema.ColumnInfo(1, "tag", "TEXT", true, 1, null));
                  workTagColumns.put("work_spec_id", new schema.ColumnInfo(2, "work_spec_id", "TEXT", true, 1, null));
                  HashSet workTagForeignKeys = new HashSet(1);
                  workTagForeignKeys.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                  HashSet workTagIndices = new HashSet(1);
                  workTagIndices.add(new schema.Index("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                  schema.TableInfo workTagExpected = new schema.TableInfo("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
                  schema.TableInfo workTagFound = schema.TableInfo.read(db, "WorkTag");
                  if (!workTagExpected.equals(workTagFound)) {
                     result = new validation.ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagExpected + "\n Found:\n" + workTagFound);
                     return result;
                  } else {
                     HashMap systemIdColumns = new HashMap(2);
                     systemIdColumns.put("work_spec_id", new schema.ColumnInfo(1, "work_spec_id", "TEXT", true, 1, null));
                     systemIdColumns.put("system_id", new schema.ColumnInfo(0, "system_id", "INTEGER", true, 1, null));
                     HashSet systemIdForeignKeys = new HashSet(1);
                     systemIdForeignKeys.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                     HashSet systemIdIndices = new HashSet(0);
                     schema.TableInfo systemIdExpected = new schema.TableInfo("SystemIdInfo", systemIdColumns, systemIdForeignKeys, systemIdIndices);
                     schema.TableInfo systemIdFound = schema.TableInfo.read(db, "SystemIdInfo");
                     if (!systemIdExpected.equals(systemIdFound)) {
                        result = new validation.ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdExpected + "\n Found:\n" + systemIdFound);
                        return result;
                     } else {
                        HashMap workNameColumns = new HashMap(2);
                        workNameColumns.put("name", new schema.ColumnInfo(1, "name", "TEXT", true, 1, null));
                        workNameColumns.put("work_spec_id", new schema.ColumnInfo(2, "work_spec_id", "TEXT", true, 1, null));
                        HashSet workNameForeignKeys = new HashSet(1);
                        workNameForeignKeys.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                        HashSet workNameIndices = new HashSet(1);
                        workNameIndices.add(new schema.Index("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                        schema.TableInfo workNameExpected = new schema.TableInfo("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
                        schema.TableInfo workNameFound = schema.TableInfo.read(db, "WorkName");
                        if (!workNameExpected.equals(workNameFound)) {
                           result = new validation.ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameExpected + "\n Found:\n" + workNameFound);
                           return result;
                        } else {
                           HashMap progressColumns = new HashMap(2);
                           progressColumns.put("work_spec_id", new schema.ColumnInfo(1, "work_spec_id", "TEXT", true, 1, null));
                           progressColumns.put("progress", new schema.ColumnInfo(0, "progress", "BLOB", true, 1, null));
                           HashSet progressForeignKeys = new HashSet(1);
                           progressForeignKeys.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                           HashSet progressIndices = new HashSet(0);
                           schema.TableInfo progressExpected = new schema.TableInfo("WorkProgress", progressColumns, progressForeignKeys, progressIndices);
                           schema.TableInfo progressFound = schema.TableInfo.read(db, "WorkProgress");
                           if (!progressExpected.equals(progressFound)) {
                              result = new validation.ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + progressExpected + "\n Found:\n" + progressFound);
                              return result;
                           } else {
                              HashMap preferenceColumns = new HashMap(2);
                              preferenceColumns.put("key", new schema.ColumnInfo(1, "key", "TEXT", true, 1, null));
                              preferenceColumns.put("long_value", new schema.ColumnInfo(0, "long_value", "INTEGER", false, 1, null));
                              HashSet preferenceForeignKeys = new HashSet(0);
                              HashSet preferenceIndices = new HashSet(0);
                              schema.TableInfo preferenceExpected = new schema.TableInfo("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
                              schema.TableInfo preferenceFound = schema.TableInfo.read(db, "Preference");
                              if (!preferenceExpected.equals(preferenceFound)) {
                                 result = new validation.ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceExpected + "\n Found:\n" + preferenceFound);
                                 return result;
                              } else {
                                 result = new validation.ValidationResult(true, null);
                                 return result;
                              }
                           }
                        }
                     }
                  }
               }
            }
         default:
            // The webview tables are checked in the order browse_history, book_marks,
            // webview_tabs, ad_host, and the check stops at the first mismatch.
            HashMap historyColumns = new HashMap(4);
            historyColumns.put("id", new schema.ColumnInfo(1, "id", "INTEGER", true, 1, null));
            historyColumns.put("url", new schema.ColumnInfo(0, "url", "TEXT", true, 1, null));
            historyColumns.put("title", new schema.ColumnInfo(0, "title", "TEXT", true, 1, null));
            historyColumns.put("createTime", new schema.ColumnInfo(0, "createTime", "INTEGER", true, 1, null));
            HashSet historyForeignKeys = new HashSet(0);
            HashSet historyIndices = new HashSet(0);
            schema.TableInfo historyExpected = new schema.TableInfo("browse_history", historyColumns, historyForeignKeys, historyIndices);
            schema.TableInfo historyFound = schema.TableInfo.read(db, "browse_history");
            if (!historyExpected.equals(historyFound)) {
               result = new validation.ValidationResult(false, "browse_history(com.video.webview.db.model.HistoryEntity).\n Expected:\n" + historyExpected + "\n Found:\n" + historyFound);
               return result;
            } else {
               HashMap bookMarkColumns = new HashMap(6);
               bookMarkColumns.put("id", new schema.ColumnInfo(1, "id", "INTEGER", true, 1, null));
               bookMarkColumns.put("url", new schema.ColumnInfo(0, "url", "TEXT", true, 1, null));
               bookMarkColumns.put("title", new schema.ColumnInfo(0, "title", "TEXT", true, 1, null));
               bookMarkColumns.put("isMark", new schema.ColumnInfo(0, "isMark", "INTEGER", true, 1, null));
               bookMarkColumns.put("updateTime", new schema.ColumnInfo(0, "updateTime", "INTEGER", true, 1, null));
               bookMarkColumns.put("createTime", new schema.ColumnInfo(0, "createTime", "INTEGER", true, 1, null));
               HashSet bookMarkForeignKeys = new HashSet(0);
               HashSet bookMarkIndices = new HashSet(0);
               schema.TableInfo bookMarkExpected = new schema.TableInfo("book_marks", bookMarkColumns, bookMarkForeignKeys, bookMarkIndices);
               schema.TableInfo bookMarkFound = schema.TableInfo.read(db, "book_marks");
               if (!bookMarkExpected.equals(bookMarkFound)) {
                  result = new validation.ValidationResult(false, "book_marks(com.video.webview.db.model.BookMarkEntity).\n Expected:\n" + bookMarkExpected + "\n Found:\n" + bookMarkFound);
                  return result;
               } else {
                  HashMap tabColumns = new HashMap(5);
                  tabColumns.put("id", new schema.ColumnInfo(1, "id", "INTEGER", true, 1, null));
                  tabColumns.put("url", new schema.ColumnInfo(0, "url", "TEXT", true, 1, null));
                  tabColumns.put("title", new schema.ColumnInfo(0, "title", "TEXT", true, 1, null));
                  tabColumns.put("updateTime", new schema.ColumnInfo(0, "updateTime", "INTEGER", true, 1, null));
                  tabColumns.put("createTime", new schema.ColumnInfo(0, "createTime", "INTEGER", true, 1, null));
                  HashSet tabForeignKeys = new HashSet(0);
                  HashSet tabIndices = new HashSet(0);
                  schema.TableInfo tabExpected = new schema.TableInfo("webview_tabs", tabColumns, tabForeignKeys, tabIndices);
                  schema.TableInfo tabFound = schema.TableInfo.read(db, "webview_tabs");
                  if (!tabExpected.equals(tabFound)) {
                     result = new validation.ValidationResult(false, "webview_tabs(com.video.webview.db.model.WebviewTableEntity).\n Expected:\n" + tabExpected + "\n Found:\n" + tabFound);
                     return result;
                  } else {
                     HashMap adHostColumns = new HashMap(1);
                     adHostColumns.put("name", new schema.ColumnInfo(1, "name", "TEXT", true, 1, null));
                     HashSet adHostForeignKeys = new HashSet(0);
                     HashSet adHostIndices = new HashSet(0);
                     schema.TableInfo adHostExpected = new schema.TableInfo("ad_host", adHostColumns, adHostForeignKeys, adHostIndices);
                     schema.TableInfo adHostFound = schema.TableInfo.read(db, "ad_host");
                     if (!adHostExpected.equals(adHostFound)) {
                        result = new validation.ValidationResult(false, "ad_host(com.video.webview.db.model.AdHostEntity).\n Expected:\n" + adHostExpected + "\n Found:\n" + adHostFound);
                        return result;
                     } else {
                        result = new validation.ValidationResult(true, null);
                        return result;
                     }
                  }
               }
            }
      }
   }

   /**
    * Fixes kind 2, so this instance always handles the work tables. Its first super argument is
    * 12, against 2 and 1 in the other constructors.
    */
   public SchemaDelegate(WorkDatabase_Impl impl) {
      super(12, 0);
      this.kind = 2;
      this.database = impl;
   }
}
