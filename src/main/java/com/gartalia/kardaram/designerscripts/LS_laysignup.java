/*
 * Lays out a sign-up form from the screen width and the scale factor: a help line at the top, then
 * a password box and a confirmation box, each with a message label in the gap beneath it. Every
 * view is first scaled by the layout builder. The later views then take their positions from
 * edtpassword, so it must be placed first.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laysignup {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("lblhelp").vw.setLeft((int)(20d*scale));
        // The help line spans the full width minus 20*scale on each side and is 20*scale tall at
        // the top.
        views.get("lblhelp").vw.setWidth((int)(1.0*width - (20d*scale) - (20d*scale)));
        views.get("lblhelp").vw.setTop(0);
        views.get("lblhelp").vw.setHeight((int)((20d*scale) - 0));

        views.get("edtpassword").vw.setTop((int)(30d*scale));
        views.get("edtpassword").vw.setLeft((int)(30d*scale));
        // With width 720 and scale 2, the password box has left 60, width 600 and height 140.
        views.get("edtpassword").vw.setWidth((int)(1.0*width - (30d*scale) - (30d*scale)));
        views.get("edtpassword").vw.setHeight((int)(70d*scale));

        views.get("lblpasswordmessage").vw.setLeft((int)(views.get("edtpassword").vw.getLeft() + (5d*scale)));
        // The message label is inset 5*scale on each side of the password box, so it is 10*scale
        // narrower (590 in the example above).
        views.get("lblpasswordmessage").vw.setWidth((int)(views.get("edtpassword").vw.getLeft() + views.get("edtpassword").vw.getWidth() - (5d*scale) -
                (views.get("edtpassword").vw.getLeft() + (5d*scale))));
        views.get("lblpasswordmessage").vw.setTop(views.get("edtpassword").vw.getTop() + views.get("edtpassword").vw.getHeight());
        // The bottom-edge terms cancel, leaving a height of 20*scale, so the label exactly fills
        // the 20*scale gap before the confirmation box.
        views.get("lblpasswordmessage").vw.setHeight((int)(views.get("edtpassword").vw.getTop() + views.get("edtpassword").vw.getHeight() +
                (20d*scale) - (views.get("edtpassword").vw.getTop() + views.get("edtpassword").vw.getHeight())));

        views.get("edtconfirmpassword").vw.setTop((int)(views.get("edtpassword").vw.getTop() + views.get("edtpassword").vw.getHeight() + (20d*scale)));
        views.get("edtconfirmpassword").vw.setLeft(views.get("edtpassword").vw.getLeft());
        // The left terms cancel, so the width equals edtpassword's width.
        views.get("edtconfirmpassword").vw.setWidth((int)(views.get("edtpassword").vw.getLeft() + views.get("edtpassword").vw.getWidth() - views.get("edtpassword").vw.getLeft()));
        views.get("edtconfirmpassword").vw.setHeight(views.get("edtpassword").vw.getHeight());

        views.get("lblconfirmpasswordmessage").vw.setLeft((int)(views.get("edtpassword").vw.getLeft() + (5d*scale)));
        views.get("lblconfirmpasswordmessage").vw.setWidth((int)(views.get("edtpassword").vw.getLeft() + views.get("edtpassword").vw.getWidth() - (5d*scale) -
                (views.get("edtpassword").vw.getLeft() + (5d*scale))));
        views.get("lblconfirmpasswordmessage").vw.setTop(views.get("edtconfirmpassword").vw.getTop() + views.get("edtconfirmpassword").vw.getHeight());
        views.get("lblconfirmpasswordmessage").vw.setHeight((int)(views.get("edtconfirmpassword").vw.getTop() + views.get("edtconfirmpassword").vw.getHeight() +
                (20d*scale) - (views.get("edtconfirmpassword").vw.getTop() + views.get("edtconfirmpassword").vw.getHeight())));
    }
}
