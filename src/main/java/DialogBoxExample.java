/*
 * Prints the results of case-insensitive string comparisons, then shows a modal Yes/No question
 * box over a shell and disposes the shell once the box is answered.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class DialogBoxExample {

    public static void main(String[] args) {
    	
    	String s1="GMAIL";
    	String s2="Gmail";
    	// equalsIgnoreCase ignores case, so "GMAIL" matches "Gmail" here and all three checks
    	// print.
    	if (s1.equalsIgnoreCase("Gmail")) {
    		System.out.println("1111111111111111");
    	}
    	if (s2.equalsIgnoreCase("Gmail")) {
    		System.out.println("22222222222");
    	}
    	if (s1.equalsIgnoreCase(s2)) {
    		System.out.println("333333333333");
    	}
    	
        Display display = new Display();

        // Create shell
        Shell shell = new Shell(display);
        shell.setText("Dialog Box with Icon");
        shell.setSize(300, 200);
        shell.setLayout(new FillLayout());

        // Create MessageBox
        MessageBox messageBox = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
        messageBox.setMessage("Do you want to continue?");
        messageBox.setText("Confirmation");

        // Open the Message Box
        messageBox.open();
        // Disposing here makes isDisposed true, so the loop below exits on its first check and the
        // display is disposed right away.
        shell.dispose();

        // Event loop
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }

        // Dispose display
        display.dispose();
    }
}
