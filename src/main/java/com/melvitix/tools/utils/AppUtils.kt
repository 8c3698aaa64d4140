/*
 * Wraps package-manager and system queries: finding installed store apps by the market URI scheme
 * or by device brand, checking whether an intent resolves, starting an APK install, opening
 * another app from an intent URI, sending the user to this app's store page, finding the current
 * process name and reading phone contacts. Each method works only through the Context it is given
 * and keeps no state between calls.
 */
package com.melvitix.tools.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.melvitix.tools.bean.Contact
import java.io.File

object AppUtils {

    private const val HUAWEI_PACKAGE_NAME = "com.huawei.appmarket"
    private const val XIAOMI_PACKAGE_NAME = "com.xiaomi.market"
    private const val OPPO_PACKAGE_NAME = "com.heytap.market"
    private const val VIVO_PACKAGE_NAME = "com.bbk.appstore"

    /**
     * 获取可以打开指定链接的第三方包名
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun getInstalledMarketPkgs(context: Context): List<String> {
        val pkgs = arrayListOf<String>()
        val webIntent = Intent().apply {
            action = "android.intent.action.VIEW"
            addCategory("android.intent.category.DEFAULT")
            // The URI carries no id, so it only selects apps that handle market links.
            data = "market://details?id=".toUri()
        }
        context.packageManager.queryIntentActivities(webIntent, 0).let {
            if (it.isNotEmpty()) {
                it.forEach resolve@{
                    // A failed lookup yields an empty name, which the check below drops; a package
                    // with several matching activities is added once per activity.
                    val pkg = try {
                        it.activityInfo.packageName
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (!TextUtils.isEmpty(pkg)) {
                        pkgs.add(pkg)
                    }
                }
            }
        }
        return pkgs
    }

    /**
     * 获取应用市场包名
     */
    fun getStorePackageName(): String? {
        // The brand is uppercased before matching, so any letter case maps to the same store
        // package; brands not listed return null.
        return when (Build.BRAND.uppercase()) {
            "HUAWEI", "HONOR" -> HUAWEI_PACKAGE_NAME
            "XIAOMI", "REDMI", "BLACKSHARK" -> XIAOMI_PACKAGE_NAME
            "OPPO", "REALME", "ONEPLUS" -> OPPO_PACKAGE_NAME
            "VIVO", "IQOO" -> VIVO_PACKAGE_NAME
            else -> null
        }
    }

    /**
     * 判断手机是否已安装该Intent
     */
    fun isInstall(context: Context, intent: Intent): Boolean {
        val manager = context.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which is what
        // startActivity needs for an implicit intent.
        val list = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.isNotEmpty() && list.size > 0
    }

    fun install(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // From API 24, file URIs passed outside the app are rejected, so a FileProvider
            // content URI is used with read permission granted to the installer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority must match a provider declared as packageName plus
                // ".fileprovider"; getUriForFile throws IllegalArgumentException when the file
                // lies outside that provider's configured paths.
                setDataAndType(
                    FileProvider.getUriForFile(
                        context, "${context.packageName}.fileprovider", file
                    ),
                    "application/vnd.android.package-archive"
                )
            } else {
                setDataAndType(file.toUri(), "application/vnd.android.package-archive")
            }
        }
        context.startActivity(intent)
    }

    /**
     * 是否系统应用
     */
    fun isSystemApp(context: Context, packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException when the package is not installed; otherwise
        // the FLAG_SYSTEM bit decides the result.
        return (context.packageManager.getPackageInfo(packageName, 0)
            .applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) > 0
    }

    /**
     * 打开 app
     */
    fun openApp(context: Context, scheme: String): Boolean {
        // A malformed scheme makes parseUri throw URISyntaxException, which is not caught here.
        val intent = Intent.parseUri(scheme, Intent.URI_INTENT_SCHEME)
        // Assigning flags replaces any flags parsed from the URI; NEW_TASK lets a non-activity
        // context start it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (isInstall(context, intent)) {
            context.startActivity(intent)
            return true
        } else {
            return false
        }
    }

    /**
     * 跳转至[marketPkg]的应用市场, marketPkg为null或空则会跳转所有可以打开市场链接的应用市场
     */
    fun skipStore(context: Context, marketPkg: String? = null) {
        try {
            val uri = Uri.parse("market://details?id=${context.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // A null or blank package leaves the intent implicit, resolved among all apps handling
            // market links; with no handler, ActivityNotFoundException is caught and printed.
            if (marketPkg != null && marketPkg.isNotBlank()) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getProcessName(context: Context): String? {
        val pid = Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches this process by pid among the running processes; returns null if none matches.
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                return process.processName
            }
        }
        return null
    }

    fun getContact(context: Context): List<Contact> {
        val contacts = arrayListOf<Contact>()
        val resolver = context.contentResolver
        resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            ),
            null,
            null,
            null
        )?.let {
            while (it.moveToNext()) {
                val contactId = it.getInt(0)
                val name = it.getString(2)
                // Spaces, hyphens and every "+86" occurrence are removed, e.g. "+86 123-456"
                // becomes "123456".
                val number = it.getString(1)
                    .replace(" ", "")
                    .replace("-", "")
                    .replace("+86", "")
                // Only name and phone are set; since the query reads phone rows, a contact with
                // several numbers gives one entry per number.
                contacts.add(Contact().apply {
                    this.name = name
                    phone = number
                })
            }
            it.close()
        }
        return contacts
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun getInstalledPackages(context: Context): List<PackageInfo> {
        return context.packageManager.getInstalledPackages(0)
    }
}
