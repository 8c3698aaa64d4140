/*
 * Keeps event rules and event names read from the app settings fetched through the Facebook SDK,
 * and returns the value stored for a given event and parameter. Until loadRestrictiveParams has
 * filled the list, every lookup returns null. Both methods return at once while ExceptionGuard
 * reports this object as crashing. Both ignore ordinary exceptions and pass any other throwable to
 * ExceptionGuard.
 */
package app.restrict

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import crashguard.ExceptionGuard
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 限制配置类，管理受限规则和进程事件名称。
 *
 * 该对象维护限制规则和需要处理的事件名称集合，
 * 支持从远程配置中加载受限参数。
 */
object RestrictiveConfig {

    /** 限制规则列表 */
    @JvmField
    val restrictiveRules: ArrayList<RestrictiveRule> = arrayListOf()

    /** 需要处理的事件名称集合 */
    @JvmField
    val processEventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    /** 是否启用限制模式 */
    @JvmField
    var enabled: Boolean = false

    /**
     * 查找限制参数。
     *
     * @param key 事件名称
     * @param value 参数名称
     * @return 限制参数值，如果未找到返回null
     */
    fun findRestrictiveParam(key: String?, value: String?): String? {
        if (ExceptionGuard.isObjectCrashing(this)) {
            return null
        }
        try {
            // Iterating over a copy keeps the loop from depending on the shared list while a
            // reload clears or refills it.
            val restrictiveRuleList= ArrayList(restrictiveRules)
            for (restrictiveRule in restrictiveRuleList) {
                if (restrictiveRule == null) {
                    continue
                }
                // The first rule whose name equals key and that has value as a parameter name
                // wins. For example, a rule named "buy" with params {"mail": "x"} gives "x" for
                // ("buy", "mail") and null for ("buy", "phone"), unless a later rule with the same
                // name matches.
                if (key == restrictiveRule.name) {
                    for (paramName in restrictiveRule.params.keys) {
                        if (value == paramName) {
                            return restrictiveRule.params[paramName]
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (t: Throwable) {
            // Errors and other non-Exception throwables go to ExceptionGuard; the method then
            // returns null.
            ExceptionGuard.handleThrowable(this, t)
        }
        return null
    }

    /**
     * 加载限制参数配置。
     *
     * 从远程配置中加载事件限制规则和进程事件名称。
     */
    fun loadRestrictiveParams() {
        if (ExceptionGuard.isObjectCrashing(this)) {
            return
        }
        try {
            val appSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            // Missing settings or an empty setting string return before anything is cleared, so
            // previously loaded rules and names stay in place.
            if (appSettings == null) {
                return
            }
            val eventsSetting = appSettings.restrictiveDataSetting
            if ((eventsSetting == null) || (eventsSetting.length == 0)) {
                return
            }
            // Malformed JSON throws here, still before clearing, and the outer catch keeps the old
            // configuration.
            val restrictiveParamJson = JSONObject(eventsSetting)
            try {
                // Both collections are emptied first. If a later entry makes getJSONObject throw
                // because its value is not an object, only the events parsed before it remain.
                restrictiveRules.clear()
                processEventNames.clear()
                for (key in restrictiveParamJson.keys()) {
                    val eventJson = restrictiveParamJson.getJSONObject(key)
                    if (eventJson != null) {
                        val paramsJson = eventJson.optJSONObject(EVENT_RESTRICTIVE_PARAM)
                        var params: Map<String, String> = HashMap()
                        val rule = RestrictiveRule()
                        rule.name = key
                        rule.params = params
                        // Only events with a restrictive_param object become rules. Otherwise the
                        // rule built above is dropped.
                        if (paramsJson != null) {
                            params = Utility.convertJSONObjectToStringMap(paramsJson)
                            rule.params = params
                            restrictiveRules.add(rule)
                        }
                        // Only the presence of this key counts, not its value, and it is checked
                        // separately from the rule. For example, {"a": {"process_event_name": 0}}
                        // adds "a" to processEventNames but creates no rule.
                        if (eventJson.has(PROCESS_EVENT_NAME)) {
                            processEventNames.add(key)
                        }
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
        } catch (e: Exception) {
            // ignore
        } catch (t: Throwable) {
            ExceptionGuard.handleThrowable(this, t)
        }
    }

    /** 事件限制参数键 */
    private const val EVENT_RESTRICTIVE_PARAM = "restrictive_param"

    /** 进程事件名称键 */
    private const val PROCESS_EVENT_NAME = "process_event_name"
}
