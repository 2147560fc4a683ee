/*
 * Robolectric tests of CompatImpl, whose behaviour depends on the constructor used and the object
 * it wraps. Each test builds one around a different argument and checks what it forwards, changes
 * or logs, using lists and counters to see which callbacks ran.
 */
package compat;

import static org.junit.Assert.*;

import android.content.*;
import android.net.Uri;
import android.os.*;
import android.view.View;
import androidx.appcompat.widget.ActionMenuView;
import androidx.profileinstaller.ProfileInstallReceiver;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.lang.annotation.*;
import java.time.Duration;
import java.util.*;
import k.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CompatImplTest {
    /**
     * a holds Retention; b holds Retention and Documented. Merging with null returns a itself, an
     * empty first map returns b itself, and a full merge holds both keys with a's Retention kept
     * over b's.
     */
    @Test
    public void annotationMap() {
        var r = Deprecated.class.getAnnotation(Retention.class);
        var a = new CompatImpl(1, new HashMap<>(Map.of(Retention.class, r)));
        var b = new CompatImpl(1, new HashMap<>(Map.of(Retention.class, Test.class.getAnnotation(Retention.class),
            Documented.class, Deprecated.class.getAnnotation(Documented.class))));
        assertSame(a, CompatImpl.mergeAnnotations(a, null));
        assertSame(b, CompatImpl.mergeAnnotations(new CompatImpl(1, new HashMap<>()), b));
        var m = CompatImpl.mergeAnnotations(a, b);
        assertEquals(2, m.size());
        assertSame(r, m.b(Retention.class));
        assertEquals(m.delegate.toString(), m.toString());
        assertEquals("[null]", new CompatImpl(1, false).toString());
    }

    /**
     * The built content gives back the clip, source 2 and flags 1, and its platform ContentInfo
     * carries the same link URI and extras objects.
     */
    @Test
    public void contentInfo() {
        var clip = ClipData.newPlainText("", "");
        var e = new Bundle();
        var b = new CompatImpl(clip, 2);
        b.u(1);
        b.p(Uri.EMPTY);
        b.setExtras(e);
        var c = b.build().a;
        assertSame(clip, c.e());
        assertEquals(2, c.q());
        assertEquals(1, c.j());
        assertSame(Uri.EMPTY, c.m().getLinkUri());
        assertSame(e, c.m().getExtras());
        assertTrue(c.toString().startsWith("ContentInfoCompat{"));
    }

    /**
     * Closing sub with true closes root and reports true to the callback; i is true for sub and
     * false for own, and only sub reaches the callback, so calls ends as [true, sub].
     */
    @Test
    public void menuPresenter() {
        m_2 root = new m_2(), own = new m_2();
        var sub = new E_2(root, new o_2());
        var calls = new ArrayList<Object>();
        var p = new CompatImpl(0, new l.k_2(new x_2() {
            public void a(m_2 m, boolean all) { calls.add(all); }
            public boolean i(m_2 m) { return calls.add(m); }
        }, own));
        p.a(sub, true);
        assertTrue(root.closed);
        assertTrue(p.i(sub));
        assertFalse(p.i(own));
        assertEquals(List.of(true, sub), calls);
    }

    /**
     * l is false with nothing set on v, false while the only listener returns false, and true once
     * a second listener returns true; t puts its menu into modeMenu.
     */
    @Test
    public void actionMenuView() {
        var v = new ActionMenuView();
        var c = new CompatImpl(0, v);
        assertFalse(c.l(null, null));
        var t = new l.V0_2();
        v.C = v.x = t;
        t.d.J.c.add(new Z.C_2(() -> false));
        assertFalse(c.l(null, null));
        t.d.J.c.add(new Z.C_2(() -> true));
        assertTrue(c.l(null, null));
        var m = new m_2();
        c.t(m);
        assertSame(m, t.d.modeMenu);
    }

    /**
     * c clears every callback pending on h, even for a menu not in the list, so the failing
     * runnable never runs; g cancels what c(a) scheduled; a fresh c(a) closes b exactly 200 ms
     * later, while c(b) closes nothing.
     */
    @Test
    public void cascadingHover() {
        var h = new Handler(Looper.getMainLooper());
        var s = Shadows.shadowOf(h.getLooper());
        var g = new g_2(h);
        m_2 a = new m_2(), b = new m_2();
        g.k_3.addAll(List.of(new f_2(a), new f_2(b)));
        var c = new CompatImpl(0, g);
        h.post(() -> fail());
        c.c(new m_2(), null);
        assertFalse(h.hasMessagesOrCallbacks());
        c.c(a, null);
        c.g(a, null);
        assertFalse(h.hasMessagesOrCallbacks());
        c.c(a, null);
        s.idleFor(Duration.ofMillis(199));
        assertFalse(b.closed);
        s.idleFor(Duration.ofMillis(1));
        assertTrue(b.closed);
        c.c(b, null);
        s.idleFor(Duration.ofMillis(200));
        assertFalse(a.closed);
    }

    /**
     * In xab the range 0 to 2 is xa, not ab, so r returns true and leaves c at 11; the range 1 to
     * 3 is ab, so r returns false and sets c to 7.
     */
    @Test
    public void emojiExclusion() {
        var c = new CompatImpl(0, "ab");
        var g = new V.y_2();
        g.c = 11;
        assertTrue(c.r("xab", 0, 2, g));
        assertEquals(11, g.c);
        assertFalse(c.r("xab", 1, 3, g));
        assertEquals(7, g.c);
        assertSame(c, c.d());
    }

    @Test
    public void profileInstaller() {
        var r = new ProfileInstallReceiver();
        // setResultCode throws without a pending result; this one is built as ordered so result
        // codes are accepted.
        r.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        var c = new CompatImpl(0, r);
        var e = new Exception();
        // Each code from 1 to 11 becomes the result code and one log line at DEBUG (3), except 6
        // to 8 at ERROR (6) with the exception; k adds one more DEBUG line.
        for (int i = 1; i < 12; i++) {
            c.n(i, e);
            assertEquals(i, r.getResultCode());
        }
        c.k();
        String got = "";
        for (var l : ShadowLog.getLogsForTag("ProfileInstaller")) {
            got += l.type + (l.throwable == e ? "!" : "") + l.msg + " ";
        }
        assertEquals("3RESULT_INSTALL_SUCCESS 3RESULT_ALREADY_INSTALLED 3RESULT_UNSUPPORTED_ART_VERSION 3RESULT_NOT_WRITABLE"
            + " 3RESULT_DESIRED_FORMAT_UNSUPPORTED 6!RESULT_BASELINE_PROFILE_NOT_FOUND 6!RESULT_IO_EXCEPTION 6!RESULT_PARSE_EXCEPTION 3"
            + " 3RESULT_INSTALL_SKIP_FILE_SUCCESS 3RESULT_DELETE_SKIP_FILE_SUCCESS 3DIAGNOSTIC_PROFILE_IS_COMPRESSED ", got);
    }

    @Test
    public void swipeDismiss() {
        var b = new SwipeDismissBehavior();
        var a = RuntimeEnvironment.getApplication();
        // rtl is i/2 and d_3 is i%2; each case slides the 300-wide view a full width and fades it,
        // and d_3 1 or RTL flips the side, so i 0 and 3 end at +300.
        for (int i = 0; i < 4; i++) {
            int rtl = i / 2;
            var v = new View(a) {
                public int getLayoutDirection() { return rtl; }
            };
            v.layout(0, 0, 300, 1);
            b.d_3 = i % 2;
            assertTrue(new CompatImpl(0, b).f(v));
            assertEquals(i == 0 || i == 3 ? 300 : -300, v.getLeft());
            assertEquals(0, v.getAlpha(), 0);
        }
        assertFalse(new CompatImpl(0, new SwipeDismissBehavior() {
            public boolean r(View w) { return false; }
        }).f(new View(a)));
    }

    @Test
    public void constructors() {
        var p = new CompatImpl(0);
        assertSame(p, ((N.k_2) p.delegate).a);
        // This map orders keys by access: after put 1, put 2 and get 1 the order is [2, 1].
        var m = (Map<Integer, Integer>) new CompatImpl(27).delegate;
        m.put(1, 1);
        m.put(2, 2);
        m.get(1);
        assertEquals(List.of(2, 1), new ArrayList<>(m.keySet()));
        int[] n = {0};
        new CompatImpl(0, (Z.V_2) () -> n[0]++).onCancel();
        new CompatImpl(0, new Z.u_2(() -> n[0] += 10)).finishAnimation();
        assertEquals(11, n[0]);

        var uri = Uri.parse("content://a/1");
        var d = new ClipDescription("", new String[] {"image/png"});
        assertEquals(uri, ((Q.g_2) new CompatImpl(uri, d, null).delegate).a.getContentUri());
        // Set after the default-level checks because it stays for the rest of the test; at 24 the
        // uri delegate is an I0.b_2 with d 2 and the 0 argument gives a plain N.j_2.
        org.robolectric.util.ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
        assertEquals(2, ((I0.b_2) new CompatImpl(uri, d, null).delegate).d);
        assertEquals(N.j_2.class, new CompatImpl(0).delegate.getClass());
    }
}
