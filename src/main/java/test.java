/*
 * Builds and runs a standalone white dialog that reports that the device was decoupled and asks
 * whether to log in again. main creates the display and lays out a heading, a grouped message and
 * a right-aligned Yes/No row, then runs the event loop until the shell is disposed. Yes starts the
 * program named by the first argument with "/verysilent" and exits without waiting for it. No
 * exits at once, and closing the window first asks for confirmation.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class test {

    private static final int MINIMUM_WIDTH = 350;

    /**
     * Used as the minimum height of the message panel's GridData.
     */
    private static final int MINIMUM_HEIGHT = 10;

    /**
     * Static so the lambda-free setup in static main can assign it.
     */
    private static Label messageLabel = null;


    public static void main(String[] args) throws Exception{

        Display display = new Display();
        Shell silentShell = new Shell(display, SWT.MAX);
        GridLayout shellGridLayout = new GridLayout();
    
        GridData shellGridData = new GridData();
        // Resolved against the working directory, with "/" as the separator.
        ImageData registrationImageData = new ImageData("resource/ParaBlu_3_New.png");
        Image registrationImage = new Image(display, registrationImageData.scaledTo(72, 72));
        silentShell.setSize(silentShell.getSize());
        silentShell.setImage(registrationImage);
        silentShell.setText("Parablu");
        // Centres a 300 px square. For example, on a 1366x768 client area, x = 683 - 150 = 533 and
        // y = 384 - 150 = 234.
        int xAxisLocation = (silentShell.getDisplay().getClientArea().width / 2) - (300 / 2);
        int yAxisLocation = (silentShell.getDisplay().getClientArea().height / 2) - (300 / 2);
        silentShell.setLocation(xAxisLocation, yAxisLocation);
        silentShell.setBackgroundMode(SWT.INHERIT_DEFAULT);
        silentShell.setLayout(shellGridLayout);
        silentShell.setLayoutData(shellGridData);
        silentShell.setSize(300, 335);

        GridLayout panelGridLayout = new GridLayout();
        GridLayout panelGridLayoutForMessage = new GridLayout();
        GridData registrationPanelGridData = new GridData(GridData.FILL_BOTH);
        panelGridLayout.marginLeft = 10;
        panelGridLayout.marginRight = 0;
        panelGridLayout.numColumns = 1;
        panelGridLayout.marginTop = 0;
        panelGridLayoutForMessage.numColumns = 2;
        panelGridLayoutForMessage.makeColumnsEqualWidth = false;
        panelGridLayoutForMessage.marginLeft = 0;
        panelGridLayoutForMessage.verticalSpacing = 15;
        panelGridLayoutForMessage.marginHeight = 4;
        panelGridLayoutForMessage.horizontalSpacing = 60;
        panelGridLayoutForMessage.marginTop = 0;
        // The panel fills the shell's first grid cell. Its later GridData keeps FILL_BOTH and adds
        // the minimum size.
        Composite messagePanel = new Composite(silentShell, SWT.NONE);
        messagePanel.setLayoutData(new GridData(GridData.FILL_BOTH));
        messagePanel.setLayout(panelGridLayout);
        registrationPanelGridData.minimumWidth = MINIMUM_WIDTH;
        registrationPanelGridData.minimumHeight = MINIMUM_HEIGHT;
        messagePanel.setLayoutData(registrationPanelGridData);

        Composite compositeForHeading = new Composite(messagePanel, SWT.LEFT);
        GridLayout textLayout = new GridLayout();
        textLayout.numColumns = 1;
        compositeForHeading.setLayout(textLayout);
        Label conf = new Label(compositeForHeading, SWT.LEFT | SWT.BOLD);
        conf.setText("Device decoupled");
        final FontData[] fD = conf.getFont().getFontData();
        fD[0].setHeight(9);
        conf.setFont(new Font(silentShell.getDisplay(), fD[0]));
        conf.setFont(new Font(null, "Times New Roman", 12, SWT.BOLD));
        conf.setEnabled(true);

        Group registrationPanelForMessage = new Group(messagePanel, SWT.SHADOW_IN);
        registrationPanelForMessage.setText("Device decoupled");
        GridLayout registrationPanelForMessageGridLayout = new GridLayout();
        registrationPanelForMessageGridLayout.marginLeft = 0;
        registrationPanelForMessageGridLayout.marginWidth = 0;
        registrationPanelForMessageGridLayout.marginRight = 0;
        registrationPanelForMessageGridLayout.marginTop = 20;
        registrationPanelForMessageGridLayout.marginBottom = 10;
        registrationPanelForMessage.setLayout(registrationPanelForMessageGridLayout);

        Composite compositeForDeatils = new Composite(registrationPanelForMessage, SWT.LEFT);
        GridLayout deatilsLayout = new GridLayout();
        deatilsLayout.numColumns = 1;
        deatilsLayout.makeColumnsEqualWidth = false;
        deatilsLayout.marginTop = 10;
        deatilsLayout.horizontalSpacing = 10;
        deatilsLayout.marginRight = 10;
        deatilsLayout.verticalSpacing = 0;
        compositeForDeatils.setLayout(deatilsLayout);

        messageLabel = new Label(compositeForDeatils, SWT.SHADOW_IN);
        messageLabel.setText("The device has been decoupled. Do you want to login again?");
        messageLabel.setToolTipText("");

        // A second child of the shell, placed below the message panel and aligned to the right
        // with no extra space.
        Composite buttonComposite = new Composite(silentShell, SWT.NONE);
        GridLayout buttonLayout = new GridLayout();
        buttonLayout.numColumns = 2;
        buttonLayout.marginTop = 15;
        buttonLayout.marginLeft = 50;
        buttonLayout.marginBottom = 15;
        buttonComposite.setLayout(buttonLayout);
        buttonComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        // With INHERIT_DEFAULT set on the shell, child composites and labels draw on this white
        // background.
        Color backgroundColor = display.getSystemColor(SWT.COLOR_WHITE);
        silentShell.setBackground(backgroundColor);
        Button yesButton = new Button(buttonComposite, SWT.PUSH);
        yesButton.setText(" Yes ");

        Button noButton = new Button(buttonComposite, SWT.PUSH);
        noButton.setText(" No ");

        GridData buttonData = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
        // Requests a 100 px width for each of the two buttons.
        buttonData.widthHint = 100;

        yesButton.setLayoutData(buttonData);
        noButton.setLayoutData(buttonData);

        // Yes: login again by starting the installer given as the first argument
        yesButton.addListener(SWT.Selection, event -> {
            // Without an argument, null reaches ProcessBuilder. start() then throws a
            // NullPointerException, which executeUpdate catches and prints before this exit runs.
            executeUpdate(args.length > 0 ? args[0] : null);
            System.exit(0);
        });
        // Exits without the close confirmation.
        noButton.addListener(SWT.Selection, event -> System.exit(0));

        // Only the window's close request reaches this listener. Yes exits the JVM; No clears
        // event.doit so the shell stays open.
        Listener listener = event -> {
            // display a confirmation dialog before closing the window
            MessageBox msg = new MessageBox(silentShell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
            msg.setText("Confirm Exit");
            msg.setMessage("Do you want to exit?");
            int resp = msg.open();

            // take action based on the user's response
            if (resp == SWT.YES) {
                // if the user clicks Yes, then exit the application
                System.exit(0);
                System.out.println("Closing the restore Window");
            } else {
                // if the user clicks No, then cancel the close operation
                event.doit = false;
                System.out.println("Nothing to do...");
            }
        };
        silentShell.setSize(300, 335);
        silentShell.addListener(SWT.Close, listener);
        // pack resizes the shell to its preferred size, replacing 300x335.
        silentShell.pack();
        silentShell.open();
        // Standard SWT loop that sleeps when no events are pending; it ends when the shell is
        // disposed.
        while (!silentShell.isDisposed()) {
            if (!silentShell.getDisplay().readAndDispatch()) {
                silentShell.getDisplay().sleep();
            }
        }
        silentShell.getDisplay().dispose();


    }

    /**
     * Starts installerPath with the single argument "/verysilent" and returns without waiting for
     * it to finish. For example, "setup.exe" gives the command [setup.exe, /verysilent], printed
     * one part per line. Any exception, including a null or missing path, is printed and
     * swallowed.
     */
    public static void executeUpdate(String installerPath) {
      try {
    	  System.out.println("Inside PB");
        System.out.println("Inside PB"+installerPath);
        ProcessBuilder pb = new ProcessBuilder(installerPath, "/verysilent");
        System.out.println("between PB");
        for (String cmd : pb.command()) {
            System.out.println(" " + cmd);
        }
        pb.start();
       System.out.println("Outside PB :: ");
    } catch (Exception e) {
        System.out.println("Exception " + e.getMessage());
        System.out.println(e);
    }
}
   

}
