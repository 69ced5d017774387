/*
 * Builds a small window with a centered question and Yes/No buttons, then runs the SWT event loop
 * until the window goes away. Each button's listener shows an information box naming the button,
 * then closes the main shell. Closing the shell disposes it, which ends the loop so the display
 * can be disposed.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class CustomMessageBoxUI {

    public static void main(String[] args) {
        // Create Display
        Display display = new Display();

        // Create Main Shell
        Shell shell = new Shell(display);
        shell.setText("Custom Message Box");
        shell.setSize(300, 200);
        // One column stacks the message composite above the button composite.
        shell.setLayout(new GridLayout(1, false));

        // Message label
        Composite messageComposite = new Composite(shell, SWT.NONE);
        messageComposite.setLayout(new GridLayout(1, false));
        messageComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Label messageLabel = new Label(messageComposite, SWT.CENTER);
        messageLabel.setText("Are you sure you want to proceed?");
        messageLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));

        // Button composite
        Composite buttonComposite = new Composite(shell, SWT.NONE);
        buttonComposite.setLayout(new GridLayout(2, false));
        // Two columns put Yes and No side by side, and the composite is centered in the shell
        // rather than stretched.
        buttonComposite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));

        // "Yes" button
        Button yesButton = new Button(buttonComposite, SWT.PUSH);
        yesButton.setText("Yes");
        // Both buttons grab extra width, so the two columns split evenly; aligning Yes right and
        // No left pushes the pair together at the center.
        yesButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));

        // "No" button
        Button noButton = new Button(buttonComposite, SWT.PUSH);
        noButton.setText("No");
        noButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));

        // Event listener for "Yes" button
        yesButton.addListener(SWT.Selection, event -> {
            MessageBox messageBox = new MessageBox(shell, SWT.ICON_INFORMATION | SWT.OK);
            messageBox.setMessage("You clicked Yes!");
            // open blocks until the box is dismissed, so the shell closes only after the user
            // presses OK.
            messageBox.open();
            shell.close(); // Close the main window
        });

        // Event listener for "No" button
        noButton.addListener(SWT.Selection, event -> {
            MessageBox messageBox = new MessageBox(shell, SWT.ICON_INFORMATION | SWT.OK);
            messageBox.setMessage("You clicked No!");
            messageBox.open();
            shell.close(); // Close the main window
        });

        // Open the shell
        shell.open();

        // Event loop
        while (!shell.isDisposed()) {
            // readAndDispatch returns false when no event is waiting; sleeping then keeps the loop
            // from spinning until the next event arrives.
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }

        // Dispose the display
        display.dispose();
    }
}
