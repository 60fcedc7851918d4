package css.metadata.common.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.component.CssUIInternalFrame;

import javax.swing.WindowConstants;

import pnm.config.configwindow.XWindow;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.config.misc.Constants;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * FormViewMaker is an abstract class for displaying forms in config tool window.
 */
public abstract class FormViewMaker extends AbstractConfigButtonAppln implements Runnable, CssConstants, CssErrorCodes, Constants{
    private static final String FILE = "FormViewMaker";
    protected XWindow m_xwindow = null;
    /**
     * These fields are static, so every subclass shares one frame, view and title; m_maker is the
     * subclass whose form they hold.
     */
    protected static Class<?> m_maker = null;
    protected static FormView m_gui;
    protected static CssUIInternalFrame m_window = null;
    protected static String m_title = null;

    /**
     * Constructor for the configbutton.
     */
    public FormViewMaker() {
    }

    /**
     * Call-back when the button is pushed.
     * @param   g_window, the XWindow object requesting the button.
     */
    public void configButtonPressed( Object g_window ) {
        Audit.audit(1011, FILE, "Enter configButtonPressed()");

        // Switching to a different XWindow or to another subclass's form drops the cached frame so
        // run() builds a fresh one.
        XWindow xwin = (XWindow)XWindow.getByKeys(g_window);
        if (!xwin.equals(m_xwindow) || m_maker != getClass())
            m_window = null;
        m_maker = getClass();

        // A visible frame is brought forward and refreshed here, and run() then refreshes it a
        // second time.
        if(m_window != null && m_window.isVisible()) {
            try {m_window.setSelected(true);} catch (Exception e) {}
            m_gui.refreshView();
        }
        m_xwindow = xwin;

        // The window stays locked while run() builds or shows the frame; an exception in run()
        // would leave it locked.
        PnmWindow.lock(g_window);
        run();
        PnmWindow.unlock(g_window);

        Audit.audit(1012, FILE, "Exit ConfigButtonPressed()");
    }

    /**
     * This is the run method.
     */
    public void run(){
        Audit.audit(1011, FILE, "Enter run()");

        // Only the first call, or a call after a window switch, creates the frame and calls
        // initialize().
        if(m_window == null){
            m_window = new CssUIInternalFrame("Spin Table");
            m_gui = new FormView();
            m_window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            initialize();
        }
        else{
            m_gui.refreshView();
            try {m_window.setSelected(true);} catch (Exception e) {}
        }

        // m_title is null unless a subclass sets it, usually in initialize().
        EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_title);
        m_window.show();

        Audit.audit(1012, FILE, "Exit run()");
    }

    public abstract void initialize();
}
