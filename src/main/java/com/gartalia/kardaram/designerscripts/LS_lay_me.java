/*
 * Lays out a screen with a toolbar, a centred icon, a column of four equal-height rows and a
 * footer label, each sized from the screen width, height and the dip scale factor. Statements run
 * top to bottom, and later views read the already-set geometry of earlier ones, so moving a
 * statement above the view it reads from would use stale values. Every value passes through an int
 * cast, which drops the fraction before dependent views read it. A name missing from the map makes
 * its get return null and the chained call throw NullPointerException.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_me {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The designer sizes are scaled at rate 0.3 first; each setter below then replaces the scaled
// value for that property, while properties not set here keep the scaled result.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("toolbar").vw.setTop((int)((0)));
views.get("toolbar").vw.setHeight((int)((50.0*scale)-(0)));
views.get("toolbar").vw.setLeft((int)((0)));
views.get("toolbar").vw.setWidth((int)((1*width)-(0)));
// The icon sits 20dip below the toolbar's bottom edge. With height 1920, width 1080 and scale 3,
// the toolbar ends at 150, so the top is 210.
views.get("lblicon").vw.setTop((int)(views.get("toolbar").vw.getTop()+views.get("toolbar").vw.getHeight()+20.0*scale));
views.get("lblicon").vw.setWidth((int)((0.55*width)));
views.get("lblicon").vw.setLeft((int)((0.5*width)-(views.get("lblicon").vw.getWidth()/(double)2)));
// The scale factors cancel, so the height is width×292/512 and the icon keeps that aspect ratio. A
// 594px width gives 338.77, truncated to 338, so the icon bottom is 548.
views.get("lblicon").vw.setHeight((int)(views.get("lblicon").vw.getWidth()*(292.0*scale)/(512.0*scale)));
// Zero height makes this label take up no vertical space just below the icon.
views.get("lbliconname").vw.setLeft((int)((0)));
views.get("lbliconname").vw.setWidth((int)((1*width)-(0)));
views.get("lbliconname").vw.setTop((int)(views.get("lblicon").vw.getTop()+views.get("lblicon").vw.getHeight()));
views.get("lbliconname").vw.setHeight((int)((0)));
// The 60dip margin on each side applies to the whole column, since every later row copies this
// panel's left and width. At width 1080 and scale 3 that is 1080 − 360 = 720.
views.get("pnlemail").vw.setLeft((int)((60.0*scale)));
views.get("pnlemail").vw.setWidth((int)((1*width)-60.0*scale-60.0*scale));
// Centre the block of five 65dip rows in the space between the icon and the bottom margin
views.get("pnlemail").vw.setTop((int)(views.get("lblicon").vw.getTop()+views.get("lblicon").vw.getHeight()+(1*height-(views.get("lblicon").vw.getTop()+views.get("lblicon").vw.getHeight())-60.0*scale-5.0*(65.0*scale))/2.0));
// The 45dip height plus the 20dip gap used below gives the 65dip per row that the centring formula
// assumes.
views.get("pnlemail").vw.setHeight((int)((45.0*scale)));
views.get("pnlphone").vw.setLeft((int)(views.get("pnlemail").vw.getLeft()));
// Left + width − left reduces to the email panel's width, so all four rows line up.
views.get("pnlphone").vw.setWidth((int)(views.get("pnlemail").vw.getLeft()+views.get("pnlemail").vw.getWidth()-views.get("pnlemail").vw.getLeft()));
views.get("pnlphone").vw.setTop((int)(views.get("pnlemail").vw.getTop()+views.get("pnlemail").vw.getHeight()+20.0*scale));
views.get("pnlphone").vw.setHeight((int)(views.get("pnlemail").vw.getHeight()));
views.get("pnlmoderator").vw.setLeft((int)(views.get("pnlemail").vw.getLeft()));
views.get("pnlmoderator").vw.setWidth((int)(views.get("pnlemail").vw.getLeft()+views.get("pnlemail").vw.getWidth()-views.get("pnlemail").vw.getLeft()));
views.get("pnlmoderator").vw.setTop((int)(views.get("pnlphone").vw.getTop()+views.get("pnlphone").vw.getHeight()+20.0*scale));
views.get("pnlmoderator").vw.setHeight((int)(views.get("pnlemail").vw.getHeight()));
views.get("pnltelegram").vw.setLeft((int)(views.get("pnlemail").vw.getLeft()));
views.get("pnltelegram").vw.setWidth((int)(views.get("pnlemail").vw.getLeft()+views.get("pnlemail").vw.getWidth()-views.get("pnlemail").vw.getLeft()));
views.get("pnltelegram").vw.setTop((int)(views.get("pnlmoderator").vw.getTop()+views.get("pnlmoderator").vw.getHeight()+20.0*scale));
views.get("pnltelegram").vw.setHeight((int)(views.get("pnlemail").vw.getHeight()));
views.get("lblversion").vw.setLeft((int)(views.get("pnlemail").vw.getLeft()));
// Version and application name split the panel width into two halves side by side on the same
// line, 20dip below the last row.
views.get("lblversion").vw.setWidth((int)(views.get("pnlemail").vw.getWidth()/(double)2));
views.get("lblversion").vw.setTop((int)(views.get("pnltelegram").vw.getTop()+views.get("pnltelegram").vw.getHeight()+20.0*scale));
views.get("lblversion").vw.setHeight((int)(views.get("pnlemail").vw.getHeight()));
views.get("lblapplicationname").vw.setWidth((int)(views.get("pnlemail").vw.getWidth()/(double)2));
views.get("lblapplicationname").vw.setLeft((int)(views.get("lblversion").vw.getLeft()+views.get("lblversion").vw.getWidth()));
views.get("lblapplicationname").vw.setTop((int)(views.get("pnltelegram").vw.getTop()+views.get("pnltelegram").vw.getHeight()+20.0*scale));
views.get("lblapplicationname").vw.setHeight((int)(views.get("pnlemail").vw.getHeight()));
views.get("lbldetail").vw.setLeft((int)((5.0*scale)));
views.get("lbldetail").vw.setWidth((int)((1*width)-5.0*scale-5.0*scale));
// The footer starts 60dip above the bottom, the same 60dip that the centring step subtracts, so
// the centred block ends above it.
views.get("lbldetail").vw.setTop((int)((1*height)-60.0*scale));
views.get("lbldetail").vw.setHeight((int)((40.0*scale)));
// Top 0 and a left of panel width minus panel height make this a square of the panel's height
// placed flush against the panel's right edge.
views.get("lblemailicon").vw.setTop((int)((0)));
views.get("lblemailicon").vw.setHeight((int)(views.get("pnlemail").vw.getHeight()));
views.get("lblemailicon").vw.setWidth((int)(views.get("pnlemail").vw.getHeight()));
views.get("lblemailicon").vw.setLeft((int)(views.get("pnlemail").vw.getWidth()-views.get("pnlemail").vw.getHeight()));
// Each row's icon copies the email icon's geometry; the height and width expressions reduce to
// that icon's height and width.
views.get("lblphoneicon").vw.setTop((int)(views.get("lblemailicon").vw.getTop()));
views.get("lblphoneicon").vw.setHeight((int)(views.get("lblemailicon").vw.getTop()+views.get("lblemailicon").vw.getHeight()-views.get("lblemailicon").vw.getTop()));
views.get("lblphoneicon").vw.setLeft((int)(views.get("lblemailicon").vw.getLeft()));
views.get("lblphoneicon").vw.setWidth((int)(views.get("lblemailicon").vw.getLeft()+views.get("lblemailicon").vw.getWidth()-views.get("lblemailicon").vw.getLeft()));
views.get("lblmoderatoricon").vw.setTop((int)(views.get("lblemailicon").vw.getTop()));
views.get("lblmoderatoricon").vw.setHeight((int)(views.get("lblemailicon").vw.getTop()+views.get("lblemailicon").vw.getHeight()-views.get("lblemailicon").vw.getTop()));
views.get("lblmoderatoricon").vw.setLeft((int)(views.get("lblemailicon").vw.getLeft()));
views.get("lblmoderatoricon").vw.setWidth((int)(views.get("lblemailicon").vw.getLeft()+views.get("lblemailicon").vw.getWidth()-views.get("lblemailicon").vw.getLeft()));
views.get("lbltelegramicon").vw.setTop((int)(views.get("lblemailicon").vw.getTop()));
views.get("lbltelegramicon").vw.setHeight((int)(views.get("lblemailicon").vw.getTop()+views.get("lblemailicon").vw.getHeight()-views.get("lblemailicon").vw.getTop()));
views.get("lbltelegramicon").vw.setLeft((int)(views.get("lblemailicon").vw.getLeft()));
views.get("lbltelegramicon").vw.setWidth((int)(views.get("lblemailicon").vw.getLeft()+views.get("lblemailicon").vw.getWidth()-views.get("lblemailicon").vw.getLeft()));
views.get("lblemailname").vw.setLeft((int)((0)));
// The name fills the panel width left of the icon; with a 720px panel and a 135px icon it is 585px
// wide.
views.get("lblemailname").vw.setWidth((int)(views.get("pnlemail").vw.getWidth()-views.get("lblemailicon").vw.getWidth()-0));
views.get("lblemailname").vw.setTop((int)((0)));
views.get("lblemailname").vw.setHeight((int)(views.get("pnlemail").vw.getHeight()-0));
// The other name labels copy the email name label's position and size in the same way.
views.get("lblphonename").vw.setLeft((int)(views.get("lblemailname").vw.getLeft()));
views.get("lblphonename").vw.setWidth((int)(views.get("lblemailname").vw.getLeft()+views.get("lblemailname").vw.getWidth()-views.get("lblemailname").vw.getLeft()));
views.get("lblphonename").vw.setTop((int)(views.get("lblemailname").vw.getTop()));
views.get("lblphonename").vw.setHeight((int)(views.get("lblemailname").vw.getTop()+views.get("lblemailname").vw.getHeight()-views.get("lblemailname").vw.getTop()));
views.get("lblmoderatorname").vw.setLeft((int)(views.get("lblemailname").vw.getLeft()));
views.get("lblmoderatorname").vw.setWidth((int)(views.get("lblemailname").vw.getLeft()+views.get("lblemailname").vw.getWidth()-views.get("lblemailname").vw.getLeft()));
views.get("lblmoderatorname").vw.setTop((int)(views.get("lblemailname").vw.getTop()));
views.get("lblmoderatorname").vw.setHeight((int)(views.get("lblemailname").vw.getTop()+views.get("lblemailname").vw.getHeight()-views.get("lblemailname").vw.getTop()));
views.get("lbltelegramname").vw.setLeft((int)(views.get("lblemailname").vw.getLeft()));
views.get("lbltelegramname").vw.setWidth((int)(views.get("lblemailname").vw.getLeft()+views.get("lblemailname").vw.getWidth()-views.get("lblemailname").vw.getLeft()));
views.get("lbltelegramname").vw.setTop((int)(views.get("lblemailname").vw.getTop()));
views.get("lbltelegramname").vw.setHeight((int)(views.get("lblemailname").vw.getTop()+views.get("lblemailname").vw.getHeight()-views.get("lblemailname").vw.getTop()));
    }
}
