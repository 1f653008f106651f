package com.gartalia.kardaram;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import com.smartstring.arminkh.smartstring;

public class pagehome extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public int cellHeight = 0;
    public int cellWidth = 0;
    public float cellMargin = 0.0F;
    public smartstring smartStringHelper = null;
    public int accentColor = 0;
    public main mainModule = null;
    public infrastructure infrastructureModule = null;

    public PanelWrapper createPageView(pagingmodel p, int position) throws Exception{
        try {
            PanelWrapper pnlPage = new PanelWrapper();
            pnlPage.Initialize(ba, "");
            PanelWrapper pnlCard = new PanelWrapper();
            pnlCard.Initialize(ba, "");
            LabelWrapper lblTitle = new LabelWrapper();
            lblTitle.Initialize(ba, "");
            ImageViewWrapper pic = new ImageViewWrapper();
            pic.Initialize(ba, "");
            LabelWrapper sh = new LabelWrapper();
            sh.Initialize(ba, "");
            // The image side is a fixed fraction of the cell width. For example, a 350px cell
            // gives a 100px square.
            int imgSize = (int) (cellWidth / 3.5);
            // The card is inset by cellMargin on the left, top and right. Four margins come off
            // the height, so at least two margins of space remain below the card.
            pnlPage.AddView(pnlCard.getObject(), (int) cellMargin, (int) cellMargin, (int) (cellWidth - cellMargin * 2.0F), (int) (cellHeight - cellMargin * 4.0F));
            infrastructure.applyViewStyle(ba, pnlPage, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) pnlCard.getObject()), Common.DipToCurrent(10), false);
            View view = lblTitle.getObject();
            int i = Common.DipToCurrent(5);
            int i2 = Common.DipToCurrent(5);
            int width = pnlCard.getWidth();
            pnlCard.AddView(view, i, i2, width - Common.DipToCurrent(10), Common.DipToCurrent(25));
            View view2 = pic.getObject();
            int i3 = Common.DipToCurrent(10);
            // The picture and text are placed under the title, so the title must already be added
            // before its top and height are read.
            int top = lblTitle.getTop() + lblTitle.getHeight();
            pnlCard.AddView(view2, i3, Common.DipToCurrent(10) + top, imgSize, imgSize);
            infrastructure.applyViewStyle(ba, pnlCard, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) pic.getObject()), 0, true);
            View view3 = sh.getObject();
            int left = pic.getLeft() + pic.getWidth();
            int i5 = Common.DipToCurrent(3) + left;
            int top2 = lblTitle.getTop() + lblTitle.getHeight();
            int i6 = Common.DipToCurrent(10) + top2;
            // The width is measured from the title label's full width minus the picture's right
            // edge, so the text column ends at the title's right edge.
            int width4 = lblTitle.getWidth() - pic.getLeft() - pic.getWidth();
            // The height is the whole cellHeight rather than the remaining card space, so long
            // text runs past the card's bottom.
            pnlCard.AddView(view3, i5, i6, width4 - Common.DipToCurrent(3), cellHeight);
            pic.setGravity(Gravity.FILL);
            pic.BringToFront();
            // The same style is applied to the picture twice, before and after it is brought to
            // front.
            infrastructure.applyViewStyle(ba, pnlCard, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) pic.getObject()), 0, true);
            pnlPage.setColor(Colors.Transparent);
            ColorDrawable c = new ColorDrawable();
            c.Initialize(accentColor, Common.DipToCurrent(10));
            pnlCard.setBackground(c.getObject());
            lblTitle.setText(BA.ObjectToCharSequence(p.detail1));
            lblTitle.setTypeface(infrastructure.titleTypeface(ba).getObject());
            lblTitle.setTextColor(0xFF444444);
            // fontScale returns a string and must parse as a double, or the catch below logs it
            // and the method returns null.
            lblTitle.setTextSize((float) (Double.parseDouble(infrastructure.fontScale(ba)) * 13.0));
            lblTitle.setGravity(Gravity.RIGHT);
            smartStringHelper.alignText((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) lblTitle.getObject()), 1, "End", 0);
            sh.setText(BA.ObjectToCharSequence(p.detail2.trim()));
            sh.setTypeface(infrastructure.textTypeface(ba).getObject());
            // The secondary color arrives as numeric text and is truncated to an ARGB int.
            sh.setTextColor((int) Double.parseDouble(infrastructure.secondaryTextColor(ba)));
            sh.setTextSize((float) (Double.parseDouble(infrastructure.fontScale(ba)) * 12.0));
            sh.setGravity(Gravity.RIGHT);
            smartStringHelper.alignText((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) sh.getObject()), 3, "End", 0);
            pic.SetBackgroundImage(infrastructure.bitmapToDrawable(ba, infrastructure.placeholderBitmap(ba)).getObject());
            // Only URLs longer than 7 characters are handed to the async loader; anything shorter
            // keeps the placeholder set just above.
            if (p.imageUrl.length() > 7) {
            	clipboard clipboardVar = main.clipboardHelper;
            	String child = p.imageUrl;
            	CanvasWrapper.BitmapWrapper bitmapWrapper = infrastructure.placeholderBitmap(ba);
            	clipboardVar.loadImageInto(child, pic, bitmapWrapper, true, false);
            } else {
                pic.SetBackgroundImage(infrastructure.bitmapToDrawable(ba, infrastructure.placeholderBitmap(ba)).getObject());
            }
            // transparent overlay over the card that receives the clicks
            PanelWrapper cp = new PanelWrapper();
            cp.Initialize(ba, "pnlClick");
            // The click handler reads this tag as an array, so the order detail3, image view,
            // position must be kept.
            cp.setTag(new Object[]{p.detail3, pic.getObject(), Integer.valueOf(position)});
            // The ColorDrawable is reinitialized in place. The card already holds the
            // accent-colored drawable, and reusing the wrapper here only swaps which native
            // drawable the overlay receives.
            c.Initialize(Colors.Transparent, Common.DipToCurrent(10));
            cp.setBackground(c.getObject());
            // Added to pnlPage after the card, so it sits on top of every card child and receives
            // taps first; it is sized from the card's final bounds.
            pnlPage.AddView(cp.getObject(), pnlCard.getLeft(), pnlCard.getTop(), pnlCard.getWidth(), pnlCard.getHeight());
            // detail5 may arrive as null or as the literal text "null", and both are treated like
            // an empty value.
            if (p.detail5 != null && !p.detail5.equals("null") && !p.detail5.equals("")) {
                LabelWrapper l = new LabelWrapper();
                l.Initialize(ba, "");
                pnlCard.AddView(l.getObject(), Common.DipToCurrent(5), pnlCard.getHeight() - Common.DipToCurrent(20), pnlCard.getWidth() - Common.DipToCurrent(30), Common.DipToCurrent(20));
                infrastructure.setupLabel(ba, l, 12.0f, Colors.RGB(70, 150, 200), p.detail5, Gravity.CENTER_VERTICAL + Gravity.RIGHT, infrastructure.textTypeface(ba), Colors.Transparent);
                LabelWrapper l2 = new LabelWrapper();
                l2.Initialize(ba, "");
                // This label shares the same row as the label above but is 20dip wider. The icon,
                // right-aligned, therefore sits at the far edge beyond the text label's 30dip
                // inset.
                pnlCard.AddView(l2.getObject(), Common.DipToCurrent(5), pnlCard.getHeight() - Common.DipToCurrent(20), pnlCard.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(20));
                infrastructure.setupLabel(ba, l2, 16.0f, Colors.RGB(70, 150, 200), BA.ObjectToString(Common.Chr(57544)), Gravity.CENTER_VERTICAL + Gravity.RIGHT, infrastructure.iconTypeface(ba), Colors.Transparent);
                smartStringHelper.alignText((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) l2.getObject()), 1, "End", 0);
                if (p.cityIds.getSize() > 0) {
                    Object o = p.cityIds.Get(0);
                    // The row is restyled only when the first city id differs from the current
                    // city. Elements after the first are ignored.
                    if (!o.equals(main.clipboardHelper.getCurrentCity().cityCode)) {
                        l2.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59377))));
                        l.setText(BA.ObjectToCharSequence("مرکز استان"));
                        l.setTextColor(infrastructure.highlightColor(ba));
                        l2.setTextColor(infrastructure.highlightColor(ba));
                    }
                }
            }
            return pnlPage;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(BA.ObjectToString(Common.LastException(ba)));
        }
        return null;
    }
}
