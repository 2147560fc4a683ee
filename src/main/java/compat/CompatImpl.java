/*
 * Wraps many unrelated objects behind one class: each constructor sets a numeric `kind` and an
 * untyped `delegate`, and each interface method casts `delegate` to the type it needs and reads
 * from it or forwards to it. Nothing checks `kind` before a cast, so a method only works on
 * instances built with a matching delegate; any other call throws ClassCastException. Annotation
 * lookups and merging treat the delegate as a HashMap keyed by annotation type. The menu methods
 * share a Handler queue: `c` posts a delayed callback with the parent menu as token and `g`
 * cancels it. `toString` is the only place that reads `kind`.
 */
package compat;

import N.s_2;

import V.r_2;
import V.y_2;

import Z.C_2;
import Z.V_2;
import Z.u_2;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import k.E_2;
import k.x_2;

import l.F0_2;
import l.V0_2;
import l.Y_2;

public class CompatImpl implements
        T0.b_2,
        M.d_2,
        M.f_2,
        r_2,
        s_2,
        I.c_2,
        b1.b_2,
        g0.d_2,
        F0_2,
        x_2,
        k.k_2,
        Y_2

{

    /**
     * Its runtime type depends on the constructor used: a HashMap, a ContentInfo or its builder, a
     * menu presenter, a String, a receiver, and so on.
     */
    public Object delegate;
    /**
     * Set by every constructor.
     */
    public final int kind;

    /**
     * The caller must pair `kind` with a delegate of the type the intended methods cast to.
     */
    public CompatImpl(int kind, Object delegate)
    {
        this.kind = kind;
        this.delegate = delegate;

    }

    /**
     * Returns `b` when `a` is null or holds a null or empty map, `a` when `b` is, so the result
     * can be null or an empty instance. Otherwise it builds a new map re-keyed by each
     * annotation's own type.
     */
    public static CompatImpl mergeAnnotations(
            CompatImpl a,
            CompatImpl b
    ) {
        if (a != null && a.delegate != null && !((HashMap) a.delegate).isEmpty()) {
            if (b != null && b.delegate != null && !((HashMap) b.delegate).isEmpty()) {
                HashMap<Class<?>, Annotation> mergedAnnotations = new HashMap<>();
                for(Annotation annotation : ((HashMap<Class<?>, Annotation>) b.delegate).values())
                {
                    mergedAnnotations.put(annotation.annotationType(), annotation);
                }

                // Copied second so that on a shared type `a` wins: if both hold an annotation of
                // the same type, the result keeps the one from `a`.
                for(Annotation annotation : ((HashMap<Class<?>, Annotation>) a.delegate).values())
                {
                    mergedAnnotations.put(annotation.annotationType(), annotation);
                }

                // Kind 1 so that `toString` prints the map's contents.
                return new CompatImpl(1, mergedAnnotations);
            }
            else
            {
                return a;
            }
        }
        else
        {
            return b;
        }
    }

    @Override
    public void u(int flags)
    {
        M.c_2.j((ContentInfo.Builder)this.delegate,flags);

    }
    /**
     * Forwards the close to the delegate's callback `h` only when one is set; an `E_2` menu first
     * gets `c(false)` called through its `z` chain.
     */
    @Override
    public void a(k.m_2 menu, boolean allMenusAreClosing) {
        if (menu instanceof E_2) {
            ((E_2) menu).z.k().c(false);
        }
        x_2 cb = ((l.k_2) this.delegate).h;
        if (cb != null) {
            cb.a(menu, allMenusAreClosing);
        }
    }

    /**
     * Deliberately does nothing, like `s` and `o` below.
     */
    @Override
    public void h(int mode) {
    }

    @Override
    public Object d()
    {
        return this;
    }

    /**
     * Always reports the action as not handled.
     */
    public boolean onActionPerformed(int authority,int id, Bundle extras) {
     return false;
    }

    public void finishAnimation() {
        ((u_2) this.delegate).j.L();
    }
    @Override
    public void s(int scrollRemainingPx, float animInputFraction) {
    }

    @Override
    public void o(int indicatorLengthPx) {
    }

    /**
     * Only valid when the delegate is a `V_2`.
     */
    @Override
    public void onCancel() {
        ((V_2) this.delegate).a();
    }
    /**
     * These three getters and `m` need a ContentInfo delegate, as set by the ContentInfo
     * constructor.
     */
    @Override
    public ClipData e()
    {
        return ((ContentInfo)this.delegate).getClip();
    }
    @Override
    public int q()
    {
             return ((ContentInfo)this.delegate).getSource();
    }
   @Override
  public int j()
    {
            return ((ContentInfo)this.delegate).getFlags();
    }
    /**
     * A null delegate yields null; otherwise the class is the map key, which matches how
     * `mergeAnnotations` keys entries.
     */
    @Override
    public Annotation b(Class annotationClass) {
        return this.delegate == null ? null : (Annotation) ((HashMap<Class<?>, Annotation>) this.delegate).get(annotationClass);
    }
    /**
     * Returns true as soon as any provider in the listener's chain answers `o()` with true; with
     * no listener or no such provider it returns false.
     */
    @Override
    public boolean l(k.m_2 subMenu, MenuItem item) {
        l.n_2 itemClickListener = ((ActionMenuView) this.delegate).C;
        if (itemClickListener != null) {
            Iterator menuProviders = ((V0_2) itemClickListener).d.J.c.iterator();
            while (menuProviders.hasNext()) {
                if (((C_2) menuProviders.next()).a.o()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Finds the position of `parentMenu` among the overlay items and schedules a `k.e_2` with the
     * following item 200 ms later. With items [A, B], a parent of A schedules with B; a parent of
     * B schedules with null.
     */
    @Override
    public void c(k.m_2 parentMenu, k.o_2 itemModel) {
        k.g_2 menuViewController = (k.g_2) this.delegate;
        Handler handler = menuViewController.i;
        // A null token clears every pending callback and message on this handler, not just those
        // for this menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList<k.f_2> overlayItems = menuViewController.k_3;
        int menuIndex = -1;
        for (int j = 0; j < overlayItems.size(); j++) {
            if (parentMenu == overlayItems.get(j).b) {
                menuIndex = j;
                break;
            }
        }
        if (menuIndex == -1) {
            // An unknown parent menu leaves the queue empty and schedules nothing.
            return;
        }
        int nextIndex = menuIndex + 1;
        k.f_2 nextItem = nextIndex < overlayItems.size() ? overlayItems.get(nextIndex) : null;
        // The parent menu is the token, so `g` can cancel just this callback.
        handler.postAtTime(new k.e_2(this, nextItem, itemModel, parentMenu), parentMenu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public M.g_2 build() {
        return new M.g_2(new CompatImpl(((ContentInfo.Builder) this.delegate).build()));
    }

    @Override
    public void p(Uri linkUri) {
        M.c_2.k((ContentInfo.Builder) this.delegate,linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        M.c_2.l((ContentInfo.Builder) this.delegate,extras);
    }

    /**
     * Compares the span against the delegate String. On a match it keeps the two low bits of
     * `emoji.c`, sets bit 4 and returns false; for c = 11 that gives (11 & 3) | 4 = 7.
     */
    @Override
    public boolean r(
            CharSequence charSequence,
            int start,
            int end,
            y_2 emoji
    ) {
        // A range outside the text throws IndexOutOfBoundsException.
        boolean tokenMatches = TextUtils.equals(
                charSequence.subSequence(start, end),
                (String) this.delegate
        );
        if (tokenMatches) {
            emoji.c = (emoji.c & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public boolean i(k.m_2 subMenu) {
        // A submenu that is the presenter's own `f` is never forwarded.
        l.k_2 menuPresenter = (l.k_2) this.delegate;
        if (subMenu == menuPresenter.f) {
            return false;
        }
        ((E_2) subMenu).A.getClass();
        x_2 cb = menuPresenter.h;
        if (cb != null) {
            return cb.i(subMenu);
        }
        return false;
    }

    @Override
    public void g(k.m_2 menu, MenuItem item) {
        ((k.g_2) this.delegate).i.removeCallbacksAndMessages(menu);
    }

    @Override
    public ContentInfo m() {
        return (ContentInfo)this.delegate;
    }

    @Override
    public void k() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Logs the name for the result code and stores the code on the receiver. Codes 6, 7 and 8 log
     * at error level with `cause` cast to Throwable, so `cause` must then be a Throwable or null;
     * codes with no case, such as 9, log an empty string.
     */
    @Override
    public void n(int resultCode, Object cause) {
        String resultCodeStr = "";
        switch (resultCode) {
            case 1:
                resultCodeStr = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultCodeStr = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultCodeStr = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultCodeStr = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultCodeStr = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultCodeStr = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultCodeStr = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultCodeStr = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultCodeStr = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultCodeStr = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", resultCodeStr);
        } else {
            Log.e("ProfileInstaller", resultCodeStr, (Throwable) cause);
        }

        ((ProfileInstallReceiver) this.delegate).setResultCode(resultCode);

    }

    @Override
    public void t(k.m_2 subMenu) {
        V0_2 menuPresenter = ((ActionMenuView) this.delegate).x;
        if (menuPresenter != null) {
            menuPresenter.t(subMenu);
        }
    }

    /**
     * When `r(child)` accepts the view, it moves the view a full width off to one side and makes
     * it transparent. Direction 1 in left-to-right, or 0 in right-to-left, moves it left: a 300 px
     * wide child gets an offset of -300. Any other direction value moves it right.
     */
    @Override
    public boolean f(View child) {
        SwipeDismissBehavior behaviour = (SwipeDismissBehavior) this.delegate;
        if (behaviour.r(child)) {
            boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction = behaviour.d_3;
            boolean dismissToStart = direction == 0 && isRtl || direction == 1 && !isRtl;
            int translation = dismissToStart ? -child.getWidth() : child.getWidth();
            child.offsetLeftAndRight(translation);
            child.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public int size() {
        return this.delegate == null ? 0 : ((HashMap) this.delegate).size();
    }

    /**
     * Kinds other than 1 and 3 fall back to the Object default.
     */
    @Override
    public String toString()
    {
        switch (kind)
        {
            case 1:
                return this.delegate == null ? "[null]" : this.delegate.toString();
            case 3:
                return "ContentInfoCompat{" + this.delegate + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Leaves the delegate null, so `size` returns 0 and `b` returns null.
     */
    public CompatImpl(int kind, boolean
                       z)
    {
        this.kind = kind;
    }
    /**
     * Picks the delegate type by API level 25.
     */
    public CompatImpl(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 5;
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new Q.g_2(contentUri, clipDescription, linkUri);
        } else {
            this.delegate = new I0.b_2(contentUri, clipDescription, linkUri, 2);
        }
    }

    public CompatImpl(ClipData clip, int source) {
        this.kind = 2;
        this.delegate = M.c_2.e(clip, source);
    }

    /**
     * `getClass()` throws NullPointerException on a null argument before anything is stored.
     */
    public CompatImpl(ContentInfo wrapped) {
        wrapped.getClass();
        this.delegate = wrapped;
        this.kind = 3;
    }
    /**
     * Kind 27 gets an empty access-ordered LinkedHashMap, where reads move entries to the end.
     * Every other kind gets an `N` helper chosen by API level 26, which receives `this` before
     * construction ends.
     */
    public CompatImpl(int kind)
    {
        this.kind = kind;
        switch(kind)
        {
            case 27:
                this.delegate = new LinkedHashMap(0, 0.75F, true);
                break;
            default:
                if (Build.VERSION.SDK_INT >= 26)
                {
                    this.delegate =  new N.k_2(this);
                }
                else
                {
                    this.delegate =  new N.j_2(this);
                }

        }
    }

    public CompatImpl(TextView textView) {
        this.kind = 10;
        this.delegate = new X.g_2(textView);
    }

    public  CompatImpl(EditText editText) {
        this.kind = 9;
        this.delegate = new D.j_2(editText);
    }
    /**
     * Both target lookups return null for every sensor type.
     */
    public N.i getDefaultTarget(int sensorType) {
        return null;
    }
    public N.i getFallbackTarget(int sensorType) {
        return null;
    }
}
