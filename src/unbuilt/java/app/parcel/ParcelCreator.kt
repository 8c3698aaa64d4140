/*
 * The library kinds of app/parcel/ParcelCreator.kt (kinds 0-7, 12-14, 21-25, 28 and the fallback):
 * Google Play services SafeParcelable readers and androidx.versionedparcelable's ParcelImpl, which a
 * shared the app's creator. Kept here unbuilt; the app's kinds are in src/main/java.
 */
package app.parcel

import android.os.Parcel
import records.BundleWrapper
import records.ExtrasBundle
import records.IdTimeLabel
import records.Metric
import records.PlayConfig
import records.ResultLink
import records.SessionRecord
import reader.ParcelReader
import android.content.Intent
import android.os.IBinder
import androidx.versionedparcelable.ParcelImpl
import com.google.android.gms.common.ConnectionResult
import ipc.ActivityResultData
import ipc.ConnectResponse
import ipc.ItemListData
import counter.IntCounter
import connection.ConnectionAccount
import binder.BinderFlag
import binder.DualBinder
import playback.PlaybackSettings
import labels.LabelTriple
import envelope.Envelope

/**
 * [kind] selects, on every call, which record createFromParcel reads and which element type
 * newArray makes. Most kinds read one object of tagged fields: readHeader yields the end position,
 * a loop sends each header to its field's reader, and finishHeader closes the object. Kinds 0, 21
 * and 28 instead let the record's own parcel constructor read first, with untagged values after
 * it. Each tagged kind starts its locals at fixed defaults, and those defaults are what the record
 * receives for any field the parcel leaves out.
 */
class ParcelCreator(val kind: Int) {

    /**
     * Reads from the parcel's current position, so the caller must place it at the start of the
     * object. The kind is fixed per instance, so one creator always yields the same record type.
     */
    fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // The StateInfo constructor reads from the parcel first. The six fields after it are read
        // only then, in this order.
        0 -> StateInfo(parcel).apply {
            label = parcel.readString()
            // readFloat consumes 4 bytes. Any other width written here would shift every value
            // after it, because these fields carry no tags.
            weight = parcel.readFloat()
            // Only 1 reads as true. 0, 2 and every other int read as false.
            enabled = parcel.readInt() == 1
            // note, code and subCode have no absent form. Whatever the writer wrote in these
            // positions becomes their values.
            note = parcel.readString()
            code = parcel.readInt()
            subCode = parcel.readInt()
        }
        1 -> {
            // Fields 4, 8, 10 and 12 are nested parcelables, each read with its own CREATOR within
            // this object's bound.
            val startPos = ParcelReader.readHeader(parcel)
            // Every local starts at null, 0 or false, and that is what SessionRecord receives for
            // any id missing from the parcel. For example, a parcel holding only field 3 gives a
            // record with only name set.
            var id: String? = null
            var name: String? = null
            var item: Metric? = null
            var itemSize = 0L
            var meta = false
            var mediaId: String? = null
            var mediaMeta: ResultLink? = null
            var mediaListSize = 0L
            var mediaListItem: ResultLink? = null
            var text = 0L
            var mediaListMeta: ResultLink? = null
            // The value from readHeader is used as the end of this object's fields. Tagged fields
            // are read until the position reaches it, so they may arrive in any order. If an id
            // repeats, the last one read wins. Ids with no branch go to skipField.
            while (parcel.dataPosition() < startPos) {
                // readInt moves the position past the header before the field's reader runs, so
                // each reader starts at the field's body.
                val header = parcel.readInt()
                // toChar keeps only the low 16 bits of the header, and those select the field. For
                // example, a header of 0x00040002 selects field 2. The full header is still passed
                // to each ParcelReader call.
                when (header.toChar()) {
                    2.toChar() -> id = ParcelReader.readString(parcel, header)
                    3.toChar() -> name = ParcelReader.readString(parcel, header)
                    4.toChar() -> item = ParcelReader.readParcelable(parcel, header, Metric.CREATOR)
                    5.toChar() -> itemSize = ParcelReader.readLong(parcel, header)
                    6.toChar() -> meta = ParcelReader.readBoolean(parcel, header)
                    7.toChar() -> mediaId = ParcelReader.readString(parcel, header)
                    // Fields 8, 10 and 12 all hold a ResultLink, the record that kind 4 builds.
                    // Only the field id tells them apart.
                    8.toChar() -> mediaMeta = ParcelReader.readParcelable(parcel, header, ResultLink.CREATOR)
                    9.toChar() -> mediaListSize = ParcelReader.readLong(parcel, header)
                    10.toChar() -> mediaListItem = ParcelReader.readParcelable(parcel, header, ResultLink.CREATOR)
                    // Field 11 is read with readLong into text.
                    11.toChar() -> text = ParcelReader.readLong(parcel, header)
                    12.toChar() -> mediaListMeta = ParcelReader.readParcelable(parcel, header, ResultLink.CREATOR)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            // Runs only once the loop has consumed fields up to the end bound, and is given that
            // same bound.
            ParcelReader.finishHeader(parcel, startPos)
            // The arguments follow field ids 2 through 12, in ascending order.
            SessionRecord(id, name, item, itemSize, meta, mediaId, mediaMeta, mediaListSize, mediaListItem, text, mediaListMeta)
        }
        // Only field 1, a Bundle, is known here. Every other id is skipped, so an object without
        // field 1 gives ExtrasBundle(null).
        2 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var data: Bundle? = null
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> data = ParcelReader.readBundle(parcel, header)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            ExtrasBundle(data)
        }
        // Same as kind 2, except the Bundle sits at id 2. A Bundle written at id 1 would be
        // skipped and the wrapper would hold null.
        3 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    2.toChar() -> bundle = ParcelReader.readBundle(parcel, header)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            BundleWrapper(bundle)
        }
        // Builds ResultLink, the record nested in kind 1's fields 8, 10 and 12. Its own field 3
        // nests a BundleWrapper, the record that kind 3 builds.
        4 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var url: String? = null
            var extras: BundleWrapper? = null
            var mediaId: String? = null
            var mediaListSize = 0L
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    2.toChar() -> url = ParcelReader.readString(parcel, header)
                    3.toChar() -> extras = ParcelReader.readParcelable(parcel, header, BundleWrapper.CREATOR)
                    4.toChar() -> mediaId = ParcelReader.readString(parcel, header)
                    // mediaListSize stays 0 when field 5 is absent.
                    5.toChar() -> mediaListSize = ParcelReader.readLong(parcel, header)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            // The arguments follow field ids 2 to 5, in order.
            ResultLink(url, extras, mediaId, mediaListSize)
        }
        5 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var label: String? = null
            var duration = 0L
            var sex = 0
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> label = ParcelReader.readString(parcel, header)
                    2.toChar() -> duration = ParcelReader.readLong(parcel, header)
                    // sex is a plain int at field 3, read with readInt, and it stays 0 when the
                    // field is absent.
                    3.toChar() -> sex = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            // Every value is already in a local, so the constructor's argument order, which
            // differs from the field ids, does not affect parsing.
            IdTimeLabel(sex, duration, label)
        }
        // Builds Metric, the record nested in kind 1's field 4. Fields 4, 5 and 8 are nullable
        // numbers, and each reads its size before reading the raw value.
        6 -> {
            val startPos = ParcelReader.readHeader(parcel)
            // id, body and ts default to 0, null and 0. The nullable target, data and idx stay
            // null both when the field is absent and when it is written with length zero.
            var id = 0
            var body: String? = null
            var ts = 0L
            var target: Long? = null
            var data: Float? = null
            var extras: String? = null
            var url: String? = null
            var idx: Double? = null
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> id = ParcelReader.readInt(parcel, header)
                    2.toChar() -> body = ParcelReader.readString(parcel, header)
                    3.toChar() -> ts = ParcelReader.readLong(parcel, header)
                    4.toChar() -> {
                        // A zero-length field marks an absent value. The variable is set to null,
                        // nothing else is read, and continue moves on to the next header.
                        val size = ParcelReader.readFieldSize(parcel, header)
                        if (size == 0) {
                            target = null
                            continue
                        }
                        // checkSize is given 8, the byte width of a Long, before the raw readLong.
                        ParcelReader.checkSize(parcel, size, 8)
                        // The raw readLong takes the next 8 bytes, which is the whole body of a
                        // field whose size is 8.
                        target = parcel.readLong()
                    }
                    5.toChar() -> {
                        val size = ParcelReader.readFieldSize(parcel, header)
                        if (size == 0) {
                            data = null
                            continue
                        }
                        // Same as field 4, but with the 4-byte width of a Float.
                        ParcelReader.checkSize(parcel, size, 4)
                        // For example, field 5 written with size 4 yields a Float, while size 0
                        // leaves data null.
                        data = parcel.readFloat()
                    }
                    6.toChar() -> extras = ParcelReader.readString(parcel, header)
                    7.toChar() -> url = ParcelReader.readString(parcel, header)
                    8.toChar() -> {
                        val size = ParcelReader.readFieldSize(parcel, header)
                        if (size == 0) {
                            idx = null
                            continue
                        }
                        ParcelReader.checkSize(parcel, size, 8)
                        // A Double is 8 bytes wide, the same width field 4 checks for a Long.
                        idx = parcel.readDouble()
                    }
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            // The arguments follow field ids 1 through 8, in order.
            Metric(id, body, ts, target, data, extras, url, idx)
        }
        // PlayConfig has 32 fields, spread over ids 2 to 36.
        7 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var id: String? = null
            var label: String? = null
            var url: String? = null
            var token: String? = null
            var duration = 0L
            // Field 21's branch declares its own local named size. Inside that branch, size is the
            // field's byte length, not this field-7 value.
            var size = 0L
            var message: String? = null
            var size2 = true
            var enabled = false
            // If field 11 is absent, count stays Int.MIN_VALUE widened to Long (-2147483648), not
            // 0. Other defaults also differ: size2 and enabled2 start true, level starts at 100,
            // and source2, source3, tag and suffix start as empty strings.
            var count = Int.MIN_VALUE.toLong()
            var code: String? = null
            var listener1 = 0L
            var listener2 = 0L
            var type = 0
            var enabled2 = true
            var visible = false
            var headers: String? = null
            var time: Boolean? = null
            var limit = 0L
            // value holds field 23's string list, and it stays null when that field is absent.
            var value: ArrayList<String>? = null
            var source: String? = null
            var source2 = ""
            var source3 = ""
            var from: String? = null
            var size3 = false
            var offset = 0L
            var level = 100
            var tag = ""
            var mode = 0
            var stamp = 0L
            var extra: String? = null
            var suffix = ""
            // Ids 17, 20 and 33 have no branch, so those fields go to skipField and are dropped.
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    2.toChar() -> id = ParcelReader.readString(parcel, header)
                    3.toChar() -> label = ParcelReader.readString(parcel, header)
                    4.toChar() -> url = ParcelReader.readString(parcel, header)
                    5.toChar() -> token = ParcelReader.readString(parcel, header)
                    6.toChar() -> duration = ParcelReader.readLong(parcel, header)
                    7.toChar() -> size = ParcelReader.readLong(parcel, header)
                    8.toChar() -> message = ParcelReader.readString(parcel, header)
                    9.toChar() -> size2 = ParcelReader.readBoolean(parcel, header)
                    10.toChar() -> enabled = ParcelReader.readBoolean(parcel, header)
                    // readLong replaces the Int.MIN_VALUE default only when field 11 is present.
                    11.toChar() -> count = ParcelReader.readLong(parcel, header)
                    12.toChar() -> code = ParcelReader.readString(parcel, header)
                    13.toChar() -> listener1 = ParcelReader.readLong(parcel, header)
                    14.toChar() -> listener2 = ParcelReader.readLong(parcel, header)
                    15.toChar() -> type = ParcelReader.readInt(parcel, header)
                    16.toChar() -> enabled2 = ParcelReader.readBoolean(parcel, header)
                    18.toChar() -> visible = ParcelReader.readBoolean(parcel, header)
                    19.toChar() -> headers = ParcelReader.readString(parcel, header)
                    21.toChar() -> {
                        // This size is the branch's own field length. It shadows the outer size,
                        // which holds field 7.
                        val size = ParcelReader.readFieldSize(parcel, header)
                        if (size == 0) {
                            time = null
                            continue
                        }
                        // Field 21 is an optional Boolean stored as a 4-byte int. A zero-length
                        // field gives null, and any non-zero int reads as true.
                        ParcelReader.checkSize(parcel, size, 4)
                        // For example, a 4-byte field holding 2 reads as true, and one holding 0
                        // reads as false.
                        time = parcel.readInt() != 0
                    }
                    22.toChar() -> limit = ParcelReader.readLong(parcel, header)
                    23.toChar() -> value = ParcelReader.readStringList(parcel, header)
                    24.toChar() -> source = ParcelReader.readString(parcel, header)
                    25.toChar() -> source2 = ParcelReader.readString(parcel, header)
                    26.toChar() -> source3 = ParcelReader.readString(parcel, header)
                    27.toChar() -> from = ParcelReader.readString(parcel, header)
                    28.toChar() -> size3 = ParcelReader.readBoolean(parcel, header)
                    29.toChar() -> offset = ParcelReader.readLong(parcel, header)
                    // level keeps its default of 100 unless field 30 is present.
                    30.toChar() -> level = ParcelReader.readInt(parcel, header)
                    31.toChar() -> tag = ParcelReader.readString(parcel, header)
                    32.toChar() -> mode = ParcelReader.readInt(parcel, header)
                    34.toChar() -> stamp = ParcelReader.readLong(parcel, header)
                    35.toChar() -> extra = ParcelReader.readString(parcel, header)
                    36.toChar() -> suffix = ParcelReader.readString(parcel, header)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            // The arguments follow ascending field id, from 2 to 36, leaving out the skipped ids.
            PlayConfig(id, label, url, token, duration, size, message, size2, enabled, count, code, listener1, listener2, type, enabled2, visible, headers, time, limit, value, source, source2, source3, from, size3, offset, level, tag, mode, stamp, extra, suffix)
        }
        // Two ints default to 0 and an Intent defaults to null. The arguments follow field ids 1,
        // 2 and 3.
        12 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var version = 0
            var record = 0
            var code: Intent? = null
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> version = ParcelReader.readInt(parcel, header)
                    2.toChar() -> record = ParcelReader.readInt(parcel, header)
                    3.toChar() -> code = ParcelReader.readParcelable(parcel, header,Intent.CREATOR)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            // The Intent in field 3 is read through Intent.CREATOR inside this object's bound, and
            // stays null if absent.
            ActivityResultData(version, record, code)
        }
        // Field 1 is a string list and field 2 a single string. Both stay null when absent.
        13 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var items: ArrayList<String>? = null
            var listener: String? = null
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> items = ParcelReader.readStringList(parcel, header)
                    2.toChar() -> listener = ParcelReader.readString(parcel, header)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            ItemListData(items, listener)
        }
        // size is an int at field 1 and defaults to 0. The arguments follow field ids 1 to 3.
        14 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var size = 0
            var result: ConnectionResult? = null
            var account: ConnectionAccount? = null
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> size = ParcelReader.readInt(parcel, header)
                    // ConnectionResult is read with its own CREATOR. An absent field leaves result
                    // null.
                    2.toChar() -> result = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR)
                    // account is read through ConnectionAccount.CREATOR and stays null when field
                    // 3 is absent.
                    3.toChar() -> account = ParcelReader.readParcelable(parcel, header, ConnectionAccount.CREATOR)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            ConnectResponse(size, result, account)
        }
        // The IntCounter constructor reads first. readValue then returns a boxed value or null,
        // and the cast throws ClassCastException if the written value is not an Int.
        21 -> IntCounter(parcel).apply {
            // count is assigned after the constructor has run, so this read replaces any value the
            // constructor set.
            count = parcel.readValue(IntCounter::class.java.classLoader) as Int?
        }
        // status stays false when field 1 is absent. The arguments follow field ids 1 and 2.
        22 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var status = false
            var token: IBinder? = null
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> status = ParcelReader.readBoolean(parcel, header)
                    // readBinder yields the IBinder written for field 2. It stays null if the
                    // field is absent.
                    2.toChar() -> token = ParcelReader.readBinder(parcel, header)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            BinderFlag(status, token)
        }
        // Field 1 is a boolean and fields 2 and 3 are binders. The arguments follow field ids 1, 2
        // and 3.
        23 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var any: IBinder? = null
            var listener = false
            var broadcast: IBinder? = null
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> listener = ParcelReader.readBoolean(parcel, header)
                    2.toChar() -> any = ParcelReader.readBinder(parcel, header)
                    3.toChar() -> broadcast = ParcelReader.readBinder(parcel, header)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            DualBinder(listener, any, broadcast)
        }
        // In this kind the loop keeps each field header in size3. The local named header holds
        // field 7's int value.
        24 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var size = false
            var id = false
            var items: String? = null
            var enabled = false
            var token = 0.0f
            // header is field 7's value and defaults to 0. It is not the loop's field header.
            var header = 0
            var metrics = false
            var count = false
            var size2 = false
            while (parcel.dataPosition() < startPos) {
                // size3 is passed as the header to every reader call in this loop, skipField
                // included.
                val size3 = parcel.readInt()
                when (size3.toChar()) {
                    2.toChar() -> size = ParcelReader.readBoolean(parcel, size3)
                    3.toChar() -> id = ParcelReader.readBoolean(parcel, size3)
                    4.toChar() -> items = ParcelReader.readString(parcel, size3)
                    5.toChar() -> enabled = ParcelReader.readBoolean(parcel, size3)
                    6.toChar() -> {
                        // Field 6 has no absent form. checkFixedSize is given the header and the
                        // 4-byte width directly, unlike the nullable fields of kind 6, which read
                        // a size first.
                        ParcelReader.checkFixedSize(parcel, size3, 4)
                        token = parcel.readFloat()
                    }
                    7.toChar() -> header = ParcelReader.readInt(parcel, size3)
                    8.toChar() -> metrics = ParcelReader.readBoolean(parcel, size3)
                    9.toChar() -> count = ParcelReader.readBoolean(parcel, size3)
                    10.toChar() -> size2 = ParcelReader.readBoolean(parcel, size3)
                    else -> ParcelReader.skipField(parcel, size3)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            // The arguments follow field ids 2 to 10, in order.
            PlaybackSettings(size, id, items, enabled, token, header, metrics, count, size2)
        }
        // Three optional strings at ids 1 to 3. Here size2 holds each field header, and all three
        // strings stay null when absent.
        25 -> {
            val startPos = ParcelReader.readHeader(parcel)
            var size: String? = null
            var id: String? = null
            var items: String? = null
            while (parcel.dataPosition() < startPos) {
                val size2 = parcel.readInt()
                when (size2.toChar()) {
                    1.toChar() -> size = ParcelReader.readString(parcel, size2)
                    2.toChar() -> id = ParcelReader.readString(parcel, size2)
                    3.toChar() -> items = ParcelReader.readString(parcel, size2)
                    else -> ParcelReader.skipField(parcel, size2)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            // The arguments follow field ids 1, 2 and 3.
            LabelTriple(size, id, items)
        }
        // ParcelImpl reads its own contents through its constructor. Nothing is read here before
        // it.
        28 -> ParcelImpl(parcel)
        else -> {
            // Any kind outside 0 to 28, negative values included, reads an Envelope. newArray has
            // the same fallback.
            val startPos = ParcelReader.readHeader(parcel)
            // failed is field 11, the last id. It defaults to false and is the last argument to
            // Envelope.
            var failed = false
            var id: String? = null
            var name: String? = null
            var desc: String? = null
            var date: String? = null
            var time: String? = null
            var reader: String? = null
            var tool: String? = null
            var bus: Intent? = null
            var broadcast: IBinder? = null
            while (parcel.dataPosition() < startPos) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    2.toChar() -> id = ParcelReader.readString(parcel, header)
                    3.toChar() -> name = ParcelReader.readString(parcel, header)
                    4.toChar() -> desc = ParcelReader.readString(parcel, header)
                    5.toChar() -> date = ParcelReader.readString(parcel, header)
                    6.toChar() -> time = ParcelReader.readString(parcel, header)
                    7.toChar() -> reader = ParcelReader.readString(parcel, header)
                    8.toChar() -> tool = ParcelReader.readString(parcel, header)
                    // Field 9 is an Intent read through Intent.CREATOR, and field 10 is a raw
                    // binder. Both stay null when absent.
                    9.toChar() -> bus = ParcelReader.readParcelable(parcel, header, Intent.CREATOR)
                    10.toChar() -> broadcast = ParcelReader.readBinder(parcel, header)
                    11.toChar() -> failed = ParcelReader.readBoolean(parcel, header)
                    else -> ParcelReader.skipField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, startPos)
            // The arguments follow field ids 2 to 11, in order.
            Envelope(id, name, desc, date, time, reader, tool, bus, broadcast, failed)
        }
    }

    /**
     * Makes an array of [size] slots for this kind, each one null. Every listed kind maps to the
     * same record type that createFromParcel returns for it, so arrays and read objects always
     * agree.
     */
    fun newArray(size: Int): Array<Any> = when (kind) {
        0 -> arrayOfNulls<StateInfo?>(size)
        1 -> arrayOfNulls<SessionRecord?>(size)
        2 -> arrayOfNulls<ExtrasBundle?>(size)
        3 -> arrayOfNulls<BundleWrapper?>(size)
        4 -> arrayOfNulls<ResultLink?>(size)
        5 -> arrayOfNulls<IdTimeLabel?>(size)
        6 -> arrayOfNulls<Metric?>(size)
        7 -> arrayOfNulls<PlayConfig?>(size)
        12 -> arrayOfNulls<ActivityResultData?>(size)
        13 -> arrayOfNulls<ItemListData?>(size)
        14 -> arrayOfNulls<ConnectResponse?>(size)
        21 -> arrayOfNulls<IntCounter?>(size)
        22 -> arrayOfNulls<BinderFlag?>(size)
        23 -> arrayOfNulls<DualBinder?>(size)
        24 -> arrayOfNulls<PlaybackSettings?>(size)
        25 -> arrayOfNulls<LabelTriple?>(size)
        28 -> arrayOfNulls<ParcelImpl?>(size)
        else -> arrayOfNulls<Envelope?>(size)
    } as Array<Any>
}
