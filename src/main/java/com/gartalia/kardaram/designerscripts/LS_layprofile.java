/*
 * Lays out a profile form in pixels from the screen width and the scale factor; the height
 * argument is never read. It first scales every view through the layout builder, then sets each
 * view's left, top, width and height, mostly as multiples of scale. Views go from top to bottom,
 * and each reads coordinates that earlier statements have already set, so the statement order is
 * also the dependency order. The chain runs from the picture and its caption, through two
 * side-by-side panels each holding a checkbox and a label, to full-width text fields and then
 * label/input rows. Every named view must be in the map, because each get result is dereferenced
 * directly.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layprofile {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // Scaling happens first, and the explicit settings below then override it; any dimension
        // left unset here, such as the checkbox widths, keeps its scaled value.
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // Makes the picture a square of side 110*scale, centred horizontally, with a top margin of
        // 10*scale. For example, width 720 and scale 2 give a side of 220, left 360 - 110 = 250
        // and top 20.
        views.get("imgpicture").vw.setWidth((int)(110d*scale));
        views.get("imgpicture").vw.setHeight(views.get("imgpicture").vw.getWidth());
        views.get("imgpicture").vw.setLeft((int)(0.5 * width - (views.get("imgpicture").vw.getWidth() / 2d)));
        views.get("imgpicture").vw.setTop((int)(10d*scale));

        // The caption is 1.2 times the picture width, truncated (220 gives 264), and is centred on
        // the picture's midpoint: 250 + 110 - 132 = 228.
        views.get("lblpicturename").vw.setWidth((int)(views.get("imgpicture").vw.getWidth()*1.2));
        // integer halves, as the layout engine computes them
        views.get("lblpicturename").vw.setLeft(
                views.get("imgpicture").vw.getLeft() + (views.get("imgpicture").vw.getWidth() / 2) - (views.get("lblpicturename").vw.getWidth() / 2));
        // The caption starts exactly at the picture's bottom edge, so the picture's top and height
        // must already be final.
        views.get("lblpicturename").vw.setTop(views.get("imgpicture").vw.getTop() + views.get("imgpicture").vw.getHeight());
        // The bottom-edge terms cancel, so the height is 30*scale truncated by the cast; scale 1.5
        // gives 45.
        views.get("lblpicturename").vw.setHeight((int)(views.get("imgpicture").vw.getTop() + views.get("imgpicture").vw.getHeight() +
                (30d*scale) - (views.get("imgpicture").vw.getTop() + views.get("imgpicture").vw.getHeight())));

        // Two panels of height 40*scale sit side by side, 10*scale below the caption. The first
        // runs from 10*scale to half the width, and the second from half the width to width -
        // 10*scale. With width 720 and scale 2, both panels are 340 wide, at lefts 20 and 360.
        views.get("pnlemploye").vw.setLeft((int)(10d*scale));
        views.get("pnlemploye").vw.setWidth((int)(0.5*width - (10d*scale)));
        views.get("pnlemploye").vw.setTop((int)(views.get("lblpicturename").vw.getTop() + views.get("lblpicturename").vw.getHeight() + (10d*scale)));
        views.get("pnlemploye").vw.setHeight((int)(40d*scale));

        views.get("pnlmaster").vw.setLeft((int)(0.5*width));
        views.get("pnlmaster").vw.setWidth((int)(1.0*width - 10d*scale - (0.5*width)));
        views.get("pnlmaster").vw.setTop((int)(views.get("lblpicturename").vw.getTop() + views.get("lblpicturename").vw.getHeight() + (10d*scale)));
        views.get("pnlmaster").vw.setHeight((int)(40d*scale));

        views.get("chkemploy").vw.setHeight((int)(40d*scale));
        // The left is the panel's width minus the checkbox's scaled width, with top 0, so the
        // checkbox is measured against the panel's size and not its screen position. The panels
        // must be sized before this line.
        views.get("chkemploy").vw.setLeft((int)(views.get("pnlemploye").vw.getWidth() - views.get("chkemploy").vw.getWidth()));
        views.get("chkemploy").vw.setTop(0);
        // chkmaster copies chkemploy's height, so chkemploy's height has to be set first.
        views.get("chkmaster").vw.setHeight(views.get("chkemploy").vw.getHeight());
        views.get("chkmaster").vw.setLeft((int)(views.get("pnlmaster").vw.getWidth() - views.get("chkmaster").vw.getWidth()));
        views.get("chkmaster").vw.setTop(0);

        views.get("lblemployname").vw.setLeft((int)(0));
        // The width works out to chkemploy's left, so the label spans from 0 up to the checkbox.
        views.get("lblemployname").vw.setWidth((int)(0
                + views.get("chkemploy").vw.getLeft() - 0));
        views.get("lblemployname").vw.setTop((int)(0 + views.get("chkemploy").vw.getTop()));
        // The top terms cancel, leaving chkemploy's height, so the label lines up vertically with
        // its checkbox.
        views.get("lblemployname").vw.setHeight((int)(0 + views.get("chkemploy").vw.getTop() + views.get("chkemploy").vw.getHeight()
                - views.get("chkemploy").vw.getTop()));

        views.get("lblmastername").vw.setLeft((int)(0));
        views.get("lblmastername").vw.setWidth((int)(0
                + views.get("chkemploy").vw.getLeft() - 0));
        // The top and height follow chkmaster; the height expression reduces to chkmaster's
        // height.
        views.get("lblmastername").vw.setTop((int)(0 + views.get("chkmaster").vw.getTop()));
        views.get("lblmastername").vw.setHeight((int)(0 + views.get("chkmaster").vw.getTop() + views.get("chkmaster").vw.getHeight()
                - views.get("chkmaster").vw.getTop()));

        views.get("edtname").vw.setLeft((int) (10d * scale));
        views.get("edtname").vw.setWidth((int) (1.0 * width - (10d * scale) - (10d * scale)));
        // Both panels share the same top and height, so anchoring below pnlmaster gives the same y
        // as anchoring below pnlemploye.
        views.get("edtname").vw.setTop((int) (views.get("pnlmaster").vw.getTop() + views.get("pnlmaster").vw.getHeight() + (10d * scale)));
        // The start-position terms cancel, leaving a height of 45*scale truncated; this pattern
        // repeats for edtlastname.
        views.get("edtname").vw.setHeight((int)(views.get("pnlmaster").vw.getTop() + views.get("pnlmaster").vw.getHeight() + (10d * scale) + (45d*scale)
                - (views.get("pnlmaster").vw.getTop() + views.get("pnlmaster").vw.getHeight() + (10d * scale))));

        views.get("edtlastname").vw.setLeft((int) (10d * scale));
        // The field spans the full width minus a 10*scale margin on each side; width 720 and scale
        // 2 give left 20 and width 680.
        views.get("edtlastname").vw.setWidth((int) (1.0 * width - (10d * scale) - (10d * scale)));
        views.get("edtlastname").vw.setTop((int) (views.get("edtname").vw.getTop() + views.get("edtname").vw.getHeight() + (10d * scale)));
        views.get("edtlastname").vw.setHeight((int)(views.get("edtname").vw.getTop() + views.get("edtname").vw.getHeight() + (10d * scale) + (45d*scale)
                - (views.get("edtname").vw.getTop() + views.get("edtname").vw.getHeight() + (10d * scale))));

        views.get("edtphone").vw.setLeft((int) (10d * scale));
        views.get("edtphone").vw.setWidth((int) (1.0 * width - (10d * scale) - (10d * scale)));
        // The gap grows to 15*scale here and in every row below, while the height is copied from
        // edtlastname.
        views.get("edtphone").vw.setTop((int) (views.get("edtlastname").vw.getTop() + views.get("edtlastname").vw.getHeight() + (15d * scale)));
        views.get("edtphone").vw.setHeight(views.get("edtlastname").vw.getHeight());

        views.get("lblemail").vw.setTop((int)(views.get("edtphone").vw.getTop() + views.get("edtphone").vw.getHeight() + (15d*scale)));
        views.get("lblemail").vw.setLeft(views.get("edtphone").vw.getLeft());
        views.get("lblemail").vw.setHeight(views.get("edtname").vw.getHeight());
        // In the email row, a label 80*scale wide sits at edtphone's left and the field fills the
        // rest of the row.
        views.get("lblemail").vw.setWidth((int)(80d*scale));
        views.get("edtemail").vw.setLeft((int)(views.get("lblemail").vw.getLeft()+views.get("lblemail").vw.getWidth()+(10d*scale)));
        // The width runs from 10*scale past the label's right edge to edtphone's right edge. With
        // edtphone at 20..700 and scale 2, the label spans 20..180, so edtemail has left 200 and
        // width 500.
        views.get("edtemail").vw.setWidth((int)(views.get("edtphone").vw.getLeft() + views.get("edtphone").vw.getWidth() - (views.get("lblemail").vw.getLeft()+views.get("lblemail").vw.getWidth() + (10d*scale))));
        views.get("edtemail").vw.setTop(views.get("lblemail").vw.getTop());
        views.get("edtemail").vw.setHeight(views.get("edtname").vw.getHeight());

        views.get("lblgendername").vw.setTop((int)(views.get("edtemail").vw.getTop() + views.get("edtemail").vw.getHeight() + (15d*scale)));
        views.get("lblgendername").vw.setWidth((int)(150d*scale));
        // The label is 150*scale wide and right-aligned to edtemail's right edge, so with the
        // numbers above its left is 700 - 300 = 400.
        views.get("lblgendername").vw.setLeft((int)(views.get("edtemail").vw.getLeft() + views.get("edtemail").vw.getWidth() - views.get("lblgendername").vw.getWidth()));
        views.get("lblgendername").vw.setHeight((int)(45d*scale));
        views.get("spnsex").vw.setTop(views.get("lblgendername").vw.getTop());
        views.get("spnsex").vw.setLeft(views.get("edtphone").vw.getLeft());
        // The spinner runs from edtphone's left to 5*scale short of the label: 400 - 20 - 10 = 370
        // wide.
        views.get("spnsex").vw.setWidth((int)(views.get("lblgendername").vw.getLeft() - (views.get("edtphone").vw.getLeft()) - (5d*scale)));
        views.get("spnsex").vw.setHeight(views.get("lblgendername").vw.getHeight());

        views.get("lblmarriagename").vw.setTop((int)(views.get("spnsex").vw.getTop() + views.get("spnsex").vw.getHeight() + (15d*scale)));
        views.get("lblmarriagename").vw.setWidth(views.get("lblgendername").vw.getWidth());
        // Every row label from here on copies lblgendername's width and right-aligns to the same
        // edge, so each ends up with lblgendername's left.
        views.get("lblmarriagename").vw.setLeft((int)(views.get("edtemail").vw.getLeft() + views.get("edtemail").vw.getWidth() - views.get("lblmarriagename").vw.getWidth()));
        views.get("lblmarriagename").vw.setHeight((int)(45d*scale));
        views.get("spnmarriage").vw.setTop(views.get("lblmarriagename").vw.getTop());
        views.get("spnmarriage").vw.setLeft(views.get("edtphone").vw.getLeft());
        // Because the lefts match, sizing this spinner from lblgendername's left leaves the same
        // 5*scale gap before its own label.
        views.get("spnmarriage").vw.setWidth((int)(views.get("lblgendername").vw.getLeft() - (views.get("edtphone").vw.getLeft()) - (5d*scale)));
        views.get("spnmarriage").vw.setHeight(views.get("lblgendername").vw.getHeight());

        views.get("lblsoldiername").vw.setTop((int)(views.get("spnmarriage").vw.getTop() + views.get("spnmarriage").vw.getHeight() + (15d*scale)));
        views.get("lblsoldiername").vw.setWidth(views.get("lblgendername").vw.getWidth());
        views.get("lblsoldiername").vw.setLeft((int)(views.get("edtemail").vw.getLeft() + views.get("edtemail").vw.getWidth() - views.get("lblsoldiername").vw.getWidth()));
        views.get("lblsoldiername").vw.setHeight((int)(45d*scale));
        views.get("spnsoldier").vw.setTop(views.get("lblsoldiername").vw.getTop());
        views.get("spnsoldier").vw.setLeft(views.get("edtphone").vw.getLeft());
        views.get("spnsoldier").vw.setWidth((int)(views.get("lblgendername").vw.getLeft() - (views.get("edtphone").vw.getLeft()) - (5d*scale)));
        views.get("spnsoldier").vw.setHeight(views.get("lblgendername").vw.getHeight());

        // The panel is placed 15*scale below spnsoldier and spans the full width, but its height
        // is set only at the end, once edtages is placed.
        views.get("pnlbelowsoldier").vw.setTop((int)(views.get("spnsoldier").vw.getTop() + views.get("spnsoldier").vw.getHeight() + (15d*scale)));
        views.get("pnlbelowsoldier").vw.setLeft(0);
        views.get("pnlbelowsoldier").vw.setWidth((int)(1.0*width - 0));

        // The top restarts at 0 instead of continuing below spnsoldier, and the panel's final
        // height is computed from the tops and heights of these rows.
        views.get("lbllocationname").vw.setTop(0);
        views.get("lbllocationname").vw.setWidth(views.get("lblgendername").vw.getWidth());
        views.get("lbllocationname").vw.setLeft((int)(views.get("edtemail").vw.getLeft() + views.get("edtemail").vw.getWidth() - views.get("lbllocationname").vw.getWidth()));
        views.get("lbllocationname").vw.setHeight((int)(45d*scale));
        views.get("btnlocation").vw.setTop(views.get("lbllocationname").vw.getTop());
        views.get("btnlocation").vw.setLeft(views.get("edtphone").vw.getLeft());
        views.get("btnlocation").vw.setWidth((int)(views.get("lblgendername").vw.getLeft() - (views.get("edtphone").vw.getLeft()) - (5d*scale)));
        views.get("btnlocation").vw.setHeight(views.get("lblgendername").vw.getHeight());

        views.get("lbldegreename").vw.setTop((int)(views.get("btnlocation").vw.getTop() + views.get("btnlocation").vw.getHeight() + (15d*scale)));
        views.get("lbldegreename").vw.setWidth(views.get("lblgendername").vw.getWidth());
        views.get("lbldegreename").vw.setLeft((int)(views.get("edtemail").vw.getLeft() + views.get("edtemail").vw.getWidth() - views.get("lbldegreename").vw.getWidth()));
        views.get("lbldegreename").vw.setHeight((int)(45d*scale));
        views.get("btndegree").vw.setTop(views.get("lbldegreename").vw.getTop());
        views.get("btndegree").vw.setLeft(views.get("edtphone").vw.getLeft());
        views.get("btndegree").vw.setWidth((int)(views.get("lblgendername").vw.getLeft() - (views.get("edtphone").vw.getLeft()) - (5d*scale)));
        // The fixed 45*scale height equals lblgendername's height, so this row matches the rows
        // that copy it.
        views.get("btndegree").vw.setHeight((int)(45d*scale));

        views.get("lblspecialtyname").vw.setTop((int)(views.get("btndegree").vw.getTop() + views.get("btndegree").vw.getHeight() + (15d*scale)));
        views.get("lblspecialtyname").vw.setWidth(views.get("lblgendername").vw.getWidth());
        views.get("lblspecialtyname").vw.setLeft((int)(views.get("edtemail").vw.getLeft() + views.get("edtemail").vw.getWidth() - views.get("lblspecialtyname").vw.getWidth()));
        views.get("lblspecialtyname").vw.setHeight((int)(45d*scale));
        views.get("btnspecialty").vw.setTop(views.get("lblspecialtyname").vw.getTop());
        views.get("btnspecialty").vw.setLeft(views.get("edtphone").vw.getLeft());
        views.get("btnspecialty").vw.setWidth((int)(views.get("lblgendername").vw.getLeft() - (views.get("edtphone").vw.getLeft()) - (5d*scale)));
        views.get("btnspecialty").vw.setHeight((int)(45d*scale));

        views.get("lblagesname").vw.setTop((int)(views.get("btnspecialty").vw.getTop() + views.get("btnspecialty").vw.getHeight() + (15d*scale)));
        views.get("lblagesname").vw.setWidth(views.get("lblgendername").vw.getWidth());
        views.get("lblagesname").vw.setLeft((int)(views.get("edtemail").vw.getLeft() + views.get("edtemail").vw.getWidth() - views.get("lblagesname").vw.getWidth()));
        views.get("lblagesname").vw.setHeight((int)(45d*scale));
        views.get("edtages").vw.setTop(views.get("lblagesname").vw.getTop());
        views.get("edtages").vw.setLeft(views.get("edtphone").vw.getLeft());
        views.get("edtages").vw.setWidth((int)(views.get("lblgendername").vw.getLeft() - (views.get("edtphone").vw.getLeft()) - (5d*scale)));
        views.get("edtages").vw.setHeight((int)(45d*scale));

        // The height is edtages's bottom plus 15*scale of padding, and it must come last because
        // it reads edtages's final top and height.
        views.get("pnlbelowsoldier").vw.setHeight((int)(views.get("edtages").vw.getTop() + views.get("edtages").vw.getHeight() + (15d*scale)));
    }
}
