package com.gartalia.kardaram;

/**
 * The home screen's navigation drawer handle. pagehome only creates and keeps it; the drawer
 * itself belongs to act_main.
 */
public class krnavigationdrawable {
}
