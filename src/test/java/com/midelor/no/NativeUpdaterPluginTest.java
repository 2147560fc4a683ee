/*
 * Robolectric tests of NativeUpdaterPlugin.checkAndInstall against a local HTTPS server that
 * serves a JSON manifest and APKs from a temporary folder. The plugin answers with a status map or
 * rejects with one fixed message; a passing update is staged in the cache and gets an install
 * session. Every test starts from a valid upgrade, installed 41 signed by a1 against an offer of
 * 42 with the true hash and size, then changes one input to reach another outcome.
 */
package com.midelor.no;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import app.tauri.plugin.Invoke;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class NativeUpdaterPluginTest {
    /**
     * TemporaryFolder gives each test a fresh folder, deleted afterwards; its root is what the
     * server serves.
     */
    @Rule
    public final TemporaryFolder served = new TemporaryFolder();

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final NativeUpdaterPlugin plugin = new NativeUpdaterPlugin(activity);
    private final ShadowPackageManager host = shadowOf(activity.getPackageManager());
    private final PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
    private final String packageName = activity.getPackageName();
    /**
     * Whether this file exists tells a refusal before download from one after it.
     */
    private final File staged = new File(activity.getCacheDir(), "native-updates/no-42.apk");
    private final byte[] apk = "the update's bytes".getBytes(UTF_8);
    private HttpsServer server;

    @Before
    public void serveAnUpdate() throws Exception {
        // System.getProperty gives null when javax.net.ssl.trustStore is unset, and Path.of then
        // throws, so the test run must set that property.
        server = UpdateServer.start(served.getRoot().toPath(), 443,
            Path.of(System.getProperty("javax.net.ssl.trustStore")), "changeit".toCharArray());
        Files.write(served.getRoot().toPath().resolve("no-42.apk"), apk);
        offer(42, "no-42.apk", sha256(apk), apk.length);
        // The installed package sits one version below the offer, and the archive parsed from the
        // staged path claims this package, version 42 and signer a1, so the default setup passes
        // every check.
        PackageInfo installed = host.getInternalMutablePackageInfo(packageName);
        installed.setLongVersionCode(41);
        installed.signingInfo = signedBy("a1");
        archive(packageName, 42, "a1");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void installsAVerifiedNewerUpdate() throws Exception {
        // Install requests are allowed, so the plugin goes on to download instead of asking for
        // approval.
        host.setCanRequestPackageInstalls(true);

        // Map equality ignores order, but the codes must be Long: an Integer 42 would not equal
        // 42L.
        assertEquals(Map.of("status", "installing", "offeredVersionCode", 42L, "offeredVersionName", "1.42"), check());
        assertTrue(staged.isFile());
        PackageInstaller.SessionInfo session = installer.getAllSessions().get(0);
        assertEquals(packageName, session.getAppPackageName());
        // The tag is Tauri/NativeUpdater, as Logger.buildTag("NativeUpdater") builds it, the same
        // tag UpdateInstallReceiver logs under.
        assertFalse(ShadowLog.getLogsForTag("Tauri/NativeUpdater").isEmpty());
    }

    @Test
    public void answersBusyUpToDateAndUnsupportedWithoutInstalling() throws Exception {
        plugin.installInProgress.set(true);
        assertEquals(Map.of("status", "busy"), check());
        plugin.installInProgress.set(false);

        // A leftover staged file: an offer of 41, not newer than the installed 41, must answer
        // upToDate and delete it.
        assertTrue(staged.getParentFile().mkdirs() && staged.createNewFile());
        offer(41, "no-41.apk", sha256(apk), apk.length);
        assertEquals(Map.of("status", "upToDate", "currentVersionCode", 41L, "offeredVersionCode", 41L), check());
        assertFalse(staged.exists());

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        assertEquals(Map.of("status", "unsupported"), check());
        assertTrue(installer.getAllSessions().isEmpty());
    }

    @Test
    public void requestsApprovalBeforeDownloading() throws Exception {
        // Without install permission the plugin opens the unknown-sources settings for this
        // package and answers approvalRequested, and nothing is downloaded.
        host.setCanRequestPackageInstalls(false);

        assertEquals(Map.of("status", "approvalRequested", "offeredVersionCode", 42L, "offeredVersionName", "1.42"), check());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals(Uri.parse("package:" + packageName), settings.getData());
        assertFalse(staged.exists());
    }

    @Test
    public void rejectsUpdatesThatBreakARule() throws Exception {
        host.setCanRequestPackageInstalls(true);
        // Four offers that fail by download time and leave nothing staged: a file the server
        // lacks, a malformed hash, a size one above the served 18 bytes, and the hash of other
        // bytes.
        offer(42, "no-042.apk", sha256(apk), apk.length);
        assertRejected(false);
        offer(42, "no-42.apk", "not-a-sha256", apk.length);
        assertRejected(false);
        offer(42, "no-42.apk", sha256(apk), apk.length + 1);
        assertRejected(false);
        offer(42, "no-42.apk", sha256("other bytes".getBytes(UTF_8)), apk.length);
        assertRejected(false);

        // With a sound download the archive is still refused for another package, for version 43,
        // which though newer than 41 is not the offered 42, and for signer b2 against the
        // installed a1; the APK stays staged.
        offer(42, "no-42.apk", sha256(apk), apk.length);
        archive("com.example.other", 42, "a1");
        assertRejected(true);
        archive(packageName, 43, "a1");
        assertRejected(true);
        archive(packageName, 42, "b2");
        assertRejected(true);
    }

    @Test
    public void receiverStartsTheConfirmationTheInstallerAsksFor() {
        Intent confirmation = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        new UpdateInstallReceiver().onReceive(activity, new Intent()
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
            .putExtra(Intent.EXTRA_INTENT, confirmation));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(confirmation.getAction(), started.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    /**
     * Waits up to 20 seconds, since the result may come from another thread; the finally drains
     * the main looper even on failure, so work the plugin posted there has run before the caller's
     * asserts.
     */
    private Object check() throws Exception {
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        plugin.checkAndInstall(new Invoke("{}", outcome));
        try {
            return outcome.get(20, SECONDS);
        } finally {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The update is refused, with or without its APK staged, and no install session is made. */
    private void assertRejected(boolean stagedBeforeRefusal) throws Exception {
        try {
            check();
            // An AssertionError is not caught below, so a resolved check fails the test.
            throw new AssertionError("resolved");
        } catch (ExecutionException rejection) {
            // Every refusal has this one message, so the staged file and the session list tell the
            // cases apart.
            assertEquals("Native update failed", rejection.getCause().getMessage());
        }
        // The run clears its flag just after rejecting; the next check must not find it busy.
        while (plugin.installInProgress.get()) {
            Thread.yield();
        }
        assertEquals(stagedBeforeRefusal, staged.exists());
        assertTrue(installer.getAllSessions().isEmpty());
    }

    private void offer(long versionCode, String file, String sha256, long size) throws Exception {
        // versionName is always 1. plus the code, so an offer of 42 is named 1.42, as the answers
        // expect.
        Files.writeString(served.getRoot().toPath().resolve("manifest.json"), String.format(
            "{\"versionCode\":%d,\"versionName\":\"1.%d\",\"sha256\":\"%s\",\"size\":%d,\"file\":\"%s\"}",
            versionCode, versionCode, sha256, size, file));
    }

    /**
     * getPackageArchiveInfo on the staged path then returns this PackageInfo, so no real APK is
     * parsed.
     */
    private void archive(String name, long versionCode, String signer) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = name;
        archive.setLongVersionCode(versionCode);
        archive.signingInfo = signedBy(signer);
        host.setPackageArchiveInfo(staged.getAbsolutePath(), archive);
    }

    private static SigningInfo signedBy(String signer) {
        SigningInfo info = new SigningInfo();
        shadowOf(info).setSignatures(new Signature[] {new Signature(signer)});
        return info;
    }

    /**
     * Lowercase hex of the SHA-256 digest, the form written into the manifest.
     */
    private static String sha256(byte[] bytes) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
    }
}
