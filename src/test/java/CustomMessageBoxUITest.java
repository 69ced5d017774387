/*
 * Runs CustomMessageBoxUI's main once per answer, clicks Yes or No in its window, checks that the
 * next message box, closed with Return, names that answer, and checks that main returns rather
 * than exiting.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class CustomMessageBoxUITest {
	@Test
	void yesAndNoShowTheirMessageAndCloseTheWindow() throws Throwable {
		for (String answer : new String[] { "Yes", "No" }) {
			Ui.start(() -> CustomMessageBoxUI.main(new String[0]));
			Shell shell = Ui.shell("Custom Message Box");
			Ui.click(shell, answer);
			assertEquals("You clicked " + answer + "!", Ui.answer(SWT.CR));
			assertNull(Ui.end());
		}
	}
}
