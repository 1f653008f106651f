package com.gartalia.kardaram;
import android.view.ViewGroup;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;

import com.github.widget.materialloadingprogressbar.CircleProgressBar;
import de.amberhome.strefresh.AHSwipeToRefresh;
import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;
import de.donmanfred.MaterialCircleProgressWrapper;

import flm.b4a.animationplus.AnimationPlusWrapper;

public class pagehome extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public int _cellheight = 0;
	public advertiseservice _advertiseservice = null;
	public AHViewPager _pager = null;
	public AHPageContainer _pagecontainer = null;
	public ScrollViewWrapper _scroll = null;
	public selectlistlocation _locationselector = null;
	public Timer _pagetimer = null;
	public AHSwipeToRefresh _swiperefresh = null;
	public PanelWrapper _bannerpanel = null;
	public LabelWrapper _label = null;
	public Timer _floatingtimer = null;
	public List _circleprogresslist = null;
	public int _endedthreadcount = 0;
	public psycomatrialdialog _confirmdialog = null;
	public main _main_2 = null;
	public act_main _act_main = null;
	public infrastructure _infrastructure = null;
	public psycoexception _psycoexception = null;
	public statemanager _statemanager = null;

	public String _swipetorefresh_refresh() throws Exception {
		try {
			// An empty or missing LocationId takes this branch.
			if (statemanager._getvalue(ba, "LocationId", "").equals("")) {
				// No location chosen yet: reload the pages and keep the selector's dialog hidden.
				_refreshpages();
				_locationselector._confirmdialog._showing = false;
			} else {
				if (infrastructure._ispackageinstalled(ba, "com.Gartalia.Kardaram")) {
					_confirmdialog._show("\u062d\u0630\u0641 \u0628\u0631\u0646\u0627\u0645\u0647 \u06cc \u0642\u0628\u0644",
							"\u06a9\u0627\u0631\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc \u0628\u0647 \u062f\u0644\u06cc\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0628\u0633\u062a\u0647\u060c \u062f\u0631 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062c\u062f\u06cc\u062f\u060c \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0646\u0633\u062e\u0647 \u06cc \u0642\u0628\u0644\u06cc \u0627\u06cc\u0646 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0627\u0632 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u062d\u0630\u0641 \u0634\u0648\u062f."
							+ "\n"
							+ "\u0628\u0639\u062f \u0627\u0632 \u0628\u0633\u062a\u0646 \u0627\u06cc\u0646 \u067e\u0646\u062c\u0631\u0647\u060c \u067e\u06cc\u0627\u0645 \u062d\u0630\u0641 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0642\u0628\u0644\u06cc \u0638\u0627\u0647\u0631 \u062e\u0648\u0627\u0647\u062f \u0634\u062f. \u0644\u0637\u0641\u0627 \u067e\u06cc\u0627\u0645 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f.",
							"\u0628\u0627\u0634\u0647", "");
					_confirmdialog._showing = false;
				}
				_label.setText(BA.ObjectToCharSequence(main._clipboardhelper._getclipboard()._text));
				_label.setWidth(Common.PerXToCurrent(100.0F, ba));
				infrastructure._fitlabelwidth(ba, _label);
				// The spinner is switched on before the service is attached and old indicators are
				// removed.
				_swiperefresh.setRefreshing(true);
				_advertiseservice._attachto(this);
				// Remove any progress indicators still shown from the previous load.
				if (_circleprogresslist.IsInitialized()) {
					// getSize() - 1 is -1 on an empty list, so the loop body never runs.
					final int limit = _circleprogresslist.getSize() - 1;
					for (int i = 0; i <= limit; i++) {
						MaterialCircleProgressWrapper mcp = new MaterialCircleProgressWrapper();
						mcp.setObject((CircleProgressBar) _circleprogresslist.Get(i));
						// Entries whose wrapped view is not initialized are skipped rather than
						// removed.
						if (mcp.IsInitialized()) {
							mcp.setVisible(false);
							mcp.RemoveView();
						}
					}
				}
			}
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	public String _thread1_ended(boolean _success, String _errormessage) throws Exception {
		try {
			Threading thread = new Threading();
			thread.setObject((Thread) Common.Sender(ba));
			thread.Initialise(ba, "");
			// The counter is never reset in the code shown, so a later load's threads keep
			// indexing past earlier entries.
			_endedthreadcount++;
			// Hide the progress indicator belonging to the thread that just finished.
			MaterialCircleProgressWrapper mcp = new MaterialCircleProgressWrapper();
			// Each ended thread takes the next indicator in list order, so threads must end in the
			// order their indicators were added. An ended event arriving after the list is cleared
			// or exceeded throws here and is only logged.
			mcp.setObject((CircleProgressBar) _circleprogresslist.Get(_endedthreadcount - 1));
			mcp.setVisible(false);
			mcp.RemoveView();
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	public String _timer_tick() throws Exception {
		try {
			if (_pagecontainer.getCount() != 0) {
				// With a single page there is nothing to rotate to, so the timer stops itself for
				// good; an empty container leaves it running.
				if (_pagecontainer.getCount() < 2) {
					_pagetimer.setEnabled(false);
				} else if (_pager.getCurrentPage() == 0) {
					_pager.GotoPage(_pagecontainer.getCount() - 1, true);
				} else {
					_pager.GotoPage(_pager.getCurrentPage() - 1, true);
				}
			}
		} catch (Exception e) {
			ba.setLastException(e);
			psycoexception._logexception(ba, "PageHome", "");
		}
		return "";
	}

	public String _timerfloating_tick() throws Exception {
		try {
			// The timer is disabled first, making each check run once per enable.
			_floatingtimer.setEnabled(false);
			// Content no taller than the refresh view plus a third of a cell cannot scroll, so the
			// floating button is left in its current state.
			if (!(_scroll.getPanel().getHeight() <= _swiperefresh.getHeight() + _cellheight / 3.0)) {
				// Hide the floating button near the end of the scroll content, show it elsewhere.
				if (_scroll.getPanel().getHeight() < _scroll.getScrollPosition() + _swiperefresh.getHeight() + _cellheight / 3.0) {
					Common.CallSubNew2(ba, act_main.getObject(), "ShowOrHideFloating", false);
				} else {
					Common.CallSubNew2(ba, act_main.getObject(), "ShowOrHideFloating", true);
				}
			}
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	public String _timertouch_tick() throws Exception {
		try {
			PanelWrapper callerPnl = new PanelWrapper();
			// Only the first child of the banner panel is faded in; this throws if the panel has
			// no children.
			callerPnl.setObject((ViewGroup) _bannerpanel.GetView(0).getObject());
			AnimationPlusWrapper fader = new AnimationPlusWrapper();
			fader.InitializeAlpha(ba, "", 0.0F, 1.0F);
			fader.setDuration(500L);
			callerPnl.setVisible(true);
			fader.Start(callerPnl.getObject());
			// The tag is set to true once the fade has started.
			callerPnl.setTag(true);
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored before dispatch so Sender reads the caller inside the called sub.
		BA.senderHolder.set(sender);
		// Sub names are matched in upper case; an unknown name returns SubNotFound instead of
		// throwing.
		return BA.fastSubCompare(sub, "APIRESPONSE") ? _apiresponse((main._apiresponse) args[0])
				: BA.fastSubCompare(sub, "CREATE") ? _create()
				: BA.fastSubCompare(sub, "NOINTERNET_TRY") ? _nointernet_try() : BA.SubDelegator.SubNotFound;
	}
}
