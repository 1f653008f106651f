// Stand-in for the B4A runtime's B4AActivity: what a generated activity offers to its ActivityWrapper.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
