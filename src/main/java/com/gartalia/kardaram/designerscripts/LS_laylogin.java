/*
 * Places a phone input field near the top with 20dip side margins, and a 20dip-high message label
 * directly beneath it, inset 5dip from each side of the field.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laylogin {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("edtphone").vw.setLeft((int)((scale*20.0)));
views.get("edtphone").vw.setWidth((int)((1*width)-scale*20.0-scale*20.0));
views.get("edtphone").vw.setTop((int)((30.0*scale)));
views.get("edtphone").vw.setHeight((int)((60.0*scale)));
views.get("lblphonemessage").vw.setLeft((int)(views.get("edtphone").vw.getLeft()+scale*5.0));
// The field's right edge minus 5dip, minus the label's own left, leaves a width 10dip narrower
// than the field.
views.get("lblphonemessage").vw.setWidth((int)(views.get("edtphone").vw.getLeft()+views.get("edtphone").vw.getWidth()-scale*5.0-(views.get("edtphone").vw.getLeft()+scale*5.0)));
views.get("lblphonemessage").vw.setTop((int)(views.get("edtphone").vw.getTop()+views.get("edtphone").vw.getHeight()));
// The expression reduces to 20dip; the label's top meets the field's bottom.
views.get("lblphonemessage").vw.setHeight((int)((views.get("edtphone").vw.getTop()+views.get("edtphone").vw.getHeight()+scale*20.0)-((views.get("edtphone").vw.getTop()+views.get("edtphone").vw.getHeight()))));
    }
}
