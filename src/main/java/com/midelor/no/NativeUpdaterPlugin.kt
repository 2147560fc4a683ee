/*
 * Checks a remote JSON manifest over HTTPS for a newer build of the running app. If one is
 * offered, it downloads the APK the manifest names and checks its size, SHA-256, package name,
 * version code and signing certificates against the installed app. It then streams the verified
 * APK into a PackageInstaller session. checkAndInstall gates on API level and an atomic flag, then
 * runs fetchAndInstall on a background thread and turns the result or exception into a status map
 * or a rejection. The companion object provides connection setup, signer digests and hex encoding
 * for both the manifest and APK steps.
 */
package com.midelor.no

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.tauri.annotation.Command
import app.tauri.annotation.TauriPlugin
import app.tauri.plugin.Invoke
import app.tauri.plugin.Plugin
import java.io.BufferedReader
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import org.json.JSONObject

@TauriPlugin
class NativeUpdaterPlugin(@JvmField val activity: Activity) : Plugin(activity) {
    /**
     * A single thread serializes the blocking network and install work; the flag below keeps a
     * second request from queuing behind it.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Set only by a successful compareAndSet in checkAndInstall and cleared in that task's finally
     * block, so at most one update runs at a time.
     */
    @JvmField
    val installInProgress = AtomicBoolean(false)

    @Command
    fun checkAndInstall(invoke: Invoke) {
        // Returns before doing any work on API levels below 31, because
        // SessionParams.setRequireUserAction, used further down, exists only from API 31.
        if (Build.VERSION.SDK_INT < 31) {
            invoke.resolveObject(mapOf("status" to "unsupported"))
            return
        }
        // A caller that loses the race leaves the flag alone, so only the task that set it can
        // clear it.
        if (!installInProgress.compareAndSet(false, true)) {
            invoke.resolveObject(mapOf("status" to "busy"))
            return
        }

        executor.execute {
            try {
                invoke.resolveObject(fetchAndInstall())
            } catch (error: SecurityException) {
                invoke.resolveObject(mapOf("status" to "denied"))
            } catch (error: Exception) {
                invoke.reject("Native update failed")
            } finally {
                installInProgress.set(false)
            }
        }
    }

    /**
     * Blocking and run off the UI thread. Returns "upToDate", "approvalRequested" or "installing",
     * and throws as soon as any download or validation step fails.
     */
    fun fetchAndInstall(): Map<String, Any> {
        val context = activity.applicationContext
        val manifestConnection = openSecureConnection(URL(UPDATE_MANIFEST_URL))
        val manifestText = manifestConnection.inputStream.use { input ->
            input.bufferedReader().use(BufferedReader::readText)
        }
        require(manifestConnection.responseCode in 200..299) {
            "Native update manifest returned HTTP ${manifestConnection.responseCode}"
        }
        val manifest = JSONObject(manifestText)

        val offeredVersionCode = manifest.getLong("versionCode")
        val offeredVersionName = manifest.getString("versionName")
        val expectedSha = manifest.getString("sha256").lowercase(Locale.ROOT)
        val expectedSize = manifest.getLong("size")
        val fileName = manifest.getString("file")
        // matches() must cover the whole string: "no-42.apk" passes, but "no-042.apk" or
        // "../no-1.apk" fails, so the name cannot add path segments to the URL or the cache
        // directory.
        require(Pattern.compile("no-[1-9][0-9]*\\.apk").matcher(fileName).matches()) {
            "Native update manifest contains an invalid filename"
        }
        // Uses the lowercased value, so a manifest with uppercase hex still passes and compares
        // equal to toHex output.
        require(Pattern.compile("[0-9a-f]{64}").matcher(expectedSha).matches()) {
            "Native update manifest contains an invalid checksum"
        }

        val packageManager = context.packageManager
        // Signing certificates are requested here so they can be compared with the downloaded
        // archive later.
        val installedPackage = packageManager.getPackageInfo(
            context.packageName,
            if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES
            else @Suppress("DEPRECATION") PackageManager.GET_SIGNATURES,
        )
        val installedVersionCode = if (Build.VERSION.SDK_INT >= 28) {
            installedPackage.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            installedPackage.versionCode.toLong()
        }
        // An equal or lower offered code means no update. Any files staged by earlier attempts are
        // deleted.
        if (offeredVersionCode <= installedVersionCode) {
            File(activity.applicationContext.cacheDir, "native-updates").listFiles()?.forEach(File::delete)
            return mapOf(
                "status" to "upToDate",
                "currentVersionCode" to installedVersionCode,
                "offeredVersionCode" to offeredVersionCode,
            )
        }

        // Without install permission, opens the system settings screen on the UI thread and
        // returns at once. The caller must invoke the command again after the user grants it.
        if (!packageManager.canRequestPackageInstalls()) {
            activity.runOnUiThread {
                activity.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:${context.packageName}"),
                    ),
                )
            }
            return mapOf(
                "status" to "approvalRequested",
                "offeredVersionCode" to offeredVersionCode,
                "offeredVersionName" to offeredVersionName,
            )
        }

        val updateDirectory = File(context.cacheDir, "native-updates").also { it.mkdirs() }
        // Clears the directory so only this download's files are present.
        updateDirectory.listFiles()?.forEach { it.delete() }
        // Bytes go to a ".part" file, which is renamed to the real name only after the size and
        // checksum checks pass.
        val partialApk = File(updateDirectory, "$fileName.part")
        val downloadedApk = File(updateDirectory, fileName)

        val downloadUrl = URL(URL(UPDATE_MANIFEST_URL), fileName)
        // The hash is updated in the same loop that writes the file, so the APK is read only once.
        val digest = MessageDigest.getInstance("SHA-256")
        val downloadConnection = openSecureConnection(downloadUrl)
        require(downloadConnection.responseCode in 200..299) {
            "Native update APK returned HTTP ${downloadConnection.responseCode}"
        }
        var downloadedBytes = 0L
        downloadConnection.inputStream.use { input ->
            partialApk.outputStream().use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    val length = input.read(buffer)
                    if (length < 0) break
                    output.write(buffer, 0, length)
                    digest.update(buffer, 0, length)
                    downloadedBytes += length
                }
            }
        }
        // Size is checked before the hash. A truncated or padded download fails here even though
        // the hash would also catch it.
        require(downloadedBytes == expectedSize) { "Native update APK has the wrong size" }
        require(digest.digest().toHex() == expectedSha) {
            "Native update APK checksum does not match its manifest"
        }
        // renameTo reports failure by returning false rather than throwing.
        require(partialApk.renameTo(downloadedApk)) { "Could not stage native update APK" }

        // Returns null when the file cannot be parsed as a package, which becomes an
        // IllegalStateException.
        val archivePackage = packageManager.getPackageArchiveInfo(
            downloadedApk.absolutePath,
            if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES
            else @Suppress("DEPRECATION") PackageManager.GET_SIGNATURES,
        ) ?: error("Native update APK is not a valid Android package")
        require(archivePackage.packageName == context.packageName) {
            "Native update APK has the wrong package name"
        }
        val archiveVersionCode = if (Build.VERSION.SDK_INT >= 28) {
            archivePackage.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            archivePackage.versionCode.toLong()
        }
        require(archiveVersionCode == offeredVersionCode) {
            "Native update APK version does not match its manifest"
        }
        // Compares sets of certificate digests, so signer order does not matter.
        require(getSigningDigests(archivePackage) == getSigningDigests(installedPackage)) {
            "Native update APK signing certificate does not match the installed app"
        }

        val installer = context.applicationContext.packageManager.packageInstaller
        val sessionId = installer.createSession(
            PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL).apply {
                setAppPackageName(context.applicationContext.packageName)
                setRequireUserAction(
                    PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED,
                )
            },
        )
        val session = installer.openSession(sessionId)
        // use closes the session after commit, or abandons the write path if an exception escapes.
        session.use { openSession ->
            downloadedApk.inputStream().use { input ->
                openSession.openWrite("no.apk", 0, downloadedApk.length()).use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val length = input.read(buffer)
                        if (length < 0) break
                        output.write(buffer, 0, length)
                    }
                    // Flushes the written bytes to storage before the session is committed.
                    openSession.fsync(output)
                }
            }
            // Using sessionId as the request code keeps a separate PendingIntent per session.
            // FLAG_MUTABLE lets the installer add its result extras to the broadcast.
            val result = PendingIntent.getBroadcast(
                context.applicationContext,
                sessionId,
                Intent(context.applicationContext, UpdateInstallReceiver::class.java)
                    .setAction("com.example.no.NATIVE_UPDATE_RESULT"),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
            )
            openSession.commit(result.intentSender)
        }

        // "installing" means the commit was handed to the system, not that installation has
        // finished.
        return mapOf(
            "status" to "installing",
            "offeredVersionCode" to offeredVersionCode,
            "offeredVersionName" to offeredVersionName,
        )
    }

    private companion object {
        const val UPDATE_MANIFEST_URL = "https://updates.example/native/manifest.json"

        /**
         * Rejects any non-HTTPS URL. Timeouts are 15 s to connect and 60 s per read.
         */
        fun openSecureConnection(url: URL): HttpURLConnection {
            require(url.protocol == "https") { "Native updates require HTTPS" }
            return (url.openConnection() as HttpURLConnection).apply {
                connectTimeout = 15_000
                readTimeout = 60_000
                instanceFollowRedirects = true
                setRequestProperty("Accept", "application/json, application/vnd.android.package-archive")
                setRequestProperty("User-Agent", "No/0.3.29774471")
            }
        }

        /**
         * On API 28+, a multi-signer package yields its current signers, otherwise the full
         * signing history. Each certificate is hashed to a SHA-256 hex string.
         */
        fun getSigningDigests(packageInfo: PackageInfo): Set<String> {
            val signatures = if (Build.VERSION.SDK_INT >= 28) {
                val signingInfo = packageInfo.signingInfo
                    ?: error("Package has no signing information")
                if (signingInfo.hasMultipleSigners()) signingInfo.apkContentsSigners
                else signingInfo.signingCertificateHistory
            } else {
                @Suppress("DEPRECATION")
                packageInfo.signatures ?: error("Package has no signing certificates")
            }

            return signatures
                .map { MessageDigest.getInstance("SHA-256").digest(it.toByteArray()).toHex() }
                .toSet()
        }

        /**
         * Each byte becomes two lowercase hex digits (byte -1 gives "ff"), so a 32-byte digest
         * yields the 64 characters the checksum pattern expects.
         */
        fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }
    }
}
