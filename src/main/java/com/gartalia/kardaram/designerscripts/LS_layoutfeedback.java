/*
 * Sets only the horizontal geometry of a feedback form: the form panel takes 85% of the screen
 * width, and each child is placed against that panel's width. Tops, heights and the panel's own
 * left keep whatever values the scaling step produced.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutfeedback {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panelfeedback").vw.setWidth((int)((0.85*width)));
views.get("panelsubject").vw.setLeft((int)((2.0*scale)));
// The subject panel and content field stop 100dip short of the form's right side, leaving a strip
// for the labels. At width 1080 and scale 3 the form is 918, so the subject panel is 918 − 300 − 6
// = 612.
views.get("panelsubject").vw.setWidth((int)(views.get("panelfeedback").vw.getWidth()-100.0*scale-2.0*scale));
views.get("edittextcontent").vw.setLeft((int)((3.0*scale)));
views.get("edittextcontent").vw.setWidth((int)(views.get("panelfeedback").vw.getWidth()-100.0*scale-3.0*scale));
views.get("labelcontent").vw.setLeft((int)(views.get("panelfeedback").vw.getWidth()-98.0*scale));
// The label runs from 98dip to 3dip before the form's right side, so it is 95dip wide: 285px at
// scale 3, starting at 624.
views.get("labelcontent").vw.setWidth((int)(views.get("panelfeedback").vw.getWidth()-3.0*scale-(views.get("panelfeedback").vw.getWidth()-98.0*scale)));
views.get("labelsubject").vw.setLeft((int)(views.get("panelfeedback").vw.getWidth()-98.0*scale));
views.get("labelsubject").vw.setWidth((int)(views.get("panelfeedback").vw.getWidth()-3.0*scale-(views.get("panelfeedback").vw.getWidth()-98.0*scale)));
views.get("checkbox1").vw.setLeft((int)((0)));
// Each checkbox spans the subject panel's full width from its left edge.
views.get("checkbox1").vw.setWidth((int)(views.get("panelsubject").vw.getWidth()-0));
views.get("checkbox2").vw.setLeft((int)((0)));
views.get("checkbox2").vw.setWidth((int)(views.get("panelsubject").vw.getWidth()-0));
views.get("checkbox3").vw.setLeft((int)((0)));
views.get("checkbox3").vw.setWidth((int)(views.get("panelsubject").vw.getWidth()-0));
views.get("checkbox4").vw.setLeft((int)((0)));
views.get("checkbox4").vw.setWidth((int)(views.get("panelsubject").vw.getWidth()-0));
views.get("checkbox5").vw.setLeft((int)((0)));
views.get("checkbox5").vw.setWidth((int)(views.get("panelsubject").vw.getWidth()-0));
    }
}
