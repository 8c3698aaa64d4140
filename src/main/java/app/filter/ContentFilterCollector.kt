/*
 * Wraps a downstream collector and reshapes each value a flow emits before passing it on, with the
 * reshaping chosen by the fixed mode given at construction. Media lists are filtered by their
 * private and deleted flags, and a hosts result is unwrapped to its host list. History entries are
 * flattened into a list with a date label before each group, tabs are filtered by the incognito
 * flag, and any other mode lowercases and trims text. Each incoming value gives exactly one
 * downstream emission, in the order received.
 */
package app.filter

import app.debug.DebugLog
import app.tabs.INCOGNITO
import app.webview.AppHolder
import com.melvitix.tools.utils.log
import com.video.mediacore.db.model.MediaEntity
import com.video.webview.adblock.source.HostsResult
import com.video.webview.db.model.HistoryEntity
import com.video.webview.db.model.WebviewTableEntity
import com.video.webview.mgr.HistoryItemBean
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Each mode casts the value to its own expected type, so a value of any other type throws
 * ClassCastException. Mode 2, DataStore's own State unwrap, is left to DataStore.
 */
class ContentFilterCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            // media that is neither private nor deleted
            0 -> {
                // An item is kept only when both flags are false, and kept items stay in their
                // input order. Given three entities where one is private and one is deleted, only
                // the third is emitted.
                downstream.emit((value as List<MediaEntity>).filter { !it.isPrivate && !it.isDelete })
            }

            // private media that is not deleted
            1 -> {
                downstream.emit((value as List<MediaEntity>).filter { it.isPrivate && !it.isDelete })
            }

            // ad-block hosts, empty on failure
            3 -> {
                // A failure becomes an empty list rather than an error, so downstream still gets
                // one emission for each result.
                val r = when (val result = value as HostsResult) {
                    is HostsResult.Success -> result.hosts
                    is HostsResult.Failure -> emptyList()
                }
                downstream.emit(r)
            }

            // history grouped by day, each group headed by its date label
            4 -> {
                val data = value as List<HistoryEntity>
                log("receive data: ${data.size}")
                // The formatter is built once per emission and reused for older entries. It and
                // Calendar.getInstance use the device's default locale and time zone, which decide
                // the day an entry falls on.
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                // A linked map keeps groups in the order their first entry appears in the input,
                // so the output follows the input's ordering and does not sort by date.
                val resultMap: MutableMap<String, MutableList<HistoryEntity>> =
                    linkedMapOf()
                data.forEach { item ->
                    val key = item.createTime
                    val calendarItem = Calendar.getInstance().apply {
                        setTimeInMillis(key)
                    }
                    // Year, month and day are compared field by field, so the time of day is
                    // ignored.
                    val calendarNew = Calendar.getInstance()
                    val dateStr =
                        if (calendarItem.get(Calendar.YEAR) == calendarNew.get(Calendar.YEAR) && calendarItem.get(
                                Calendar.MONTH
                            ) == calendarNew.get(Calendar.MONTH) && calendarItem.get(Calendar.DAY_OF_MONTH) == calendarNew.get(
                                Calendar.DAY_OF_MONTH
                            )
                        ) {
                            // label for entries from today
                            AppHolder.dbClient.getString(2131951912)
                        } else {
                            val calendarDate = Calendar.getInstance().apply {
                                setTimeInMillis(key)
                            }
                            val calendarYesterday = Calendar.getInstance().apply {
                                // Calendar rolls the day back across month and year boundaries, so
                                // the first of a month matches the last day of the previous month.
                                add(Calendar.DAY_OF_MONTH, -1)
                            }
                            if (calendarDate.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR) && calendarDate.get(
                                    Calendar.MONTH
                                ) == calendarYesterday.get(Calendar.MONTH) && calendarDate.get(
                                    Calendar.DAY_OF_MONTH
                                ) == calendarYesterday.get(Calendar.DAY_OF_MONTH)
                            ) {
                                // label for entries from yesterday
                                AppHolder.dbClient.getString(2131951913)
                            } else {
                                val date = Date(key)
                                dateFormat.format(date)
                            }
                        }
                    // A group is created only when an item is added to it, so every group holds at
                    // least one entry.
                    resultMap.getOrPut(dateStr) { mutableListOf() }
                        .add(item)
                }
                val historyBeans = resultMap.map {
                    HistoryItemBean(it.key, it.value)
                }
                val list = mutableListOf<Any>()
                // Groups A with a1 and a2, and B with b1, give [A, a1, a2, B, b1]. Here a1 is
                // marked first, a2 is marked last, and b1 is marked both.
                historyBeans.forEach { h ->
                    list.add(h.dateFormat)
                    h.data.first().isFirst = true
                    h.data.last().isLast = true
                    list.addAll(h.data)
                }
                downstream.emit(list as Any)
            }

            // webview tabs matching the current incognito mode
            5 -> {
                val origin = value as List<WebviewTableEntity>
                DebugLog.log("no filter: $origin")
                // INCOGNITO is read again on every emission, so later emissions follow its current
                // value.
                val result = origin.filter { it.isIncognito == INCOGNITO }
                DebugLog.log("filter: $result")
                downstream.emit(result)
            }

            // search text, lower-cased and trimmed
            else -> {
                // Lowercasing uses the default locale and happens before trimming, so "  Cat " is
                // emitted as "cat".
                val r = (value as CharSequence).toString().lowercase(Locale.getDefault()).trim()
                downstream.emit(r)
            }
        }
    }


}
