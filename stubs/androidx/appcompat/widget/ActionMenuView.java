// Stand-in for the shrunk appcompat ActionMenuView: only its item-click and menu listeners.
package androidx.appcompat.widget;

/**
 * Unlike appcompat's ActionMenuView, which is a LinearLayoutCompat, this stub is no view.
 */
public class ActionMenuView {
    public l.n_2 C;
    public l.V0_2 x;
}
