/*
 * Tests TaskRunner, whose first argument picks the task: kind 0 hands the third argument to the
 * callback in the second, kind 1 the second to the callback in the third, kind 2 runs the updater
 * command and kind 3 opens the unknown-sources settings.
 */
package dispatch;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import app.tauri.plugin.Invoke;
import com.midelor.no.*;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    @Test
    public void delivers() {
        Object[] got = {null, null};
        new TaskRunner(0, (b_2) t -> got[0] = t, Typeface.DEFAULT).run();
        g.i host = new g.i(new g.n_2(Runnable::run));
        new TaskRunner(1, host, (a.D_2) h -> got[1] = h).run();
        assertArrayEquals(new Object[] {Typeface.DEFAULT, host}, got);
    }

    @Test
    public void updaterPlugin() {
        var a = Robolectric.buildActivity(MainActivity.class).setup().get();
        var p = new NativeUpdaterPlugin(a);
        p.installInProgress.set(true);
        var f = new CompletableFuture<Object>();
        new TaskRunner(2, p, new Invoke("{}", f)).run();
        // Even on a plugin already flagged busy, kind 2 clears the flag and rejects with the
        // message of the exception logged second under NO_NATIVE_UPDATE.
        assertFalse(p.installInProgress.get());
        var log = ShadowLog.getLogsForTag("NO_NATIVE_UPDATE").get(1);
        assertEquals(log.throwable.getMessage(), f.handle((v, e) -> e.getMessage()).join());
        new TaskRunner(3, p, a).run();
        var i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", i.getAction());
        assertEquals("package:com.midelor.no", i.getDataString());
    }

    @Test
    public void queueGoesOnAfterThrow() {
        g.n_2 ex = new g.n_2(Runnable::run);
        boolean[] ran = {false};
        // The first task's exception still reaches the caller, but the task it queued has run by
        // then, so one throw does not stall the queue.
        assertThrows(IllegalStateException.class, () -> ex.a(() -> {
            ex.a(() -> ran[0] = true);
            throw new IllegalStateException();
        }));
        assertTrue(ran[0]);
    }
}
