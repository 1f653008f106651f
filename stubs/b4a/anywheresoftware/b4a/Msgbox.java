// Stand-in for the B4A runtime's Msgbox: the state an activity resets around its modal message boxes (this app shows none through it).
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing = false;

    /** Called when an activity pauses, to close open message boxes; none are ever opened here. */
    public static void dismiss(boolean closeDialogs) {
    }
}
