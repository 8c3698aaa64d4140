/*
 * Creates, drops, opens and checks the SQLite schemas of four Room databases through a single
 * RoomOpenHelper.Delegate, and the kind field picks which schema each call handles. Room's open
 * helper drives the calls: createAllTables then onCreate for a new file, dropAllTables then
 * createAllTables for a destructive upgrade, onPreMigrate, onValidateSchema and onPostMigrate
 * around a migration, and onOpen when the file is opened. Each method except the empty onCreate
 * switches on kind with the same three numbered cases and a default. So a table added to one
 * branch of createAllTables needs a matching drop in dropAllTables and a matching TableInfo in
 * onValidateSchema. Outside kind 2, dropAllTables, onPostMigrate and onOpen reach the database
 * field to walk its callback list, and onOpen also hands it the opened handle.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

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
 * AppDatabase_Impl, 2 is WorkManager's WorkDatabase, and any other value is the webview
 * AppDatabase_Impl. A mismatch passes construction but throws ClassCastException later, in
 * dropAllTables, onPostMigrate or onOpen. Kind 2 belongs to WorkManager (a library that is not a
 * dependency here): its lines that need WorkDatabase_Impl are left out.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
   /**
    * Set once by a constructor and read only by dropAllTables, onPostMigrate and onOpen, which
    * cast it to the class the kind implies. createAllTables, onPreMigrate and onValidateSchema
    * work only on their db argument and never touch it.
    */
   public final RoomDatabase database;
   /**
    * Selects the branch in each switch. 0, 1 and 2 have their own cases, and any other int,
    * negative ones included, falls to default. The one-argument constructor fixes it at 0, and the
    * two-argument one stores whatever it is given without a range check.
    */
   public final int kind;

   /**
    * Binds the download schema: kind is fixed at 0 and the schema version passed up to Room is 2.
    */
   public SchemaDelegate(DownloadDatabase_Impl impl) {
      // Room's Delegate keeps this number as the schema version, so the download database is at
      // version 2 while every schema built through the other constructor reports 1.
      super(2);
      this.kind = 0;
      this.database = impl;
   }

   /**
    * Used for kinds 1, 2 and default, and it passes version 1 whatever kind is. Given kind 0, it
    * serves the download schema under version 1 instead of the 2 that the other constructor gives.
    */
   public SchemaDelegate(RoomDatabase database, int kind) {
      super(1);
      this.kind = kind;
      this.database = database;
   }

   /**
    * Runs the CREATE statements for the chosen schema, then stores its identity hash in
    * room_master_table. Each CREATE uses IF NOT EXISTS, so a table that already exists is left
    * exactly as it is, with no column added or altered. A changed definition therefore reaches an
    * existing file only through dropAllTables or a migration. Each branch returns right after its
    * hash row, so no branch falls through into the next.
    */
   @Override
   public final void createAllTables(SupportSQLiteDatabase db) {
      // Example: kind 1 creates only video_media, while kind 3 or kind -1 lands on default and
      // creates the four browser tables.
      switch (this.kind) {
         case 0:
            // id is INTEGER NOT NULL with a separate PRIMARY KEY(id) clause, and the TEXT columns
            // carry no NOT NULL, so they accept null. onValidateSchema mirrors both facts column
            // by column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadTask` (`id` INTEGER NOT NULL, `webpage_url` TEXT, `file_path` TEXT, `file_length` INTEGER NOT NULL, `thumbnail` TEXT, `duration` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `ext` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadType` TEXT, `format_id` TEXT, `format` TEXT, `resolution` TEXT, `url` TEXT, `headers` TEXT, PRIMARY KEY(`id`))");
            // room_master_table sits outside the entity tables and no branch of dropAllTables
            // drops it, so after a destructive rebuild this statement finds it already present.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keyed on id 42 overwrites that one row instead of failing on a
            // duplicate key, so repeated runs still leave a single hash row. The literal is what
            // Room reads back on open, so it has to change together with the schema it belongs to.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '091877cf303fd8db7119cc119d40cf82')");
            return;
         case 1:
            // storageLocationPath is the primary key, so two rows with the same path collide.
            // Unlike in DownloadTask, every column here is NOT NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `video_media` (`title` TEXT NOT NULL, `size` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `sourceLink` TEXT NOT NULL, `storageLocationPath` TEXT NOT NULL, `videoFormat` TEXT NOT NULL, `videoType` TEXT NOT NULL, `coverImagePath` TEXT NOT NULL, `totalTime` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`storageLocationPath`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3134202e879cd2d005592329c7349f02')");
            return;
         case 2:
            // Dependency names WorkSpec in its foreign keys before WorkSpec is created. SQLite
            // accepts this because foreign keys are checked when rows change, not when a table is
            // declared. Both keys cascade, so once foreign keys are switched on in onOpen,
            // deleting or re-keying a WorkSpec row deletes or updates its Dependency rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            // Each index name and column list here must match a TableInfo.Index in
            // onValidateSchema, or validation reports the table as changed.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
            // WorkSpec is the parent of all five tables that declare foreign keys. input and
            // output are NOT NULL BLOBs, while input_merger_class_name, required_network_type and
            // content_uri_triggers are the only nullable columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
            // The two-column key lets one work_spec_id carry many tags, while any single tag and
            // id pair can appear only once.
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
            // Keyed by work_spec_id alone, so each WorkSpec has at most one SystemIdInfo row.
            // Unlike WorkTag and WorkName, this table gets no index.
            db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
            // Same one-row-per-WorkSpec key as SystemIdInfo, with progress as a NOT NULL BLOB and
            // no index.
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            // Preference declares no foreign key, and long_value is its only nullable column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
            return;
         default:
            // AUTOINCREMENT makes SQLite record the highest id used in sqlite_sequence, so the ids
            // of deleted rows are not handed out again. All three id tables of this schema use it.
            db.execSQL("CREATE TABLE IF NOT EXISTS `browse_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `book_marks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `isMark` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `webview_tabs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
            // ad_host is keyed by name alone, so inserting a name that is already present fails
            // unless the insert carries a conflict clause.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ad_host` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a7edf3c9891efb924e9231fefc38632')");
            return;
      }
   }

   /**
    * No RoomDatabase.Callback subclass overrides onCreate, so there is no one to tell.
    */
   @Override
   public final void onCreate(SupportSQLiteDatabase db) {
   }

   /**
    * Drops the entity tables of the chosen schema with IF EXISTS, so a table that is already gone
    * raises no error. room_master_table is left in place in every branch. On a destructive
    * rebuild, Room follows this call with createAllTables.
    */
   @Override
   public final void dropAllTables(SupportSQLiteDatabase db) {
      // Read into a local once, and each branch casts it to its own implementation class.
      RoomDatabase database = this.database;
      switch (this.kind) {
         case 0:
            db.execSQL("DROP TABLE IF EXISTS `DownloadTask`");
            int downloadVersion = DownloadDatabase_Impl.version;
            List downloadCallbacks = ((DownloadDatabase_Impl)database).getCallbacks();
            if (downloadCallbacks != null) {
               Iterator downloadIterator = downloadCallbacks.iterator();

               // getClass is the only call made on each entry, so no callback method runs here. A
               // null entry throws NullPointerException and ends the drop after the tables are
               // already gone.
               while(downloadIterator.hasNext()) {
                  ((RoomDatabase.Callback)downloadIterator.next()).getClass();
               }
            }

            return;
         case 1:
            db.execSQL("DROP TABLE IF EXISTS `video_media`");
            List mediaCallbacks = ((AppDatabase_Impl)database).getCallbacks();
            if (mediaCallbacks != null) {
               Iterator mediaIterator = mediaCallbacks.iterator();

               while(mediaIterator.hasNext()) {
                  ((RoomDatabase.Callback)mediaIterator.next()).getClass();
               }
            }

            return;
         case 2:
            // Drops the seven tables in the order listed. No DROP INDEX is needed, because in
            // SQLite dropping a table also drops its indexes.
            db.execSQL("DROP TABLE IF EXISTS `Dependency`");
            db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
            db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
            db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
            db.execSQL("DROP TABLE IF EXISTS `WorkName`");
            db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
            db.execSQL("DROP TABLE IF EXISTS `Preference`");
            return;
         default:
            // Drops the same four browser tables that the default branch of createAllTables makes.
            db.execSQL("DROP TABLE IF EXISTS `browse_history`");
            db.execSQL("DROP TABLE IF EXISTS `book_marks`");
            db.execSQL("DROP TABLE IF EXISTS `webview_tabs`");
            db.execSQL("DROP TABLE IF EXISTS `ad_host`");
            List webviewCallbacks = ((com.video.webview.db.AppDatabase_Impl)database).getCallbacks();
            if (webviewCallbacks != null) {
               Iterator webviewIterator = webviewCallbacks.iterator();

               while(webviewIterator.hasNext()) {
                  ((RoomDatabase.Callback)webviewIterator.next()).getClass();
               }
            }

            return;
      }
   }

   /**
    * Runs no SQL in any branch. Kinds 0, 1 and default walk the callback list the same way
    * dropAllTables does, touching each entry only through getClass, and kind 2 returns at once.
    * Room calls this after the migration steps have run and onValidateSchema has accepted the
    * result.
    */
   @Override
   public final void onPostMigrate(SupportSQLiteDatabase db) {
      RoomDatabase database = this.database;
      switch (this.kind) {
         case 0:
            int downloadVersion = DownloadDatabase_Impl.version;
            List downloadCallbacks = ((DownloadDatabase_Impl)database).getCallbacks();
            if (downloadCallbacks != null) {
               Iterator downloadIterator = downloadCallbacks.iterator();

               while(downloadIterator.hasNext()) {
                  ((RoomDatabase.Callback)downloadIterator.next()).getClass();
               }
            }

            return;
         case 1:
            List mediaCallbacks = ((AppDatabase_Impl)database).getCallbacks();
            if (mediaCallbacks != null) {
               Iterator mediaIterator = mediaCallbacks.iterator();

               while(mediaIterator.hasNext()) {
                  ((RoomDatabase.Callback)mediaIterator.next()).getClass();
               }
            }

            return;
         case 2:
            return;
         default:
            List webviewCallbacks = ((com.video.webview.db.AppDatabase_Impl)database).getCallbacks();
            if (webviewCallbacks != null) {
               Iterator webviewIterator = webviewCallbacks.iterator();

               while(webviewIterator.hasNext()) {
                  ((RoomDatabase.Callback)webviewIterator.next()).getClass();
               }
            }

            return;
      }
   }

   /**
    * For kinds 0, 1 and default, hands the opened db to the database, then runs the database's
    * onOpen, then each callback's onOpen, in that order. Kind 2 only switches on foreign keys.
    * Room calls this each time the file is opened, after any create or upgrade work is done.
    */
   @Override
   public final void onOpen(SupportSQLiteDatabase db) {
      switch (this.kind) {
         case 0:
            DownloadDatabase_Impl downloadDatabase = (DownloadDatabase_Impl)this.database;
            int downloadVersion = DownloadDatabase_Impl.version;
            // setDb comes before the database's onOpen and before the callback loop, so both find
            // the database already holding this db when they run.
            downloadDatabase.setDb(db);
            ((DownloadDatabase_Impl)this.database).onOpen(db);
            List downloadCallbacks = ((DownloadDatabase_Impl)this.database).getCallbacks();
            if (downloadCallbacks != null) {
               Iterator downloadIterator = downloadCallbacks.iterator();

               while(downloadIterator.hasNext()) {
                  RoomDatabase.Callback downloadCallback = (RoomDatabase.Callback)downloadIterator.next();
                  downloadCallback.getClass();
                  // Callback.onOpen(db) runs once per list entry. Before that,
                  // getClass() on the entry throws NullPointerException if the list holds a null.
                  // A null list skips the loop entirely.
                  downloadCallback.onOpen(db);
               }
            }

            return;
         // Same sequence as kind 0: setDb, then the database's own onOpen, then onOpen on each
         // callback.
         case 1:
            ((AppDatabase_Impl)this.database).setDb(db);
            ((AppDatabase_Impl)this.database).onOpen(db);
            List mediaCallbacks = ((AppDatabase_Impl)this.database).getCallbacks();
            if (mediaCallbacks != null) {
               Iterator mediaIterator = mediaCallbacks.iterator();

               while(mediaIterator.hasNext()) {
                  RoomDatabase.Callback mediaCallback = (RoomDatabase.Callback)mediaIterator.next();
                  mediaCallback.getClass();
                  mediaCallback.onOpen(db);
               }
            }

            return;
         case 2:
            db.execSQL("PRAGMA foreign_keys = ON");
            return;
         // Any kind other than 0, 1 or 2 ends up here and treats database as the webview
         // AppDatabase_Impl. That class shares its simple name with the imported mediacore class
         // of kind 1, and the fully qualified name keeps the two apart.
         default:
            ((com.video.webview.db.AppDatabase_Impl)this.database).setDb(db);
            ((com.video.webview.db.AppDatabase_Impl)this.database).onOpen(db);
            List webviewCallbacks = ((com.video.webview.db.AppDatabase_Impl)this.database).getCallbacks();
            if (webviewCallbacks != null) {
               Iterator webviewIterator = webviewCallbacks.iterator();

               while(webviewIterator.hasNext()) {
                  RoomDatabase.Callback webviewCallback = (RoomDatabase.Callback)webviewIterator.next();
                  webviewCallback.getClass();
                  webviewCallback.onOpen(db);
               }
            }

            return;
      }
   }

   /**
    * All four branches make the same DBUtil.dropFtsSyncTriggers call, so kind changes nothing
    * here. Room runs it before the migration steps, and none of the statements in createAllTables
    * makes an FTS table or trigger.
    */
   @Override
   public final void onPreMigrate(SupportSQLiteDatabase db) {
      switch (this.kind) {
         case 0:
            DBUtil.dropFtsSyncTriggers(db);
            return;
         case 1:
            DBUtil.dropFtsSyncTriggers(db);
            return;
         case 2:
            DBUtil.dropFtsSyncTriggers(db);
            return;
         default:
            DBUtil.dropFtsSyncTriggers(db);
      }
   }

   /**
    * For each table of the chosen schema, builds the TableInfo that the CREATE statements should
    * produce, reads the live one with TableInfo.read, and compares them with equals. The first
    * table that differs ends the check with an invalid result, whose message names the table and
    * its entity class and prints both forms. A valid result with a null message comes back only
    * when all tables match. Any change to a CREATE statement needs the same change here, or an
    * upgraded file fails this check.
    */
   @Override
   public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
      RoomOpenHelper.ValidationResult result;
      switch (this.kind) {
         case 0:
            // The initial capacity of 21 equals the column count. HashMap rounds it up to a
            // 32-slot table with a resize threshold of 24, so all 21 puts fit without rehashing.
            // The number is only a sizing hint and does not limit the map.
            HashMap downloadColumns = new HashMap(21);
            // The fourth Column argument mirrors the column's place in the PRIMARY KEY: 0 for a
            // non-key column, 1 for a single key such as id, and 1 and 2 for the two-column keys
            // of Dependency, WorkTag and WorkName. The third argument mirrors NOT NULL, for
            // example true for file_length and false for webpage_url.
            downloadColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            downloadColumns.put("webpage_url", new TableInfo.Column("webpage_url", "TEXT", false, 0, null, 1));
            downloadColumns.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
            downloadColumns.put("file_length", new TableInfo.Column("file_length", "INTEGER", true, 0, null, 1));
            downloadColumns.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
            downloadColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
            downloadColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
            downloadColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
            downloadColumns.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
            downloadColumns.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
            downloadColumns.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
            downloadColumns.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
            downloadColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
            downloadColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
            downloadColumns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
            downloadColumns.put("downloadType", new TableInfo.Column("downloadType", "TEXT", false, 0, null, 1));
            downloadColumns.put("format_id", new TableInfo.Column("format_id", "TEXT", false, 0, null, 1));
            downloadColumns.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
            downloadColumns.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
            downloadColumns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
            downloadColumns.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, 1));
            // The empty sets describe a table with no foreign keys and no indexes, matching the
            // DownloadTask CREATE, which declares neither.
            HashSet downloadForeignKeys = new HashSet(0);
            HashSet downloadIndices = new HashSet(0);
            TableInfo downloadExpected = new TableInfo("DownloadTask", downloadColumns, downloadForeignKeys, downloadIndices);
            // Reads the live table from the file. For a table that does not exist it yields no
            // columns, so the comparison below fails instead of throwing.
            TableInfo downloadFound = TableInfo.read(db, "DownloadTask");
            if (!downloadExpected.equals(downloadFound)) {
               // The message gives the table name and then the entity class in parentheses,
               // followed by the expected and found TableInfo, so a missing or mistyped column
               // shows up as a difference between the two listings.
               result = new RoomOpenHelper.ValidationResult(false, "DownloadTask(com.zw.downloader.DownloadTask).\n Expected:\n" + downloadExpected + "\n Found:\n" + downloadFound);
               return result;
            }

            // Reached only once DownloadTask, the one table of kind 0, has matched.
            result = new RoomOpenHelper.ValidationResult(true, null);
            return result;
         case 1:
            // Twelve entries, one per column of the video_media CREATE. storageLocationPath is the
            // only one with primary key position 1.
            HashMap mediaColumns = new HashMap(12);
            mediaColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            mediaColumns.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
            mediaColumns.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, 1));
            mediaColumns.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
            mediaColumns.put("sourceLink", new TableInfo.Column("sourceLink", "TEXT", true, 0, null, 1));
            mediaColumns.put("storageLocationPath", new TableInfo.Column("storageLocationPath", "TEXT", true, 1, null, 1));
            mediaColumns.put("videoFormat", new TableInfo.Column("videoFormat", "TEXT", true, 0, null, 1));
            mediaColumns.put("videoType", new TableInfo.Column("videoType", "TEXT", true, 0, null, 1));
            mediaColumns.put("coverImagePath", new TableInfo.Column("coverImagePath", "TEXT", true, 0, null, 1));
            mediaColumns.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, 1));
            mediaColumns.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, 1));
            mediaColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
            HashSet mediaForeignKeys = new HashSet(0);
            HashSet mediaIndices = new HashSet(0);
            TableInfo mediaExpected = new TableInfo("video_media", mediaColumns, mediaForeignKeys, mediaIndices);
            TableInfo mediaFound = TableInfo.read(db, "video_media");
            if (!mediaExpected.equals(mediaFound)) {
               result = new RoomOpenHelper.ValidationResult(false, "video_media(com.video.mediacore.db.model.MediaEntity).\n Expected:\n" + mediaExpected + "\n Found:\n" + mediaFound);
               return result;
            }

            result = new RoomOpenHelper.ValidationResult(true, null);
            return result;
         case 2:
            // Kind 2 checks seven tables in sequence: Dependency, WorkSpec, WorkTag, SystemIdInfo,
            // WorkName, WorkProgress and Preference. Each else holds the next check, so a mismatch
            // in WorkSpec, for instance, returns before WorkTag or any later table is read.
            HashMap dependencyColumns = new HashMap(2);
            dependencyColumns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
            // Position 2 follows the order of PRIMARY KEY(work_spec_id, prerequisite_id), where
            // prerequisite_id comes second.
            dependencyColumns.put("prerequisite_id", new TableInfo.Column("prerequisite_id", "TEXT", true, 2, null, 1));
            HashSet dependencyForeignKeys = new HashSet(2);
            // Two foreign keys to WorkSpec.id that differ only in their local column, both with
            // CASCADE for delete and update as in the CREATE. They sit in a set, so the order in
            // which they are added does not matter.
            dependencyForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
            dependencyForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
            HashSet dependencyIndices = new HashSet(2);
            // false marks the index as non-unique, as a plain CREATE INDEX makes it, and ASC is
            // the order of a column listed without one.
            dependencyIndices.add(new TableInfo.Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id"), Arrays.asList("ASC")));
            dependencyIndices.add(new TableInfo.Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id"), Arrays.asList("ASC")));
            TableInfo dependencyExpected = new TableInfo("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
            TableInfo dependencyFound = TableInfo.read(db, "Dependency");
            if (!dependencyExpected.equals(dependencyFound)) {
               result = new RoomOpenHelper.ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyExpected + "\n Found:\n" + dependencyFound);
               return result;
            } else {
               // The initial capacity of 25 matches the column count, but HashMap builds a 32-slot
               // table with threshold 24, so the 25th put grows it once, to 64. Only speed is
               // affected, not the result.
               HashMap workSpecColumns = new HashMap(25);
               workSpecColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
               workSpecColumns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("worker_class_name", new TableInfo.Column("worker_class_name", "TEXT", true, 0, null, 1));
               workSpecColumns.put("input_merger_class_name", new TableInfo.Column("input_merger_class_name", "TEXT", false, 0, null, 1));
               workSpecColumns.put("input", new TableInfo.Column("input", "BLOB", true, 0, null, 1));
               workSpecColumns.put("output", new TableInfo.Column("output", "BLOB", true, 0, null, 1));
               workSpecColumns.put("initial_delay", new TableInfo.Column("initial_delay", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("interval_duration", new TableInfo.Column("interval_duration", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("flex_duration", new TableInfo.Column("flex_duration", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("run_attempt_count", new TableInfo.Column("run_attempt_count", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("backoff_policy", new TableInfo.Column("backoff_policy", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("backoff_delay_duration", new TableInfo.Column("backoff_delay_duration", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("period_start_time", new TableInfo.Column("period_start_time", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("minimum_retention_duration", new TableInfo.Column("minimum_retention_duration", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("schedule_requested_at", new TableInfo.Column("schedule_requested_at", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("run_in_foreground", new TableInfo.Column("run_in_foreground", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("out_of_quota_policy", new TableInfo.Column("out_of_quota_policy", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("required_network_type", new TableInfo.Column("required_network_type", "INTEGER", false, 0, null, 1));
               workSpecColumns.put("requires_charging", new TableInfo.Column("requires_charging", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("requires_device_idle", new TableInfo.Column("requires_device_idle", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("requires_battery_not_low", new TableInfo.Column("requires_battery_not_low", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("requires_storage_not_low", new TableInfo.Column("requires_storage_not_low", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("trigger_content_update_delay", new TableInfo.Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("trigger_max_content_delay", new TableInfo.Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
               workSpecColumns.put("content_uri_triggers", new TableInfo.Column("content_uri_triggers", "BLOB", false, 0, null, 1));
               // WorkSpec is the table the others point to and declares no foreign key of its own.
               HashSet workSpecForeignKeys = new HashSet(0);
               HashSet workSpecIndices = new HashSet(2);
               // These two entries match the two CREATE INDEX statements on WorkSpec, on
               // schedule_requested_at and period_start_time.
               workSpecIndices.add(new TableInfo.Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at"), Arrays.asList("ASC")));
               workSpecIndices.add(new TableInfo.Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time"), Arrays.asList("ASC")));
               TableInfo workSpecExpected = new TableInfo("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
               TableInfo workSpecFound = TableInfo.read(db, "WorkSpec");
               if (!workSpecExpected.equals(workSpecFound)) {
                  result = new RoomOpenHelper.ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecExpected + "\n Found:\n" + workSpecFound);
                  return result;
               } else {
                  HashMap workTagColumns = new HashMap(2);
                  workTagColumns.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
                  // Here work_spec_id is second in the key, at position 2, because WorkTag's
                  // PRIMARY KEY lists tag first. In Dependency the same column holds position 1.
                  workTagColumns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
                  HashSet workTagForeignKeys = new HashSet(1);
                  workTagForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                  HashSet workTagIndices = new HashSet(1);
                  workTagIndices.add(new TableInfo.Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id"), Arrays.asList("ASC")));
                  TableInfo workTagExpected = new TableInfo("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
                  TableInfo workTagFound = TableInfo.read(db, "WorkTag");
                  if (!workTagExpected.equals(workTagFound)) {
                     result = new RoomOpenHelper.ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagExpected + "\n Found:\n" + workTagFound);
                     return result;
                  } else {
                     HashMap systemIdColumns = new HashMap(2);
                     // SystemIdInfo's key is work_spec_id alone, so it holds position 1 and
                     // system_id 0. The empty index set below matches the absence of any CREATE
                     // INDEX for this table.
                     systemIdColumns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                     systemIdColumns.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, 1));
                     HashSet systemIdForeignKeys = new HashSet(1);
                     systemIdForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                     HashSet systemIdIndices = new HashSet(0);
                     TableInfo systemIdExpected = new TableInfo("SystemIdInfo", systemIdColumns, systemIdForeignKeys, systemIdIndices);
                     TableInfo systemIdFound = TableInfo.read(db, "SystemIdInfo");
                     if (!systemIdExpected.equals(systemIdFound)) {
                        result = new RoomOpenHelper.ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdExpected + "\n Found:\n" + systemIdFound);
                        return result;
                     } else {
                        HashMap workNameColumns = new HashMap(2);
                        workNameColumns.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                        // As in WorkTag, name leads the key and work_spec_id takes position 2.
                        workNameColumns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
                        HashSet workNameForeignKeys = new HashSet(1);
                        workNameForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                        HashSet workNameIndices = new HashSet(1);
                        workNameIndices.add(new TableInfo.Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id"), Arrays.asList("ASC")));
                        TableInfo workNameExpected = new TableInfo("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
                        TableInfo workNameFound = TableInfo.read(db, "WorkName");
                        if (!workNameExpected.equals(workNameFound)) {
                           result = new RoomOpenHelper.ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameExpected + "\n Found:\n" + workNameFound);
                           return result;
                        } else {
                           HashMap progressColumns = new HashMap(2);
                           // WorkProgress has the same shape as SystemIdInfo: one key column, one
                           // cascading foreign key and no index.
                           progressColumns.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
                           progressColumns.put("progress", new TableInfo.Column("progress", "BLOB", true, 0, null, 1));
                           HashSet progressForeignKeys = new HashSet(1);
                           progressForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                           HashSet progressIndices = new HashSet(0);
                           TableInfo progressExpected = new TableInfo("WorkProgress", progressColumns, progressForeignKeys, progressIndices);
                           TableInfo progressFound = TableInfo.read(db, "WorkProgress");
                           if (!progressExpected.equals(progressFound)) {
                              result = new RoomOpenHelper.ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + progressExpected + "\n Found:\n" + progressFound);
                              return result;
                           } else {
                              HashMap preferenceColumns = new HashMap(2);
                              // TableInfo takes the bare name key. The backticks around it in the
                              // CREATE statement are quoting and not part of the name.
                              preferenceColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                              preferenceColumns.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, 1));
                              HashSet preferenceForeignKeys = new HashSet(0);
                              HashSet preferenceIndices = new HashSet(0);
                              TableInfo preferenceExpected = new TableInfo("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
                              TableInfo preferenceFound = TableInfo.read(db, "Preference");
                              if (!preferenceExpected.equals(preferenceFound)) {
                                 result = new RoomOpenHelper.ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceExpected + "\n Found:\n" + preferenceFound);
                                 return result;
                              } else {
                                 // Reached only after all seven kind 2 tables have matched.
                                 result = new RoomOpenHelper.ValidationResult(true, null);
                                 return result;
                              }
                           }
                        }
                     }
                  }
               }
            }
         // The browser schema for every kind outside 0, 1 and 2. browse_history, book_marks,
         // webview_tabs and ad_host are checked in that order, each inside the previous table's
         // else.
         default:
            HashMap historyColumns = new HashMap(4);
            // The AUTOINCREMENT id appears as an ordinary INTEGER key column at position 1, since
            // none of the six arguments carries an AUTOINCREMENT flag.
            historyColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            historyColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
            historyColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            historyColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
            HashSet historyForeignKeys = new HashSet(0);
            HashSet historyIndices = new HashSet(0);
            TableInfo historyExpected = new TableInfo("browse_history", historyColumns, historyForeignKeys, historyIndices);
            TableInfo historyFound = TableInfo.read(db, "browse_history");
            if (!historyExpected.equals(historyFound)) {
               result = new RoomOpenHelper.ValidationResult(false, "browse_history(com.video.webview.db.model.HistoryEntity).\n Expected:\n" + historyExpected + "\n Found:\n" + historyFound);
               return result;
            } else {
               // The initial size of 6 matches book_marks' column count, as 4 did for
               // browse_history and as 5 and 1 do for the next two tables.
               HashMap bookMarkColumns = new HashMap(6);
               bookMarkColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               bookMarkColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
               bookMarkColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
               // isMark is INTEGER NOT NULL with a null default, matching a CREATE that gives it
               // no DEFAULT, so every insert must supply a value.
               bookMarkColumns.put("isMark", new TableInfo.Column("isMark", "INTEGER", true, 0, null, 1));
               bookMarkColumns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
               bookMarkColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
               HashSet bookMarkForeignKeys = new HashSet(0);
               HashSet bookMarkIndices = new HashSet(0);
               TableInfo bookMarkExpected = new TableInfo("book_marks", bookMarkColumns, bookMarkForeignKeys, bookMarkIndices);
               TableInfo bookMarkFound = TableInfo.read(db, "book_marks");
               if (!bookMarkExpected.equals(bookMarkFound)) {
                  result = new RoomOpenHelper.ValidationResult(false, "book_marks(com.video.webview.db.model.BookMarkEntity).\n Expected:\n" + bookMarkExpected + "\n Found:\n" + bookMarkFound);
                  return result;
               } else {
                  HashMap tabColumns = new HashMap(5);
                  tabColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                  tabColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                  tabColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                  tabColumns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                  tabColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                  HashSet tabForeignKeys = new HashSet(0);
                  HashSet tabIndices = new HashSet(0);
                  TableInfo tabExpected = new TableInfo("webview_tabs", tabColumns, tabForeignKeys, tabIndices);
                  TableInfo tabFound = TableInfo.read(db, "webview_tabs");
                  if (!tabExpected.equals(tabFound)) {
                     result = new RoomOpenHelper.ValidationResult(false, "webview_tabs(com.video.webview.db.model.WebviewTableEntity).\n Expected:\n" + tabExpected + "\n Found:\n" + tabFound);
                     return result;
                  } else {
                     HashMap adHostColumns = new HashMap(1);
                     // ad_host's only column is also its whole primary key.
                     adHostColumns.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                     HashSet adHostForeignKeys = new HashSet(0);
                     HashSet adHostIndices = new HashSet(0);
                     TableInfo adHostExpected = new TableInfo("ad_host", adHostColumns, adHostForeignKeys, adHostIndices);
                     TableInfo adHostFound = TableInfo.read(db, "ad_host");
                     if (!adHostExpected.equals(adHostFound)) {
                        result = new RoomOpenHelper.ValidationResult(false, "ad_host(com.video.webview.db.model.AdHostEntity).\n Expected:\n" + adHostExpected + "\n Found:\n" + adHostFound);
                        return result;
                     } else {
                        // Reached only after all four browser tables have matched.
                        result = new RoomOpenHelper.ValidationResult(true, null);
                        return result;
                     }
                  }
               }
            }
      }
   }
}
