/*
 * Holds a single _workitem that _getworkitem returns by reference, so a change one caller makes to
 * its _text is seen by every later caller.
 */
package com.gartalia.kardaram;

/**
 * The work item the user is on, held by main for psycospecialtyprofile, which marks the specialty
 * row whose text matches it. Nothing in the tree sets one, so its text stays empty.
 */
public class workitems {
public _workitem _currentitem = new _workitem();
public static class _workitem{
public String _text = "";
}
public _workitem  _getworkitem() throws Exception{
return _currentitem;
}
}
