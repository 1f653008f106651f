/*
 * Lays out one row of an ad list from the screen width and the scale factor. After scaling every
 * view, it places a 120*scale square image at the left. Beside the image it places a title and a
 * specialty label, with a date label at the bottom. A company label overlays the image's bottom
 * strip.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_singlelineads {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("pnlitem").vw.setLeft((int)(3d*scale));
        views.get("pnlitem").vw.setWidth((int)(1.0*width - (3d*scale) - (3d*scale)));
        views.get("pnlitem").vw.setTop((int)(3d*scale));
        // The panel is inset 3*scale from the left, right and top, and its height is 123*scale -
        // 3*scale = 120*scale.
        views.get("pnlitem").vw.setHeight((int)((123d*scale) - (3d*scale)));

        views.get("imgads").vw.setLeft(0);
        views.get("imgads").vw.setWidth((int)((120d*scale) - 0));
        views.get("imgads").vw.setTop(0);
        views.get("imgads").vw.setHeight((int)((120d*scale) - 0));

        views.get("lbltitle").vw.setLeft((int)(125d*scale));
        views.get("lbltitle").vw.setTop((int)(5d*scale));
        // Text starts at 125*scale, and the width is the screen width minus 136*scale; width 720
        // and scale 1 give 584, ending at 709.
        views.get("lbltitle").vw.setWidth((int)(1.0*width - (120d*scale) - (10d*scale) - (6d*scale)));
        views.get("lbltitle").vw.setHeight((int)(50d*scale));

        views.get("lbldate").vw.setLeft((int)(125d*scale));
        // The date's bottom edge lines up with the image's bottom edge at 120*scale.
        views.get("lbldate").vw.setTop((int)((120d*scale) - (30d*scale)));
        views.get("lbldate").vw.setWidth((int)(1.0*width - (120d*scale) - (10d*scale) - (6d*scale)));
        views.get("lbldate").vw.setHeight((int)(30d*scale));

        views.get("lblcompany").vw.setLeft(0);
        views.get("lblcompany").vw.setWidth((int)((120d*scale) - 0));
        // The company label covers the image's bottom 20*scale, from 100*scale to 120*scale.
        views.get("lblcompany").vw.setTop((int)(100d*scale));
        views.get("lblcompany").vw.setHeight((int)((120d*scale) - (100d*scale)));

        views.get("lblspecialty").vw.setLeft(views.get("lbltitle").vw.getLeft());
        // The specialty label starts directly under the title, at 55*scale.
        views.get("lblspecialty").vw.setTop(views.get("lbltitle").vw.getTop() + views.get("lbltitle").vw.getHeight());
        views.get("lblspecialty").vw.setWidth((int)(1.0*width - (120d*scale) - (10d*scale) - (6d*scale)));
        views.get("lblspecialty").vw.setHeight((int)(35d*scale));
    }
}
